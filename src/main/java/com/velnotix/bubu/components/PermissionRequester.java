/*
 * Gives JavaScript a fixed list of four Android runtime permissions. It can report which ones are
 * granted, ask the user for the missing ones, and open the app's settings page. The private
 * checkPermissions() sorts REQUIRED_PERMISSIONS into granted and denied arrays. The promise
 * version of checkPermissions adds rationale flags to that result, and requestPermissions uses the
 * denied array as its request list. A request result is accepted only when it carries
 * REQUEST_CODE_REQUIRED_PERMISSIONS. startPermissionSettingActivity settles its promise from a
 * lifecycle listener that it registers after launching settings and removes once the promise is
 * settled.
 */
package com.velnotix.bubu.components;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.LifecycleState;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequester extends ReactContextBaseJavaModule {
    /**
     * Derived from the class name so that the result callback can tell its own request apart from
     * other permission results delivered to the same activity. Masked to 16 bits, as Android takes
     * no negative request code.
     */
    private static final int REQUEST_CODE_REQUIRED_PERMISSIONS = PermissionRequester.class.getName().hashCode() & 0xffff;

    /**
     * The order here sets the order of both arrays that checkPermissions() builds. getConstants
     * exports these same four permission strings under their short names.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public PermissionRequester(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Queries the application context rather than an activity, so it runs without a current
     * activity. Each permission lands in exactly one array, so with four entries the two array
     * sizes always add up to 4. An empty denied array means every listed permission is granted.
     */
    private WritableMap checkPermissions() {
        WritableArray grantedPermissions = new WritableNativeArray();
        WritableArray deniedPermissions = new WritableNativeArray();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this.getReactApplicationContext(), permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.pushString(permission);
            } else {
                deniedPermissions.pushString(permission);
            }
        }
        WritableMap data = new WritableNativeMap();
        data.putArray("grantedPermissions", grantedPermissions);
        data.putArray("deniedPermissions", deniedPermissions);
        return data;
    }

    /**
     * Resolves with the map from checkPermissions() plus a shouldShowRationale map that has one
     * key per denied permission. With no current activity, the rationale map stays empty and the
     * call still resolves. Granted permissions never get a key. Example: if only
     * WRITE_EXTERNAL_STORAGE is denied, shouldShowRationale holds that single key.
     */
    @ReactMethod
    public void checkPermissions(final Promise promise) {
        WritableMap map = checkPermissions();

        WritableMap shouldShowRationale = new WritableNativeMap();

        ReadableArray deniedPermissions = map.getArray("deniedPermissions");
        if (this.getCurrentActivity() != null && deniedPermissions != null) {
            for (int i = 0; i < deniedPermissions.size(); i++) {
                String permission = deniedPermissions.getString(i);
                if (permission != null) {
                    boolean value = ActivityCompat.shouldShowRequestPermissionRationale(
                            this.getCurrentActivity(), permission);
                    shouldShowRationale.putBoolean(permission, value);
                }
            }
        }

        map.putMap("shouldShowRationale", shouldShowRationale);
        promise.resolve(map);
    }

    /**
     * The keys are the bare permission names. The values are the full Manifest strings that appear
     * in the granted and denied arrays.
     */
    @Override
    public Map<String, Object> getConstants() {
        HashMap<String, Object> constants = new HashMap<>();
        constants.put("READ_PHONE_STATE", Manifest.permission.READ_PHONE_STATE);
        constants.put("ACCESS_COARSE_LOCATION", Manifest.permission.ACCESS_COARSE_LOCATION);
        constants.put("ACCESS_FINE_LOCATION", Manifest.permission.ACCESS_FINE_LOCATION);
        constants.put("WRITE_EXTERNAL_STORAGE", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return constants;
    }

    @Override
    public String getName() {
        return PermissionRequester.class.getSimpleName();
    }

    /**
     * Only the permissions denied at call time are requested. If none are denied, the call
     * resolves at once with the checkPermissions() map, which has no shouldShowRationale key.
     * After a real request, the resolved map lists only the requested permissions, so ones that
     * were already granted are absent from its grantedPermissions.
     */
    @ReactMethod
    public void requestPermissions(final Promise promise) {
        ReadableMap map = this.checkPermissions();
        ReadableArray deniedPermissions = map.getArray("deniedPermissions");
        if (deniedPermissions == null) {
            promise.reject(new IllegalStateException("No permissions found."));
            return;
        }

        if (deniedPermissions.size() == 0) {
            promise.resolve(map);
            return;
        }

        String[] permissions = new String[deniedPermissions.size()];
        for (int i = 0; i < deniedPermissions.size(); i++) {
            permissions[i] = deniedPermissions.getString(i);
        }

        Activity activity = this.getCurrentActivity();
        // The callback form of requestPermissions is called on ReactActivity, so any other kind of
        // host activity, or no activity at all, leads to a rejection.
        if (activity instanceof ReactActivity) {
            ((ReactActivity) activity).requestPermissions(permissions, REQUEST_CODE_REQUIRED_PERMISSIONS, (requestCode, resultPermissions, grantResults) -> {
                // Returns false for any other request code so this listener does not claim that
                // result, and returns true once this promise is resolved.
                if (requestCode != REQUEST_CODE_REQUIRED_PERMISSIONS) {
                    return false;
                }

                WritableArray grantedPermissions = new WritableNativeArray();
                WritableArray resultDeniedPermissions = new WritableNativeArray();
                // grantResults is read at the same index as resultPermissions, which pairs each
                // name with its own result.
                for (int i = 0; i < resultPermissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.pushString(resultPermissions[i]);
                    } else {
                        resultDeniedPermissions.pushString(resultPermissions[i]);
                    }
                }

                WritableMap returnMap = new WritableNativeMap();
                returnMap.putArray("grantedPermissions", grantedPermissions);
                returnMap.putArray("deniedPermissions", resultDeniedPermissions);
                promise.resolve(returnMap);
                return true;
            });
        } else {
            promise.reject(new IllegalStateException("Request permissions can ONLY be called in ReactActivity."));
        }
    }

    /**
     * Opens this app's system settings page. Resolves with true once the host resumes after a pause,
     * meaning the user came back, and rejects if the host is destroyed first.
     */
    @ReactMethod
    public void startPermissionSettingActivity(final Promise promise) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside of activity"));
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Settings is started from the activity with FLAG_ACTIVITY_NEW_TASK, so it opens as its
        // own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", this.getReactApplicationContext().getPackageName(), null));
        activity.startActivity(intent);
        // The listener is added after startActivity, so the pause caused by leaving for settings
        // sets paused, and the next resume resolves the promise. A resume that comes before any
        // pause is ignored.
        this.getReactApplicationContext().addLifecycleEventListener(new LifecycleEventListener() {
            // Each call gets its own listener, so this flag starts false for every call.
            private boolean paused;

            @Override
            public void onHostResume() {
                // The context must also report RESUMED, not just have seen a pause, before the
                // promise resolves.
                if (paused && PermissionRequester.this.getReactApplicationContext().getLifecycleState() == LifecycleState.RESUMED) {
                    PermissionRequester.this.getReactApplicationContext().removeLifecycleEventListener(this); // Remove the lifecycle listener as it is no longer required
                    promise.resolve(true);
                }
            }

            @Override
            public void onHostPause() {
                paused = true;
            }

            @Override
            public void onHostDestroy() {
                // The listener is removed before rejecting, so a later resume cannot reach this
                // already settled promise.
                PermissionRequester.this.getReactApplicationContext().removeLifecycleEventListener(this);
                promise.reject(new Exception("Activity destroy unexpectedly"));
            }
        });
    }
}

/*
 * Gives React a stable per-install id and a direct IMEI lookup. getUniqueId first answers from an
 * in-memory value, then from shared preferences. Only if both are empty does it build a new id
 * from the device identifier or a random UUID, keep it in memory and persist it. The
 * AtomicReference, which starts empty, decides which of two concurrent first calls wins.
 */
package com.velnotix.bubu.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.velnotix.bubu.util.DeviceIds;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class UniqueIdProvider extends ReactContextBaseJavaModule {
    private static final String PREF_NAME = "uip";
    private static final String KEY_UNIQUE_ID = "unique_id";
    /**
     * The empty string means no id is known yet; compareAndSet from "" lets only the first id be
     * stored.
     */
    private AtomicReference<String> mUniqueId = new AtomicReference<>("");

    public UniqueIdProvider(ReactApplicationContext context) {
        super(context);
    }

    @Override
    public String getName() {
        return UniqueIdProvider.class.getSimpleName();
    }

    @ReactMethod
    @SuppressLint("HardwareIds")
    public void getUniqueId(Promise promise) {
        if (!TextUtils.isEmpty(mUniqueId.get())) {
            promise.resolve(mUniqueId.get());
            return;
        }
        SharedPreferences sharedPreferences = getReactApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = sharedPreferences.getString(KEY_UNIQUE_ID, "");
        if (!TextUtils.isEmpty(id)) {
            // A stored id is adopted if memory is still empty or already holds the same value. A
            // different in-memory id means the two sources disagree, and the promise is rejected.
            if (mUniqueId.compareAndSet("", id) || TextUtils.equals(mUniqueId.get(), id)) {
                promise.resolve(id);
            } else {
                promise.reject(new IllegalStateException("Something wrong happens. Unique id generated twice."));
            }
            return;
        }
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) getReactApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // From API 26 getImei is used, and earlier versions fall back to getDeviceId. A
            // missing permission throws SecurityException, which is logged and leaves id as the
            // empty preference value, so a UUID is generated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                id = telephonyManager.getImei();
            } else {
                id = telephonyManager.getDeviceId();
            }
        } catch (SecurityException e) {
            Log.e(UniqueIdProvider.class.getSimpleName(), e.getMessage(), e);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
        }
        // Only the call that sets the in-memory id persists it. A losing concurrent call resolves
        // with the winner's id, so both callers get the same value.
        if (mUniqueId.compareAndSet("", id)) {
            sharedPreferences.edit().putString(KEY_UNIQUE_ID, id).apply();
            promise.resolve(id);
        } else {
            promise.resolve(mUniqueId.get());
        }
    }

    @ReactMethod
    public void getImei(Promise promise) {
        // Unlike getUniqueId, this neither caches nor persists anything; the promise gets whatever
        // DeviceIds returns.
        String imei = DeviceIds.getImei(getReactApplicationContext());
        promise.resolve(imei);
    }
}

// Stand-in for React Native's ReactActivity (the host is not rebuilt here): forwards its lifecycle to the ReactInstanceManager and permission results to a PermissionListener.
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.facebook.react.modules.core.PermissionListener;

public class ReactActivity extends Activity {
    private PermissionListener permissionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root that React views go into.
        setContentView(new FrameLayout(this));
        getReactInstanceManager().createReactContextInBackground();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }

    @Override
    protected void onPause() {
        getReactInstanceManager().onHostPause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        getReactInstanceManager().onHostDestroy(this);
        super.onDestroy();
    }

    /** The JavaScript component this activity shows; none here. */
    protected String getMainComponentName() {
        return null;
    }

    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /** Keeps the listener for the result, then asks Android. */
    public void requestPermissions(String[] permissions, int requestCode,
            PermissionListener listener) {
        permissionListener = listener;
        requestPermissions(permissions, requestCode);
    }

    /** Hands the result to the kept listener; it is dropped once it returns true. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionListener listener = permissionListener;
        if (listener != null
                && listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            if (permissionListener == listener) {
                permissionListener = null;
            }
        }
    }
}

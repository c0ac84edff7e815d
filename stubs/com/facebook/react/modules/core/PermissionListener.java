// Stand-in for React Native's PermissionListener (the host is not rebuilt here): receives the result of ReactActivity.requestPermissions.
package com.facebook.react.modules.core;

public interface PermissionListener {

    /** Returns true when the result was handled, so the activity may drop this listener. */
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}

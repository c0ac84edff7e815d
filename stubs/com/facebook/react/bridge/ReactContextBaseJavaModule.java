// Stand-in for React Native's ReactContextBaseJavaModule (the host is not rebuilt here): a native module bound to the ReactApplicationContext.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    /** The context's current activity; null when no activity is resumed or after it is destroyed. */
    public Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    /** Constants exported to JavaScript; none by default. */
    public Map<String, Object> getConstants() {
        return null;
    }
}

/*
 * Registers a native module with no methods for JavaScript. Its name, AppUpdateModule, comes from
 * the class's simple name that StartTest checks.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppUpdateModule extends ReactContextBaseJavaModule {
    public AppUpdateModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return AppUpdateModule.class.getSimpleName();
    }
}

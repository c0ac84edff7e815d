/*
 * Registers a native module that exposes no methods to JavaScript. Its name is the class's simple
 * name, AdCleanerModule, which StartTest expects.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AdCleanerModule extends ReactContextBaseJavaModule {
    public AdCleanerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return AdCleanerModule.class.getSimpleName();
    }
}

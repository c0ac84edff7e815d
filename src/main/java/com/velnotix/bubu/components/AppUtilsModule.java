/*
 * Registers an empty native module under the name AppUtilsModule, taken from the class's simple
 * name and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class AppUtilsModule extends ReactContextBaseJavaModule {
    public AppUtilsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return AppUtilsModule.class.getSimpleName();
    }
}

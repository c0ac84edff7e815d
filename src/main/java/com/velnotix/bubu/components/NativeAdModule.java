/*
 * Registers an empty native module under the name NativeAdModule, taken from the class's simple
 * name and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class NativeAdModule extends ReactContextBaseJavaModule {
    public NativeAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NativeAdModule.class.getSimpleName();
    }
}

/*
 * Registers an empty native module under the name BannerAdModule, taken from the class's simple
 * name and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BannerAdModule extends ReactContextBaseJavaModule {
    public BannerAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return BannerAdModule.class.getSimpleName();
    }
}

/*
 * Registers an empty native module under the name LieBaoModule, taken from the class's simple name
 * and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class LieBaoModule extends ReactContextBaseJavaModule {
    public LieBaoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return LieBaoModule.class.getSimpleName();
    }
}

/*
 * Registers a native module with no methods for JavaScript. Its name, FullScreenVideoAdModule, is
 * the class's simple name, which StartTest expects.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class FullScreenVideoAdModule extends ReactContextBaseJavaModule {
    public FullScreenVideoAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return FullScreenVideoAdModule.class.getSimpleName();
    }
}

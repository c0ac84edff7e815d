/*
 * Registers an empty native module under the name FeedAdModule, taken from the class's simple name
 * and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class FeedAdModule extends ReactContextBaseJavaModule {
    public FeedAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return FeedAdModule.class.getSimpleName();
    }
}

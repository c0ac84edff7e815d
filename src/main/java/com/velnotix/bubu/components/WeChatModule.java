/*
 * Registers an empty native module under the name WeChatModule, taken from the class's simple name
 * and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WeChatModule extends ReactContextBaseJavaModule {
    public WeChatModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return WeChatModule.class.getSimpleName();
    }
}

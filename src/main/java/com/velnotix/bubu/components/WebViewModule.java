/*
 * Registers an empty native module under the name WebViewModule, taken from the class's simple
 * name and checked by StartTest.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class WebViewModule extends ReactContextBaseJavaModule {
    public WebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return WebViewModule.class.getSimpleName();
    }
}

package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableMap;

/**
 * An ad module that JavaScript asks to load an ad under an id of its own choosing.
 */
public abstract class AdModuleBase extends ReactContextBaseJavaModule {
    public AdModuleBase(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public abstract void loadAd(String id, String codeId, ReadableMap options, Promise promise);

    @Override
    public String getName() {
        return getClass().getSimpleName();
    }
}

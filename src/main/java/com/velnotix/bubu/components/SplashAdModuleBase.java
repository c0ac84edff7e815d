package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

/**
 * A splash ad module. Its ads report to JavaScript as device events named by the event, whose
 * payload carries the ad's id and the event's data.
 */
public abstract class SplashAdModuleBase extends AdModuleBase {
    public SplashAdModuleBase(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    public void sendAdEvent(String id, String event) {
        sendAdEvent(id, event, new WritableNativeMap());
    }

    public void sendAdEvent(String id, String event, WritableMap map) {
        WritableMap payload = new WritableNativeMap();
        payload.putString("id", id);
        payload.merge(map);
        getReactApplicationContext().getJSModule(RCTDeviceEventEmitter.class).emit(event, payload);
    }
}

package com.velnotix.bubu.components;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.tencent.tmsecure.dksdk.DkAdManager;

/**
 * Plays DK ads; DkAdEventListener sends their events to JavaScript as device events.
 */
public class DkAdModule extends ReactContextBaseJavaModule {
    /**
     * True from the start of a play until its close or load failure has been sent.
     */
    boolean mIsPlaying = false;

    public DkAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return DkAdModule.class.getSimpleName();
    }

    void sendAdEvent(String name, WritableMap map) {
        getReactApplicationContext().getJSModule(RCTDeviceEventEmitter.class).emit(name, map);
    }

    @ReactMethod
    public void playAd(String adType) {
        mIsPlaying = true;
        DkAdManager.playAd(getReactApplicationContext(), adType, new DkAdEventListener(this));
    }
}

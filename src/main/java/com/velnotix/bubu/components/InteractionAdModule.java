/*
 * Loads a TT interaction ad for JavaScript and shows it over the current activity as soon as it
 * loads. A load error rejects the promise with the SDK's code as a string. After a successful
 * load, the promise and the id pass to InteractionAdListener, which settles it.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

/**
 * Loads a TT interaction ad and shows it at once; InteractionAdListener settles the promise.
 */
public class InteractionAdModule extends AdModuleBase {
    public InteractionAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(final String adId, String codeId, ReadableMap options, final Promise promise) {
        Activity activity = this.getCurrentActivity();
        // The SDK needs an activity both to create its loader and to show the ad, so a call made
        // with none rejects at once.
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }
        // Only the code id and deep-link support are set here, and options is never read.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).build();
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionAd(slot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
                promise.reject(String.valueOf(code), message);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                // The listener is attached before the ad is shown, so the first events of the
                // display already reach it.
                ad.setAdInteractionListener(new InteractionAdListener(InteractionAdModule.this, adId, promise));
                ad.showInteractionAd(activity);
            }
        });
    }
}

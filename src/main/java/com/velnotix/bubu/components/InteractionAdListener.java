/*
 * Forwards interaction-ad callbacks to JS as device events whose payload is the ad id, and
 * resolves the JS promise when the ad is shown.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

class InteractionAdListener implements TTInteractionAd.AdInteractionListener {

  final InteractionAdModule interactionModule;
  final String adId;
  final Promise promise;

  InteractionAdListener(InteractionAdModule interactionModule, String adId, Promise promise) {
    this.interactionModule = interactionModule;
    this.adId = adId;
    this.promise = promise;
  }

  @Override
  public void onAdClicked() {
    interactionModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("interaction_ad_clicked", adId);
  }

  @Override
  public void onAdDismiss() {
    interactionModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("interaction_ad_dismiss", adId);
  }

  @Override
  public void onAdShow() {
    interactionModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("interaction_ad_show", adId);
    // Resolution happens on show, after the event is emitted; no callback here rejects the
    // promise, so it stays pending if the ad never shows.
    promise.resolve(adId);
  }

}

/*
 * Bridges reward-video callbacks to JS: playback events are emitted as device events carrying the
 * ad id, while the reward verdict or a video error settles the promise from the JS call.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

class RewardVideoAdListener implements TTRewardVideoAd.RewardAdInteractionListener {

  final RewardVideoAdModule rewardVideoModule;
  final String adId;
  final Promise promise;

  RewardVideoAdListener(RewardVideoAdModule rewardVideoModule, String adId, Promise promise) {
    this.rewardVideoModule = rewardVideoModule;
    this.adId = adId;
    this.promise = promise;
  }

  @Override
  public void onAdClose() {
    rewardVideoModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("video_ad_close", adId);
  }

  @Override
  public void onAdShow() {
    rewardVideoModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("video_ad_show", adId);
  }

  @Override
  public void onAdVideoBarClick() {
    rewardVideoModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("video_ad_click", adId);
  }

  @Override
  public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
    WritableMap result = new WritableNativeMap();
    result.putBoolean("rewardVerify", rewardVerify);
    result.putInt("rewardAmount", rewardAmount);
    result.putString("rewardName", rewardName);

    // Close, skip and complete events do not settle the promise; only this method and onVideoError
    // do.
    promise.resolve(result);
  }

  @Override
  public void onSkippedVideo() {
    rewardVideoModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("video_ad_skipped", adId);
  }

  @Override
  public void onVideoComplete() {
    rewardVideoModule.getReactApplicationContext()
        .getJSModule(RCTDeviceEventEmitter.class)
        .emit("video_ad_complete", adId);
  }

  @Override
  public void onVideoError() {
    // Rejects with a generic message; no SDK error detail reaches JS.
    promise.reject(new Exception("Video error."));
  }

}

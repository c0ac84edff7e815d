/*
 * Bridges reward-video ads to JavaScript in two steps. loadAd requests an ad from the ad SDK and
 * stores it in the shared AdManager under the caller's adId. playAd later looks up that holder and
 * shows the ad. For a given adId, loadAd must resolve before playAd, because playAd rejects when
 * no RewardVideoAdHolder is stored. Playback events go to a RewardVideoAdListener built from this
 * module, the adId and the play promise. A separate video_ad_cached device event reports when the
 * video is cached.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.RewardVideoAdHolder;
import com.velnotix.bubu.support.creative.CreativeModeManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Loads reward-video ads into AdManager under an adId chosen by the caller, and later plays them
 * by that id.
 */
public class RewardVideoAdModule extends AdModuleBase {
    public RewardVideoAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(final String adId, String codeId, ReadableMap options, final Promise promise) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }

        // The slot asks for images sized to the full screen in pixels.
        DisplayMetrics dm = getReactApplicationContext().getResources().getDisplayMetrics();
        // Optional keys: a missing or null string becomes "", and a missing or null rewardAmount
        // becomes 0.
        String userId = options.hasKey("userId") && !options.isNull("userId") ? options.getString("userId") : "";
        int rewardAmount = options.hasKey("rewardAmount") && !options.isNull("rewardAmount") ? options.getInt("rewardAmount") : 0;
        String rewardName = options.hasKey("rewardName") && !options.isNull("rewardName") ? options.getString("rewardName") : "";
        String mediaExtra = options.hasKey("mediaExtra") && !options.isNull("mediaExtra") ? options.getString("mediaExtra") : "";
        int orientation = options.hasKey("orientation") && !options.isNull("orientation") ? options.getInt("orientation") : 0;

        // Only two orientation values are sent. An input of 2 passes through, and anything else,
        // including the default 0, becomes 1.
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
                .setSupportDeepLink(true)
                .setRewardName(rewardName == null ? "" : rewardName)
                .setRewardAmount(rewardAmount)
                .setUserID(userId)
                .setMediaExtra(mediaExtra == null ? "" : mediaExtra)
                .setOrientation(orientation == 2 ? 2 : 1)
                .build();

        TTAdSdk.getAdManager().createAdNative(activity)
                .loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // The numeric error code becomes the rejection code as a string, for
                        // example 40001 becomes "40001".
                        promise.reject(String.valueOf(errorCode), message);
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // An existing RewardVideoAdHolder under adId is reused and its ad
                        // replaced. Any other holder type, or no holder, is replaced with a new
                        // one. A second load with the same adId therefore overwrites the first ad.
                        AdHolder holder = AdManager.getInstance().get(adId);
                        if (!(holder instanceof RewardVideoAdHolder)) {
                            holder = new RewardVideoAdHolder();
                            AdManager.getInstance().put(adId, holder);
                        }
                        ((RewardVideoAdHolder) holder).setAd(ad);
                        promise.resolve(adId);
                    }

                    @Override
                    public void onRewardVideoCached() {
                        // Emitted as a global device event that carries only adId. It is separate
                        // from the load promise, which may already be resolved.
                        RewardVideoAdModule.this.getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("video_ad_cached", adId);
                    }
                });
    }

    @ReactMethod
    public void playAd(final String adId, final ReadableMap options, final Promise promise) {
        final AdHolder adHolder = AdManager.getInstance().get(adId);
        if (!(adHolder instanceof RewardVideoAdHolder)) {
            promise.reject(new Exception("Ad has NOT been loaded."));
            return;
        }

        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Call method outside activity."));
            return;
        }

        // The ad is shown on the UI thread, and the current activity is read again inside the
        // runnable.
        activity.runOnUiThread(() -> {
            // A missing creativeMode key counts as false. When the key is true, the creative mode
            // is applied before the ad is shown.
            if (options.hasKey("creativeMode") && options.getBoolean("creativeMode")) {
                CreativeModeManager.getInstance().apply();
            }

            TTRewardVideoAd ad = ((RewardVideoAdHolder) adHolder).getAd();

            // The interaction listener is set on every play, so it holds this call's promise.
            ad.setRewardAdInteractionListener(new RewardVideoAdListener(this, adId, promise));
            ad.showRewardVideoAd(this.getCurrentActivity());
        });
    }
}

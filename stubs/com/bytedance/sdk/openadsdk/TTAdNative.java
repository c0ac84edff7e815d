// Stand-in for the ByteDance (TT) ad SDK's TTAdNative: loads reward-video, splash and interaction ads and reports through the caller's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

// Each load answers in a main-looper message; an empty code id gives onError(40006, ...).
public class TTAdNative {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(40006, "empty code id");
                return;
            }
            // No request is made: the ad is built from the slot at once and reported cached right
            // after loading, where the real SDK fetches the video first.
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    // A timeout of 0 or less reports onTimeout.
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(40006, "empty code id");
            } else if (timeout <= 0) {
                listener.onTimeout();
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context));
            }
        });
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        handler.post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(40006, "empty code id");
                return;
            }
            listener.onInteractionAdLoad(new TTInteractionAd());
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }
}

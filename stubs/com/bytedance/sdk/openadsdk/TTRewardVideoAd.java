// Stand-in for the ByteDance (TT) ad SDK's TTRewardVideoAd: "plays" a reward video and reports show, completion, reward and close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * A loaded reward video. Showing it plays the whole video without user input.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    /** Sets the listener that the next {@link #showRewardVideoAd} reports to. */
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Plays the video, reporting onAdShow, onVideoComplete, onRewardVerify(true, amount, name)
     * with the slot's reward, then onAdClose, each in its own main-looper message. A null activity
     * reports onVideoError instead. The ad may be shown again.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener target = listener;
        if (target == null) {
            return;
        }
        if (activity == null) {
            mainHandler.post(target::onVideoError);
            return;
        }
        mainHandler.post(target::onAdShow);
        mainHandler.post(target::onVideoComplete);
        mainHandler.post(() -> target.onRewardVerify(true, slot.getRewardAmount(), slot.getRewardName()));
        mainHandler.post(target::onAdClose);
    }

    /** Receives a reward video's playback events. */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}

// Stand-in for the ByteDance (TT) ad SDK's TTAdNative: loads reward-video, splash and interaction ads and reports through the caller's listeners.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Loads ads for an {@link AdSlot}. Every load answers asynchronously on the main looper: a null
 * slot or a null/empty code id gives {@code onError(ERROR_EMPTY_CODE_ID, "empty code id")},
 * anything else succeeds at once.
 */
public class TTAdNative {
    /** Error code passed to onError when the slot has no code id. */
    public static final int ERROR_EMPTY_CODE_ID = 40006;

    /** Error message passed with {@link #ERROR_EMPTY_CODE_ID}. */
    private static final String ERROR_EMPTY_CODE_ID_MSG = "empty code id";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean hasCodeId(AdSlot slot) {
        return slot != null && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    /**
     * Loads a reward video: reports onRewardVideoAdLoad, then onRewardVideoCached in a later
     * message. The ad's reward comes from the slot's reward name and amount.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(slot)) {
                listener.onError(ERROR_EMPTY_CODE_ID, ERROR_EMPTY_CODE_ID_MSG);
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            mainHandler.post(listener::onRewardVideoCached);
        });
    }

    /**
     * Loads a splash ad well within {@code timeout} ms (at once); a timeout of 0 or less reports
     * onTimeout instead. An empty code id is reported as an error before the timeout is checked.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(slot)) {
                listener.onError(ERROR_EMPTY_CODE_ID, ERROR_EMPTY_CODE_ID_MSG);
            } else if (timeout <= 0) {
                listener.onTimeout();
            } else {
                listener.onSplashAdLoad(new TTSplashAd(context, slot));
            }
        });
    }

    /** Loads an interaction (dialog) ad and reports onInteractionAdLoad. */
    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(slot)) {
                listener.onError(ERROR_EMPTY_CODE_ID, ERROR_EMPTY_CODE_ID_MSG);
                return;
            }
            listener.onInteractionAdLoad(new TTInteractionAd(slot));
        });
    }

    /** Receives the outcome of {@link #loadRewardVideoAd}. */
    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /** Receives the outcome of {@link #loadSplashAd}. */
    public interface SplashAdListener {
        void onError(int code, String message);

        void onSplashAdLoad(TTSplashAd ad);

        void onTimeout();
    }

    /** Receives the outcome of {@link #loadInteractionAd}. */
    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }
}

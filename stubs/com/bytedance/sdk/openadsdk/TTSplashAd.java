// Stand-in for the ByteDance (TT) ad SDK's TTSplashAd: a splash view that reports show, click, skip and time-over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A loaded splash ad. Its view is a solid-colored FrameLayout with a small "Skip" child. The
 * first time the view is attached to a window the ad reports onAdShow and starts a
 * {@value #DISPLAY_MILLIS} ms countdown that ends in onAdTimeOver; a click on "Skip" reports
 * onAdSkip and cancels it, and a click elsewhere on the view reports onAdClicked.
 */
public class TTSplashAd {
    /** How long the splash stays before it reports onAdTimeOver. */
    static final long DISPLAY_MILLIS = 5000L;

    /** Interaction type passed to onAdShow and onAdClicked: the ad opens a landing page. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final Context context;
    private final AdSlot slot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver = this::timeOver;
    private AdInteractionListener listener;
    private FrameLayout splashView;
    private boolean shown;
    private boolean finished;

    TTSplashAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    /** Returns the splash view, created on first call (call on the main thread). */
    public View getSplashView() {
        if (splashView == null) {
            splashView = createSplashView();
        }
        return splashView;
    }

    /** Sets the listener for show, click, skip and time-over; events read it when delivered. */
    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    private FrameLayout createSplashView() {
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        view.setContentDescription("Splash ad " + slot.getCodeId());
        view.setOnClickListener(v -> mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdClicked(v, INTERACTION_TYPE_LANDING_PAGE);
            }
        }));

        TextView skip = new TextView(context);
        skip.setText("Skip");
        skip.setTextColor(Color.WHITE);
        skip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        skip.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
        int pad = dp(6);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        skip.setOnClickListener(v -> skip());
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(dp(16), dp(16), dp(16), dp(16));
        view.addView(skip, skipParams);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show(v);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    private void show(View view) {
        if (shown || finished) {
            return;
        }
        shown = true;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
            }
        });
        mainHandler.postDelayed(timeOver, DISPLAY_MILLIS);
    }

    private void skip() {
        if (finished) {
            return;
        }
        finished = true;
        mainHandler.removeCallbacks(timeOver);
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    private void timeOver() {
        if (finished) {
            return;
        }
        finished = true;
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** Receives a splash ad's display events. */
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

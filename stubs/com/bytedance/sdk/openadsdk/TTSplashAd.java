// Stand-in for the ByteDance (TT) ad SDK's TTSplashAd: a splash view that reports show, click, skip and time-over.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

// The first attach reports onAdShow and ends in onAdTimeOver 5 s later; a tap on the view reports
// onAdClicked, a tap on its child (the skip button) reports onAdSkip instead of the time-over.
public class TTSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();
    private final FrameLayout splashView;

    TTSplashAd(Context context) {
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> listener.onAdClicked(v, 0));
        View skip = new View(context);
        skip.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdSkip();
        });
        splashView.addView(skip);
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(v, 0);
                handler.postDelayed(timeOver, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}

// Stand-in for the Tencent GDT ad SDK's SplashAD: shows a timed splash view in a container and reports its events.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * A splash ad for one position id. Constructing it loads nothing; {@link #fetchAndShowIn} does.
 * The activity and app id are accepted as the real SDK takes them; the view is built with the
 * container's context.
 */
public class SplashAD {
    /** How long the splash view stays before onADDismissed. */
    private static final long DISPLAY_MILLIS = 5000L;
    private static final long TICK_MILLIS = 1000L;

    private final String posId;
    private final SplashADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FrameLayout splashView;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * From a main-looper message: with an empty position id reports onNoAD(4001); otherwise adds
     * a solid splash view filling the container, reports onADPresent, onADExposure and
     * onADTick(5000), ticks each second after, and after 5000 ms removes the view and reports
     * onADDismissed. A click on the splash view reports onADClicked. A call while a splash of this
     * ad is still showing is ignored.
     */
    public void fetchAndShowIn(ViewGroup container) {
        mainHandler.post(() -> {
            if (posId == null || posId.isEmpty()) {
                if (listener != null) {
                    listener.onNoAD(new AdError(AdError.ERROR_INVALID_PARAM, "empty pos id"));
                }
                return;
            }
            if (splashView != null || container == null) {
                return;
            }
            FrameLayout view = new FrameLayout(container.getContext());
            view.setBackgroundColor(Color.rgb(0x43, 0xA0, 0x47));
            view.setContentDescription("Splash ad " + posId);
            view.setOnClickListener(v -> mainHandler.post(() -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            }));
            container.addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            splashView = view;
            if (listener != null) {
                listener.onADPresent();
                listener.onADExposure();
                listener.onADTick(DISPLAY_MILLIS);
            }
            for (long elapsed = TICK_MILLIS; elapsed < DISPLAY_MILLIS; elapsed += TICK_MILLIS) {
                final long left = DISPLAY_MILLIS - elapsed;
                mainHandler.postDelayed(() -> {
                    if (listener != null) {
                        listener.onADTick(left);
                    }
                }, elapsed);
            }
            mainHandler.postDelayed(() -> dismiss(view), DISPLAY_MILLIS);
        });
    }

    private void dismiss(FrameLayout view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        splashView = null;
        if (listener != null) {
            listener.onADDismissed();
        }
    }
}

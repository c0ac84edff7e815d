// Stand-in for the Tencent GDT ad SDK's SplashAD: shows a timed splash view in a container and reports its events.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String appId, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** An empty position id reports onNoAD(4001); otherwise the splash shows for 5000 ms. */
    public void fetchAndShowIn(ViewGroup container) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty pos id"));
                return;
            }
            View splash = new View(container.getContext());
            splash.setOnClickListener(v -> listener.onADClicked());
            container.addView(splash);
            listener.onADPresent();
            listener.onADExposure();
            handler.postDelayed(() -> {
                container.removeView(splash);
                listener.onADDismissed();
            }, 5000);
        });
    }
}

package com.velnotix.bubu.ad;

import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReadableMap;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.Collections;

/**
 * One loaded native unified ad and the listener its events go to.
 */
public class FeedAdItem {
    private final NativeUnifiedADData data;
    private NativeADEventListener listener;

    public FeedAdItem(NativeUnifiedADData data) {
        this.data = data;
    }

    public void setListener(NativeADEventListener listener) {
        this.listener = listener;
        data.setNativeAdEventListener(listener);
    }

    /**
     * A tap on the view counts as a click on this ad.
     */
    public void attachTo(View view) {
        view.setOnClickListener(v -> listener.onADClicked());
    }

    /**
     * Binds the ad to the container. logoLayout gives the SDK logo's width and height in dp and
     * its gravity; without it the SDK places the logo itself.
     */
    public void bindView(NativeAdContainer container, ReadableMap logoLayout) {
        FrameLayout.LayoutParams logoParams = null;
        if (logoLayout != null) {
            float density = container.getResources().getDisplayMetrics().density;
            logoParams = new FrameLayout.LayoutParams(
                    (int) (logoLayout.getInt("width") * density),
                    (int) (logoLayout.getInt("height") * density),
                    logoLayout.getInt("gravity"));
        }
        data.bindAdToView(container.getContext(), container, logoParams,
                Collections.singletonList(container));
    }
}

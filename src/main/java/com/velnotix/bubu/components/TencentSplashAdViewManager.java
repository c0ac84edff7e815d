/*
 * Provides a FrameLayout container into which a stored splash ad is fetched and shown once the
 * adId prop is set. Each layout request also posts an exact re-measure and layout at the current
 * size. This lets children added later, such as the ad content, be laid out within the bounds
 * React assigned.
 */
package com.velnotix.bubu.components;

import android.widget.FrameLayout;

import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.SplashAdHolder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class TencentSplashAdViewManager extends SimpleViewManager<FrameLayout> {

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext) {
            @Override
            public void requestLayout() {
                super.requestLayout();
                // The posted pass runs after the current message. Measuring with EXACTLY at the
                // current width and height keeps the size React set.
                post(() -> {
                    measure(MeasureSpec.makeMeasureSpec(getWidth(),
                            MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
                            getHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                });
            }
        };
    }

    @Override
    public String getName() {
        return TencentSplashAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adId")
    public void setId(FrameLayout frameLayout, String id) {
        // An id with no stored holder is ignored. Otherwise the ad stored by the splash module's
        // loadAd is fetched and shown in this layout.
        SplashAdHolder holder = (SplashAdHolder) AdManager.getInstance().get(id);
        if (holder != null) {
            holder.getValue().fetchAndShowIn(frameLayout);
        }
    }

}

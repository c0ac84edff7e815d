package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.TTSplashAdHolder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Shows a stored splash ad. The "adId" prop is kept as the view tag.
 */
public class SplashAdViewManager extends SimpleViewManager<ViewGroup> {
    /**
     * Does nothing unless the tag names a TTSplashAdHolder in AdManager. At creation no tag is set
     * yet, so it returns early.
     */
    private void renderAd(ViewGroup parent) {
        String adId = (String) parent.getTag();
        AdHolder holder = AdManager.getInstance().get(adId);
        if (!(holder instanceof TTSplashAdHolder)) {
            return;
        }
        TTSplashAdHolder splashAdHolder = (TTSplashAdHolder) holder;

        // Clears any earlier splash view, so setting adId again leaves only one. A splash view shown
        // before leaves its old container.
        parent.removeAllViews();
        View splashView = splashAdHolder.getAd().getSplashView();
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        parent.addView(splashView);
    }

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
        FrameLayout frameLayout = new FrameLayout(reactContext);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.renderAd(frameLayout);
        return frameLayout;
    }

    @Override
    public String getName() {
        return SplashAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adId")
    public void setId(ViewGroup parent, String adId) {
        parent.setTag(adId);
        this.renderAd(parent);
    }
}

/*
 * Registers the view manager BannerAdViewManager. Its views are empty FrameLayouts with no props
 * or commands, and its name is the class's simple name.
 */
package com.velnotix.bubu.components;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class BannerAdViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return BannerAdViewManager.class.getSimpleName();
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

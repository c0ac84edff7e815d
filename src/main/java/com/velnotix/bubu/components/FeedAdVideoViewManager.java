/*
 * Registers the view manager FeedAdVideoViewManager. Its views are bare FrameLayouts with no
 * props, commands or events, and its name is the class's simple name.
 */
package com.velnotix.bubu.components;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class FeedAdVideoViewManager extends SimpleViewManager<FrameLayout> {
    @Override
    public String getName() {
        return FeedAdVideoViewManager.class.getSimpleName();
    }

    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}

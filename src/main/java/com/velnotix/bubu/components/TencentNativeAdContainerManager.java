/*
 * Registers AdContainerView as a React Native view group that JavaScript fills through the adData
 * prop. Its direct event names come from NativeAdViewListener.buildEventConstants(). It also
 * exports a Gravity table that maps names to Android gravity values.
 */
package com.velnotix.bubu.components;

import android.view.Gravity;

import com.velnotix.bubu.view.AdContainerView;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class TencentNativeAdContainerManager extends ViewGroupManager<AdContainerView> {
    @Override
    protected AdContainerView createViewInstance(ThemedReactContext reactContext) {
        return new AdContainerView(reactContext);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return NativeAdViewListener.buildEventConstants();
    }

    @Override
    public Map<String, Object> getExportedViewConstants() {
        // left and start both map to Gravity.START, and right and end both map to Gravity.END. All
        // four therefore follow the layout direction rather than fixed screen sides.
        return MapBuilder.of(
                "Gravity", MapBuilder.of(
                        "top", Gravity.TOP,
                        "bottom", Gravity.BOTTOM,
                        "left", Gravity.START,
                        "right", Gravity.END,
                        "start", Gravity.START,
                        "end", Gravity.END
                )
        );
    }

    @Override
    public String getName() {
        return TencentNativeAdContainerManager.class.getSimpleName();
    }

    @ReactProp(name = "adData")
    public void setAdData(AdContainerView view, ReadableMap map) {
        // A RuntimeException from setAdData is passed to CommonNativeModule.postCatchedException
        // and is not thrown out of the prop update.
        try {
            view.setAdData(map);
        } catch (RuntimeException e) {
            CommonNativeModule.postCatchedException(e);
        }
    }
}

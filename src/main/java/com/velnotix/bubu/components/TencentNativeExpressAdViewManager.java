/*
 * Shows a loaded native express ad inside a MeasuredFrameLayout and forwards its events to React.
 * setAdData finds the ExpressAdWrapper that the module stored under the prop's id and index. It
 * installs a listener that turns each ad callback into a direct event on this view carrying the
 * prop map, then moves the SDK ad view into the layout and renders it. Event names carry a "top"
 * prefix natively and are registered for JS with "on" in its place. Size changes of the layout are
 * reported separately as onMeasured, with width and height.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;

import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.ExpressAdHolder;
import com.velnotix.bubu.ad.ExpressAdWrapper;
import com.velnotix.bubu.view.MeasuredFrameLayout;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.Map;

public class TencentNativeExpressAdViewManager extends SimpleViewManager<MeasuredFrameLayout> {
    /**
     * Native names start with "top"; getExportedCustomDirectEventTypeConstants registers each one
     * under the JS prop name built by translateJsEventName.
     */
    private static final String EVENT_RENDER_FAIL = "topRenderFail";
    private static final String EVENT_RENDER_SUCCESS = "topRenderSuccess";
    private static final String EVENT_AD_EXPOSURE = "topAdExposure";
    private static final String EVENT_AD_CLICKED = "topAdClicked";
    private static final String EVENT_AD_CLOSED = "topAdClosed";
    private static final String EVENT_AD_LEFT_APPLICATION = "topAdLeftApplication";
    private static final String EVENT_AD_OPEN_OVERLAY = "topAdOpenOverlay";
    private static final String EVENT_AD_CLOSE_OVERLAY = "topAdCloseOverlay";
    /**
     * This name has no "top" prefix, so it is registered unchanged as both the native and the JS
     * name.
     */
    private static final String EVENT_AD_VIEW_MEASURED = "onMeasured";

    /**
     * receiveEvent takes a WritableMap while callers pass a ReadableMap, so extraData is copied
     * into a fresh map by merge. The view's context must be a ReactContext, which holds for views
     * this manager creates from a ThemedReactContext.
     */
    private void emitEvent(View view, String eventName, ReadableMap extraData) {
        WritableMap map = new WritableNativeMap();
        ReactContext reactContext = (ReactContext) view.getContext();
        map.merge(extraData);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), eventName, map);
    }

    private String translateJsEventName(String name) {
        // Only the first "top" is replaced; for example, "topAdClicked" becomes "onAdClicked".
        return name.replaceFirst("top", "on");
    }

    @Override
    protected MeasuredFrameLayout createViewInstance(ThemedReactContext reactContext) {
        // One map is shared by every size report, and width and height are overwritten each time.
        // emitEvent copies it before sending, so earlier events are not affected.
        WritableMap map = new WritableNativeMap();
        MeasuredFrameLayout view = new MeasuredFrameLayout(reactContext);
        view.setSizeListener((v, width, height) -> {
            map.putInt("width", width);
            map.putInt("height", height);
            emitEvent(v, EVENT_AD_VIEW_MEASURED, map);
        });
        return view;
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder builder = MapBuilder.builder();
        builder.put(EVENT_RENDER_FAIL, MapBuilder.of("registrationName", translateJsEventName(EVENT_RENDER_FAIL)));
        builder.put(EVENT_RENDER_SUCCESS, MapBuilder.of("registrationName", translateJsEventName(EVENT_RENDER_SUCCESS)));
        builder.put(EVENT_AD_EXPOSURE, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_EXPOSURE)));
        builder.put(EVENT_AD_CLICKED, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_CLICKED)));
        builder.put(EVENT_AD_CLOSED, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_CLOSED)));
        builder.put(EVENT_AD_LEFT_APPLICATION, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_LEFT_APPLICATION)));
        builder.put(EVENT_AD_OPEN_OVERLAY, MapBuilder.of("registrationName", translateJsEventName(EVENT_AD_OPEN_OVERLAY)));
        builder.put(EVENT_AD_CLOSE_OVERLAY, MapBuilder.of("registrationName",translateJsEventName( EVENT_AD_CLOSE_OVERLAY)));
        builder.put(EVENT_AD_VIEW_MEASURED, MapBuilder.of("registrationName", EVENT_AD_VIEW_MEASURED));
        return builder.build();
    }

    @Override
    public String getName() {
        return TencentNativeExpressAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adData")
    public void setAdData(MeasuredFrameLayout view, ReadableMap map) {
        if (map == null) {
            return;
        }
        // The id and index come from the data that the module's loadAd resolved with, so this prop
        // only binds after that load has stored the holder. An unknown id is ignored.
        ExpressAdHolder holder = (ExpressAdHolder) AdManager.getInstance().get(map.getString("id"));
        if (holder == null) {
            return;
        }
        int index = map.getInt("index");
        ExpressAdWrapper wrapper = holder.getValue().get(index);
        // The listener captures this view and the prop map, so every event for this ad is sent to
        // this view. Each event carries the map the JS side passed in, including id, index and any
        // title or description.
        wrapper.setListener(new ExpressAdWrapper.AdEventListener() {

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                emitEvent(view, EVENT_RENDER_FAIL, map);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                emitEvent(view, EVENT_RENDER_SUCCESS, map);
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_EXPOSURE, map);
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_CLICKED, map);
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_CLOSED, map);
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_LEFT_APPLICATION, map);
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_OPEN_OVERLAY, map);
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                emitEvent(view, EVENT_AD_CLOSE_OVERLAY, map);
            }
        });
        // The old child is removed first so rebinding does not stack ad views, and render() runs
        // only once the new view is attached. A stored ad bound before leaves its old container.
        view.removeAllViews();
        NativeExpressADView nativeExpressAdView = wrapper.getView();
        if (nativeExpressAdView.getParent() instanceof ViewGroup) {
            ((ViewGroup) nativeExpressAdView.getParent()).removeView(nativeExpressAdView);
        }
        view.addView(nativeExpressAdView);
        nativeExpressAdView.render();
    }
}

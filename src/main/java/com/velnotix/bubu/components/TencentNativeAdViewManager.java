/*
 * A React view manager that uses a plain React view group as the container for a native feed ad.
 * Each new view gets a touch listener that turns confirmed single taps into performClick calls,
 * and a NativeAdViewListener stored in its tag. When the adData prop arrives, the FeedAdItem found
 * in AdManager by id and index gets that listener, with the prop map as extra data, and is
 * attached to the view.
 */
package com.velnotix.bubu.components;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.FeedAdItem;
import com.velnotix.bubu.ad.NativeAdHolder;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;

public class TencentNativeAdViewManager extends ReactViewManager {
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        ReactViewGroup view = super.createViewInstance(reactContext);
        final GestureDetector detector = new GestureDetector(reactContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                view.performClick();
                return false;
            }
        });
        // Returning false means the detector only watches the touch stream, so the view and its
        // children still handle every event themselves.
        view.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            return false;
        });
        // setAdData reads this tag back and casts it, so the tag must stay a NativeAdViewListener.
        view.setTag(new NativeAdViewListener(view));
        return view;
    }

    @Override
    public String getName() {
        return TencentNativeAdViewManager.class.getSimpleName();
    }

    @ReactProp(name = "adData")
    public void setAdData(ReactViewGroup view, ReadableMap adData) {
        // A map without an id, or an id with nothing stored, leaves the view unbound.
        if (adData == null || !adData.hasKey("id")) {
            return;
        }
        NativeAdHolder holder = (NativeAdHolder) AdManager.getInstance().get(adData.getString("id"));
        if (holder == null) {
            return;
        }
        FeedAdItem item = holder.getValue().get(adData.getInt("index"));
        NativeAdViewListener listener = (NativeAdViewListener) view.getTag();
        listener.setExtraData(adData);

        item.setListener(listener);
        item.attachTo(view);
    }
}

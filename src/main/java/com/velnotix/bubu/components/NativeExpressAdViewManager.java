/*
 * Mounts an already-loaded express ad inside a React Native FrameLayout and renders it there. The
 * adData prop gives an id and an index, and these pick one ad from the wrapper that AdManager
 * holds under that id. That ad's view is moved into the frame, tagged with the id and then
 * rendered. Its interaction and download callbacks go back to JS as events on the frame. The tag
 * on the frame's first child is the only state this code uses to tell whether the requested ad is
 * already mounted.
 */
package com.velnotix.bubu.components;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Objects;

import unnamed.AdManager;
import unnamed.AdWrapper;
import unnamed.ExpressAdWrapper;
import unnamed.ReactProp;

public final class NativeExpressAdViewManager extends NativeExpressAdViewManagerBase<FrameLayout> {
    @Override
    protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }

    @ReactProp(name = "adData")
    public final void setAdData(final FrameLayout parent, final ReadableMap props) {
        // A null map, or one without "id", empties the frame, so clearing the prop takes the ad
        // off screen.
        if ((props == null) || !props.hasKey("id")) {
            parent.removeAllViews();
            return;
        }

        AdWrapper ad = AdManager.getInstance().get(props.getString("id"));

        // An id AdManager does not know, or one stored under another wrapper type, leaves the
        // frame exactly as it is.
        if (!(ad instanceof ExpressAdWrapper)) {
            return;
        }

        if (parent.getChildCount() > 0) {
            View firstChild = parent.getChildAt(0);
            // The comparison uses the id alone, so a new prop with the same id but a different
            // index is also skipped.
            if (Objects.equals(firstChild != null ? firstChild.getTag() : null, props.getString("id"))) {
                // ad of same id has been added
                return;
            }
        }

        // The listeners attached below capture this call's parent and props, so every event they
        // send names this frame and these props.
        final TTNativeExpressAd nativeExpressAd =
                ((ExpressAdWrapper) ad).getAds().get(props.getInt("index"));

        nativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                emitEvent(parent, "topAdClicked", props);
            }

            @Override
            public void onAdDismiss() {
                emitEvent(parent, "topAdClosed", props);
            }

            @Override
            public void onAdShow(View view, int type) {
                emitEvent(parent, "topAdExposure", props);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Render results are merged onto a copy of the props, so JS can match them to the
                // ad, e.g. {id, index, width: 360.0, height: 240.0}.
                WritableNativeMap data = new WritableNativeMap();

                data.merge(props);
                data.putString("errMsg", msg);
                data.putInt("errCode", code);

                emitEvent(parent, "topRenderFail", data);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                WritableNativeMap data = new WritableNativeMap();

                data.merge(props);
                data.putDouble("width", width);
                data.putDouble("height", height);

                emitEvent(parent, "topRenderSuccess", data);
            }
        });
        nativeExpressAd.setDownloadListener(new AdDownloadListener() {
            @Override
            public void onEvent(String event, WritableMap data) {
                // Only these four event names are forwarded, each with the listener's own data
                // rather than the props; null and any other name are dropped.
                if (event != null) {
                    switch (event) {
                        case "ad_download_active":
                            emitEvent(parent, "onDownloadStarted", data);
                            break;
                        case "ad_download_finished":
                            emitEvent(parent, "onDownloadFinished", data);
                            break;
                        case "ad_download_failed":
                            emitEvent(parent, "onDownloadFailed", data);
                            break;
                        case "ad_download_installed":
                            emitEvent(parent, "onDownloadInstalled", data);
                            break;
                    }
                }
            }
        });

        View expressAdView = nativeExpressAd.getExpressAdView();

        // Throwing before removeAllViews keeps the currently mounted ad in place when the new view
        // is missing.
        if (expressAdView == null) {
            throw new NullPointerException();
        }

        // clean up
        parent.removeAllViews();

        // detach it from its previous parent, a view may have only one parent
        ViewParent expressAdViewParent = expressAdView.getParent();
        if (expressAdViewParent instanceof ViewGroup) {
            ((ViewGroup) expressAdViewParent).removeView(expressAdView);
        }

        parent.addView(expressAdView);

        // The tag is what the same-id check reads on the next prop update.
        expressAdView.setTag(props.getString("id"));

        // Render is called only after both listeners are attached, so onRenderSuccess or
        // onRenderFail always reaches this frame.
        nativeExpressAd.render();
    }
}

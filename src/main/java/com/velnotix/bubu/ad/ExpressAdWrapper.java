/*
 * Pairs one express ad view with the listener meant to hear its events. An SDK callback is handed
 * to every wrapper of an id, and each forwarding method drops events that belong to other views.
 * The listener may be set after the wrapper exists, and events that arrive before then are
 * dropped.
 */
package com.velnotix.bubu.ad;

import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * Wraps one express ad view. The SDK reports every view's events to all wrappers loaded under an
 * id, so each wrapper passes on only those fired by its own view.
 */
public class ExpressAdWrapper {
    private final NativeExpressADView view;
    /**
     * Null until setListener is called. isOwn treats null as not owned, so early events are lost
     * instead of failing on a null listener.
     */
    private AdEventListener listener;

    public ExpressAdWrapper(NativeExpressADView view) {
        this.view = view;
    }

    public void setListener(AdEventListener listener) {
        this.listener = listener;
    }

    public NativeExpressADView getView() {
        return view;
    }

    private boolean isOwn(NativeExpressADView adView) {
        // Compares by identity, so a wrapper answers only for the exact view object it was built
        // with. The null check keeps every forwarding method below from calling an unset listener.
        return adView == view && listener != null;
    }

    public void renderFail(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onRenderFail(adView);
    }

    public void renderSuccess(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onRenderSuccess(adView);
    }

    public void exposure(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADExposure(adView);
    }

    public void clicked(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADClicked(adView);
    }

    public void closed(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADClosed(adView);
    }

    public void leftApplication(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADLeftApplication(adView);
    }

    public void openOverlay(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADOpenOverlay(adView);
    }

    public void closeOverlay(NativeExpressADView adView) {
        if (isOwn(adView)) listener.onADCloseOverlay(adView);
    }

    /**
     * Mirrors the SDK's express ad callbacks, each narrowed to a single view, so whoever sets the
     * listener sees events of its own ad only.
     */
    public interface AdEventListener {
        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);

        void onADOpenOverlay(NativeExpressADView adView);

        void onADCloseOverlay(NativeExpressADView adView);
    }
}

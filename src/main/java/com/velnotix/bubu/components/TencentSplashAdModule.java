/*
 * Creates splash ads for a React caller and reports their lifecycle as events keyed by the
 * caller's id. loadAd builds an SDK splash ad with a listener and stores it in AdManager, where
 * the splash view manager later finds it and shows it in a container. The promise resolves with
 * the id straight away, before any ad has loaded. A delayed error event fires unless presentation,
 * exposure or a no-ad callback cancels it first.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.os.Handler;

import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.SplashAdHolder;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class TencentSplashAdModule extends SplashAdModuleBase {
    private static final String EVENT_AD_ERROR = "error";
    private static final String EVENT_AD_PRESENT = "present";

    public TencentSplashAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @ReactMethod
    public void loadAd(final String id, String codeId, ReadableMap adSize, Promise promise) {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }

        // With no appId key in the adSize map, the built-in app id is used.
        String appId = adSize.hasKey("appId") ? adSize.getString("appId") : "YOUR_TENCENT_APP_ID";

        // Report an error if the ad neither shows nor fails in time
        final Handler handler = new Handler();
        final Runnable onTimeoutEvent = () -> sendAdEvent(id, EVENT_AD_ERROR);
        // The timeout sends the error event without the errorCode and errorMsg map that onNoAD
        // attaches.
        handler.postDelayed(onTimeoutEvent, 5200L);

        AdHolder<SplashAD> holder = new SplashAdHolder();
        SplashAD splashAD = new SplashAD(activity, appId, codeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                sendAdEvent(id, "dismissed");
            }

            @Override
            public void onADPresent() {
                // Presentation and exposure both cancel the timeout. Removing a callback that
                // already ran or was already removed does nothing, so the second cancel is
                // harmless.
                handler.removeCallbacks(onTimeoutEvent);
                sendAdEvent(id, EVENT_AD_PRESENT);
            }

            @Override
            public void onADClicked() {
                sendAdEvent(id, "clicked");
            }

            @Override
            public void onADExposure() {
                handler.removeCallbacks(onTimeoutEvent);
                sendAdEvent(id, "show");
            }

            @Override
            public void onADTick(long millisUntilFinished) {

            }

            @Override
            public void onNoAD(AdError adError) {
                handler.removeCallbacks(onTimeoutEvent);
                WritableMap map = new WritableNativeMap();
                map.putInt("errorCode", adError.getErrorCode());
                map.putString("errorMsg", adError.getErrorMsg());
                sendAdEvent(id, EVENT_AD_ERROR, map);
            }
        });
        holder.setValue(splashAD);
        AdManager.getInstance().put(id, holder);

        // The promise resolves right after storing, so a view can bind by id at once; the outcome
        // of the ad arrives only through the events above.
        promise.resolve(id);
    }
}

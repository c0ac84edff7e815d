/*
 * Gives JS two promise-based calls for interaction ads that share state through AdManager. loadAd
 * creates an ad, stores it under the caller's id once it loads, and rejects if no load result
 * arrives within two seconds. showAd looks the id back up, shows the ad on the UI thread and
 * resolves when it appears. Close and download callbacks are sent as module events, so showAd only
 * works for an id that an earlier loadAd resolved.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import unnamed.AdManager;
import unnamed.AdWrapper;
import unnamed.InteractionAd;
import unnamed.InteractionAdWrapper;

public final class PlbInteractionAdModule extends AdModuleBase {
    public PlbInteractionAdModule(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    @Override
    public void loadAd(final String id, String codeId,
                       ReadableMap extraOpts, final Promise promise) {
        Activity activity;

        // When no activity is available, getActivity throws and the error becomes the promise's
        // rejection.
        try {
            activity = this.getActivity();
        } catch (final RuntimeException e) {
            promise.reject(e);
            return;
        }

        final InteractionAd ad = new InteractionAd();

        // 2 * 1000 ms gives a two-second limit, and both onLoaded and onLoadError clear it.
        final ActionTimeout timeouter = setActionTimeout(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                promise.reject(new RuntimeException("loadAd timeout."));
                return null;
            }
        }, 2 * 1000);

        ad.a(new InteractionAd.Listener() {
            @Override
            public void onLoaded() {
                AdWrapper wrappedInteractionAd = new InteractionAdWrapper(id, ad);
                // A second load under the same id replaces the wrapper stored earlier.
                AdManager.getInstance().set(id, wrappedInteractionAd);

                timeouter.clear();

                promise.resolve(null);
            }

            @Override
            public void onLoadError(AdError error) {
                promise.reject(new AdException(error));

                timeouter.clear();
            }
        });

        // Load runs on the UI thread after the listener is in place, so load callbacks have
        // somewhere to go.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ad.load(activity, codeId);
            }
        });
    }

    @ReactMethod
    public final void showAd(final String id, final Promise promise) {
        Activity activity;

        final InteractionAdWrapper wrapper;
        try {
            activity = getActivity();

            AdWrapper ad = AdManager.getInstance().get(id);
            // An id that was never loaded and an id stored as another ad type are rejected the
            // same way.
            if (!(ad instanceof InteractionAdWrapper)) {
                throw new IllegalArgumentException("ad of id " + id + " has NOT been loaded");
            }
            wrapper = (InteractionAdWrapper) ad;
        } catch (RuntimeException e) {
            promise.reject(e);
            return;
        }

        final InteractionAd ad = wrapper.getInteractionAd();

        // A wrapper can exist without an ad inside it, and that case gets its own rejection.
        if (ad == null) {
            promise.reject(new IllegalStateException("Ad has NOT loaded yet"));
            return;
        }

        ad.a(new InteractionAd.Listener() {
            @Override
            public void onShowed() {
                emitEvent("ad_show", id);

                // The promise resolves with the id when the ad appears; closing it later only
                // sends an event.
                promise.resolve(id);
            }

            @Override
            public void onClosed() {
                emitEvent("ad_close", id);
            }

            @Override
            public void onDownloadStarted(String fileName) {
                // Download payloads put the first callback argument under pkgName and the second,
                // where there is one, under apkPath.
                WritableNativeMap payload = new WritableNativeMap();

                payload.putString("pkgName", fileName);

                emitEvent("ad_download_stated", payload);
            }

            @Override
            public void onDownloadFinished(String fileName, String appName) {
                WritableNativeMap payload = new WritableNativeMap();

                payload.putString("pkgName", fileName);
                payload.putString("apkPath", appName);

                emitEvent("ad_download_finished", payload);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                WritableNativeMap payload = new WritableNativeMap();

                payload.putString("pkgName", fileName);
                payload.putString("apkPath", appName);

                emitEvent("ad_download_installed", payload);
            }
        });

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This catch is needed because the outer try has already returned by the time show
                // runs on the UI thread.
                try {
                    wrapper.show(activity);
                } catch (RuntimeException e) {
                    promise.reject(e);
                }
            }
        });
    }
}

/*
 * Receives the splash ad load result from the ad SDK on behalf of SplashAdModule.loadAd, and
 * settles that call's promise. Each of its three callbacks first removes the backstop timeout
 * runnable from the handler SplashAdModule passed in. On success, the ad goes into a new
 * TTSplashAdHolder stored in AdManager under adId. A SplashInteractionListener built from this
 * listener is attached to the ad, and the promise resolves with adId.
 */
package com.velnotix.bubu.components;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.TTSplashAdHolder;
import com.facebook.react.bridge.Promise;

class SplashAdLoadListener implements TTAdNative.SplashAdListener {
    final SplashAdModule splashAdModule;
    final Handler handler;
    final Runnable timeoutRunnable;
    final Promise promise;
    final String adId;

    SplashAdLoadListener(SplashAdModule splashAdModule, Handler handler, Runnable timeoutRunnable, Promise promise, String adId) {
        this.splashAdModule = splashAdModule;
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
        this.promise = promise;
        this.adId = adId;
    }

    @Override
    public void onError(int code, String message) {
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.promise.reject(String.valueOf(code), message);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        this.handler.removeCallbacks(this.timeoutRunnable);
        AdHolder<TTSplashAd> splashAdHolder = new TTSplashAdHolder();
        splashAdHolder.setAd(ttSplashAd);
        // Replaces whatever holder was already stored under this adId.
        AdManager.getInstance().put(this.adId, splashAdHolder);
        ttSplashAd.setSplashInteractionListener(new SplashInteractionListener(this));
        // The interaction listener is attached before resolving, so it is in place before
        // JavaScript receives adId.
        promise.resolve(this.adId);
    }

    @Override
    public void onTimeout() {
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.promise.reject(new IllegalStateException("timeout"));
    }
}

package com.velnotix.bubu.components;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Sends a loaded TT splash ad's click, show, skip and time-over to JavaScript under the event
 * names the Tencent splash uses.
 */
class SplashInteractionListener implements TTSplashAd.AdInteractionListener {
    final SplashAdLoadListener loadListener;

    SplashInteractionListener(SplashAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    private void send(String event) {
        loadListener.splashAdModule.sendAdEvent(loadListener.adId, event);
    }

    @Override
    public void onAdClicked(View view, int type) {
        send("clicked");
    }

    @Override
    public void onAdShow(View view, int type) {
        send("show");
    }

    @Override
    public void onAdSkip() {
        send("dismissed");
    }

    @Override
    public void onAdTimeOver() {
        send("dismissed");
    }
}

/*
 * Relays callbacks received through c_2 to JS by building a WritableMap and passing it to
 * DkAdModule.sendAdEvent under a fixed event name. The listener shares the module's mIsPlaying
 * flag: close and load-failure callbacks are forwarded only while it is true, and each one that is
 * forwarded clears it. The other callbacks are forwarded whatever the flag holds.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.tmsecure.dksdk.c.c_2;

class DkAdEventListener implements c_2 {

    final DkAdModule adModule;

    DkAdEventListener(DkAdModule adModule) {
        this.adModule = adModule;
    }

    /**
     * Shared payload for download-finished, installed and click events: the package name under
     * pkgName plus the ad type.
     */
    private WritableMap buildEventMap(String pkg, String adType) {
        WritableMap map = new WritableNativeMap();
        map.putString("pkgName", pkg);
        map.putString("adType", adType);
        return map;
    }

    @Override
    public void a(String adType) {
        WritableMap map = new WritableNativeMap();
        map.putString("adType", adType);
        adModule.sendAdEvent("onPlayed", map);
    }

    @Override
    public void a(String pkg, String adType) {
        adModule.sendAdEvent("onDownloadFinished", buildEventMap(pkg, adType));
    }

    /**
     * errorKind is not put in the payload; installed events carry only pkgName and adType.
     */
    @Override
    public void a(String pkg, String adType, int errorKind) {
        adModule.sendAdEvent("onInstalled", buildEventMap(pkg, adType));
    }

    @Override
    public void a(String adType, boolean showError, int taskProgress, String taskId, String strategyType, int taskAmount) {
        // Only report the close of an ad this module started playing
        if (adModule.mIsPlaying) {
            WritableMap map = new WritableNativeMap();
            map.putString("adType", adType);
            // Key mapping: showError goes under success, taskProgress under surplus, taskId under
            // msg, strategyType under taskType and taskAmount under position.
            map.putBoolean("success", showError);
            map.putInt("surplus", taskProgress);
            map.putString("msg", taskId);
            map.putString("taskType", strategyType);
            map.putInt("position", taskAmount);
            adModule.sendAdEvent("onClosed", map);
            // Clearing the flag drops any later close or load-fail callback until the module sets
            // mIsPlaying true again.
            adModule.mIsPlaying = false;
        }
    }

    @Override
    public void b(String adType, String scene) {
        WritableMap map = new WritableNativeMap();
        map.putString("adType", adType);
        map.putString("adLinkType", scene);
        adModule.sendAdEvent("onShow", map);
    }

    @Override
    public void b(String msg, String adType, int errorKind) {
        if (adModule.mIsPlaying) {
            WritableMap map = new WritableNativeMap();
            map.putString("msg", msg);
            map.putString("adType", adType);
            // errorKind is reported under position, the same key that close events use for
            // taskAmount.
            map.putInt("position", errorKind);
            adModule.sendAdEvent("onLoadFail", map);
            adModule.mIsPlaying = false;
        }
    }

    @Override
    public void c(String pkg, String adType) {
        adModule.sendAdEvent("onAdClick", buildEventMap(pkg, adType));
    }

}

package com.velnotix.bubu.components;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.tmsecure.dksdk.c.c_2;

/**
 * Relays ad callbacks to JavaScript through adModule.sendAdEvent. Every event payload carries the
 * ad type under "adType".
 */
class DkAdEventListener implements c_2 {

    final DkAdModule adModule;

    DkAdEventListener(DkAdModule adModule) {
        this.adModule = adModule;
    }

    private WritableMap buildEventMap(String pkg, String adKerId) {
        WritableMap map = new WritableNativeMap();
        map.putString("pkgName", pkg);
        map.putString("adType", adKerId);
        return map;
    }

    @Override
    public void a(String adKerId) {
        WritableMap map = new WritableNativeMap();
        map.putString("adType", adKerId);
        adModule.sendAdEvent("onPlayed", map);
    }

    @Override
    public void a(String pkg, String adKerId) {
        adModule.sendAdEvent("onDownloadFinished", buildEventMap(pkg, adKerId));
    }

    @Override
    public void a(String pkg, String adKerId, int errorKind) {
        // errorKind is not forwarded, so the install event carries only the package name and the
        // ad type.
        adModule.sendAdEvent("onInstalled", buildEventMap(pkg, adKerId));
    }

    @Override
    public void a(String adKerId, boolean showError, int taskProgress, String taskId, String strategyType, int taskAmount) {
        // Only report the close of an ad this module started playing
        if (adModule.mIsPlaying) {
            WritableMap map = new WritableNativeMap();
            map.putString("adType", adKerId);
            // The boolean argument is reported as "success", and the task fields are reported as
            // surplus, msg, taskType and position.
            map.putBoolean("success", showError);
            map.putInt("surplus", taskProgress);
            map.putString("msg", taskId);
            map.putString("taskType", strategyType);
            map.putInt("position", taskAmount);
            adModule.sendAdEvent("onClosed", map);
            // Clearing the flag means only the first close or load failure of a play reaches
            // JavaScript.
            adModule.mIsPlaying = false;
        }
    }

    @Override
    public void b(String adKerId, String sence) {
        WritableMap map = new WritableNativeMap();
        map.putString("adType", adKerId);
        map.putString("adLinkType", sence);
        adModule.sendAdEvent("onShow", map);
    }

    @Override
    public void b(String msg, String adKerId, int errorKind) {
        // This uses the same guard as the close callback, so a failure is reported only while a
        // play is marked active.
        if (adModule.mIsPlaying) {
            WritableMap map = new WritableNativeMap();
            map.putString("msg", msg);
            map.putString("adType", adKerId);
            map.putInt("position", errorKind);
            adModule.sendAdEvent("onLoadFail", map);
            adModule.mIsPlaying = false;
        }
    }

    @Override
    public void c(String pkg, String adKerId) {
        adModule.sendAdEvent("onAdClick", buildEventMap(pkg, adKerId));
    }

}

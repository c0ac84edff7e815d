// Stand-in for the ByteDance (TT) ad SDK's TTAdSdk: the static entry point that hands out the ad manager.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}

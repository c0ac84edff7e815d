// Stand-in for the ByteDance (TT) ad SDK's TTAdSdk: the static entry point that hands out the ad manager.
package com.bytedance.sdk.openadsdk;

/**
 * Static entry point of the SDK. The stand-in needs no init call: the manager works at once.
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /** Returns the process-wide ad manager. */
    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}

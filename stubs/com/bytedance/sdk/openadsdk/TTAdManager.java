// Stand-in for the ByteDance (TT) ad SDK's TTAdManager: creates the TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * The ad manager returned by {@link TTAdSdk#getAdManager()}. It keeps no state.
 */
public class TTAdManager {
    TTAdManager() {
    }

    /**
     * Returns a new loader bound to the context, which the loaded ads use to build their views
     * (pass an Activity for splash ads).
     */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

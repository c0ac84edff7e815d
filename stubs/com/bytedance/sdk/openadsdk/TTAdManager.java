// Stand-in for the ByteDance (TT) ad SDK's TTAdManager: creates the TTAdNative loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}

// Stand-in for the DK ad SDK's DkAdManager: plays an ad of a given type and reports show, play and close.
package com.tencent.tmsecure.dksdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.tmsecure.dksdk.c.c_2;

public final class DkAdManager {
    public static void playAd(Context context, String adType, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adType)) {
                listener.b("empty ad type", adType, 0);
                return;
            }
            listener.b(adType, adType);
            listener.a(adType);
            listener.a(adType, true, 0, adType, adType, 0);
        });
    }
}

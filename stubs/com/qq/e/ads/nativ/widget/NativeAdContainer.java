// Stand-in for the Tencent GDT ad SDK's NativeAdContainer: the FrameLayout a native unified ad is bound into.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Container that a {@link com.qq.e.ads.nativ.NativeUnifiedADData} is bound to; it adds the ad
 * logo here and watches it for exposure.
 */
public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}

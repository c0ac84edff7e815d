// Stand-in for the Tencent GDT ad SDK's NativeAdContainer: the FrameLayout a native unified ad is bound into.
package com.qq.e.ads.nativ.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdContainer extends FrameLayout {
    public NativeAdContainer(Context context) {
        super(context);
    }
}

// Stand-in for the Tencent GDT ad SDK's NativeExpressADView: a rendered express ad that reports render, exposure, click, overlay and close.
package com.qq.e.ads.nativ;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/**
 * Takes the ad size's height. A click reports onADClicked and onADOpenOverlay and opens a landing
 * page dialog whose dismissal reports onADCloseOverlay; a click on the close child reports
 * onADClosed.
 */
public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD owner;
    private final AdData boundData;

    NativeExpressADView(Context context, NativeExpressAD owner, AdData boundData) {
        super(context);
        this.owner = owner;
        this.boundData = boundData;
        setMinimumHeight(Math.round(Math.max(owner.adSize.height, 0) * getResources().getDisplayMetrics().density));
        View close = new View(context);
        close.setOnClickListener(v -> owner.listener.onADClosed(this));
        addView(close, new LayoutParams(48, 48, Gravity.END));
        setOnClickListener(v -> {
            owner.listener.onADClicked(this);
            owner.listener.onADOpenOverlay(this);
            Dialog landingPage = new Dialog(context);
            landingPage.setOnDismissListener(d -> owner.listener.onADCloseOverlay(this));
            landingPage.show();
        });
    }

    public AdData getBoundData() {
        return boundData;
    }

    /** A width or height of 0 fails; otherwise exposure follows once the view is attached. */
    public void render() {
        if (owner.adSize.width == 0 || owner.adSize.height == 0) {
            owner.listener.onRenderFail(this);
            return;
        }
        owner.listener.onRenderSuccess(this);
        post(() -> owner.listener.onADExposure(this));
    }
}

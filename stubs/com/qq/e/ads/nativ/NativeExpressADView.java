// Stand-in for the Tencent GDT ad SDK's NativeExpressADView: a rendered express ad that reports render, exposure, click, overlay and close.
package com.qq.e.ads.nativ;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.pi.AdData;

import java.util.function.Consumer;

/**
 * One loaded express ad. Every event goes to the listener of the {@link NativeExpressAD} that
 * loaded it, in a main-looper message, with this view as argument.
 */
public class NativeExpressADView extends FrameLayout {
    /** Height in dp of the placeholder when the ad size asks for automatic height. */
    private static final int AUTO_HEIGHT_DP = 180;

    private final NativeExpressAD owner;
    private final AdData boundData;
    private boolean rendered;
    private boolean exposed;
    private Dialog overlay;

    NativeExpressADView(Context context, NativeExpressAD owner, AdData boundData) {
        super(context);
        this.owner = owner;
        this.boundData = boundData;
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                maybeExpose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** Returns the ad's title, description and pattern type. */
    public AdData getBoundData() {
        return boundData;
    }

    /**
     * From a main-looper message: reports onRenderFail when the ad size's width or height is 0;
     * otherwise draws a solid placeholder with a small "close" child, reports onRenderSuccess,
     * and reports onADExposure once the view is (or later gets) attached to a window. Exposure is
     * reported once per view. After rendering, a click on the view reports onADClicked and
     * onADOpenOverlay and opens a landing-page dialog whose dismissal reports onADCloseOverlay
     * (while that dialog is open a click reports only onADClicked); a click on the close child
     * reports onADClosed.
     */
    public void render() {
        owner.getMainHandler().post(() -> {
            ADSize size = owner.getAdSize();
            if (size == null || size.getWidth() == 0 || size.getHeight() == 0) {
                dispatch(l -> l.onRenderFail(this));
                return;
            }
            if (!rendered) {
                rendered = true;
                drawPlaceholder(size);
            }
            dispatch(l -> l.onRenderSuccess(this));
            maybeExpose();
        });
    }

    private void drawPlaceholder(ADSize size) {
        View placeholder = new View(getContext());
        placeholder.setBackgroundColor(Color.rgb(0x8E, 0x24, 0xAA));
        int width = size.getWidth() > 0 ? dp(size.getWidth()) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = dp(size.getHeight() > 0 ? size.getHeight() : AUTO_HEIGHT_DP);
        addView(placeholder, new LayoutParams(width, height));

        TextView close = new TextView(getContext());
        close.setText("\u00D7");
        close.setContentDescription("close");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        close.setGravity(Gravity.CENTER);
        close.setOnClickListener(v -> dispatch(l -> l.onADClosed(this)));
        addView(close, new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));

        setOnClickListener(v -> onAdClick());
    }

    private void onAdClick() {
        if (overlay != null && overlay.isShowing()) {
            dispatch(l -> l.onADClicked(this));
            return;
        }
        dispatch(l -> {
            l.onADClicked(this);
            l.onADOpenOverlay(this);
        });
        Dialog dialog = new Dialog(getContext());
        TextView page = new TextView(getContext());
        page.setText(boundData.getTitle());
        page.setBackgroundColor(Color.WHITE);
        dialog.setContentView(page);
        dialog.setOnDismissListener(d -> dispatch(l -> l.onADCloseOverlay(this)));
        overlay = dialog;
        dialog.show();
    }

    private void maybeExpose() {
        if (rendered && !exposed && isAttachedToWindow()) {
            exposed = true;
            dispatch(l -> l.onADExposure(this));
        }
    }

    private void dispatch(Consumer<NativeExpressAD.NativeExpressADListener> event) {
        owner.getMainHandler().post(() -> {
            NativeExpressAD.NativeExpressADListener listener = owner.getListener();
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

// Stand-in for the ByteDance (TT) ad SDK's TTInteractionAd: shows a dialog ad and reports show, click and dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.function.Consumer;

/**
 * A loaded interaction ad, shown as a {@link Dialog} holding one plain solid view. The dialog
 * reports onAdShow when shown; a click on the view reports onAdClicked and dismisses the dialog;
 * any dismissal reports onAdDismiss.
 */
public class TTInteractionAd {
    private final AdSlot slot;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;

    TTInteractionAd(AdSlot slot) {
        this.slot = slot;
    }

    /** Sets the listener for show, click and dismiss; events read it when delivered. */
    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the ad dialog over the activity, from a main-looper message. Nothing happens for a
     * null, finishing or destroyed activity.
     */
    public void showInteractionAd(Activity activity) {
        if (activity == null) {
            return;
        }
        mainHandler.post(() -> {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Dialog dialog = new Dialog(activity);
            FrameLayout content = new FrameLayout(activity);
            content.setBackgroundColor(Color.rgb(0xFB, 0x8C, 0x00));
            content.setContentDescription("Interaction ad " + slot.getCodeId());
            float density = activity.getResources().getDisplayMetrics().density;
            dialog.setContentView(content, new ViewGroup.LayoutParams(
                    Math.round(300 * density), Math.round(250 * density)));
            content.setOnClickListener(v -> {
                dispatch(AdInteractionListener::onAdClicked);
                dialog.dismiss();
            });
            dialog.setOnShowListener(d -> dispatch(AdInteractionListener::onAdShow));
            dialog.setOnDismissListener(d -> dispatch(AdInteractionListener::onAdDismiss));
            dialog.show();
        });
    }

    private void dispatch(Consumer<AdInteractionListener> event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }

    /** Receives an interaction ad's display events. */
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }
}

// Stand-in for the ByteDance (TT) ad SDK's TTInteractionAd: shows a dialog ad and reports show, click and dismiss.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

// A tap on the dialog's view reports onAdClicked and dismisses the dialog.
public class TTInteractionAd {
    private AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInteractionAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        View content = new View(activity);
        content.setOnClickListener(v -> {
            listener.onAdClicked();
            dialog.dismiss();
        });
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdDismiss());
        dialog.show();
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();
    }
}

// Stand-in for the Tencent GDT ad SDK's NativeExpressAD: loads native express ad views for a position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/** Every view it loads reports its events to this loader's listener, passing the view itself. */
public class NativeExpressAD {
    private final Context context;
    final ADSize adSize;
    private final String posId;
    final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId,
            NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * This stub ignores the policy, while the SDK uses it to decide whether app downloads ask the
     * user first.
     */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
    }

    /** An empty position id reports onNoAD(4001); otherwise onADLoaded with count views. */
    public void loadAD(int count) {
        // This stub builds the ads on the device from the position id, instead of requesting them
        // over the network as the SDK does.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(4001, "empty pos id"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                int index = i;
                views.add(new NativeExpressADView(context, this, new AdData() {
                    @Override
                    public String getTitle() {
                        return posId + " express ad " + index;
                    }

                    @Override
                    public String getDesc() {
                        return "Description of " + getTitle();
                    }

                    @Override
                    public int getAdPatternType() {
                        return index % 4 + 1;
                    }
                }));
            }
            listener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onNoAD(AdError error);
    }
}

// Stand-in for the Tencent GDT ad SDK's NativeExpressAD: loads native express ad views for a position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native express ads. Every view it loads reports its events to this loader's listener,
 * passing the view itself.
 */
public class NativeExpressAD {
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    private final NativeExpressADListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;

    /** The context (an Activity) is used to build the ad views; appId is not checked. */
    public NativeExpressAD(Context context, ADSize adSize, String appId, String posId,
            NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    /** Stores the download confirmation policy; the stand-in's ads download nothing. */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.downAPPConfirmPolicy = policy;
    }

    /**
     * From a main-looper message: with an empty position id reports onNoAD(4001); otherwise
     * reports onADLoaded with {@code count} new views (none when count is 0 or less), the one at
     * index i bound to data titled "&lt;posId&gt; express ad i+1" with pattern type cycling 1, 4, 3, 2.
     */
    public void loadAD(int count) {
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.ERROR_INVALID_PARAM, "empty pos id"));
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, this, new ExpressAdData(posId, i)));
            }
            listener.onADLoaded(views);
        });
    }

    ADSize getAdSize() {
        return adSize;
    }

    NativeExpressADListener getListener() {
        return listener;
    }

    Handler getMainHandler() {
        return mainHandler;
    }

    /** Data of the i-th loaded express ad, derived from the position id and index. */
    private static final class ExpressAdData implements AdData {
        private static final int[] PATTERNS = {1, 4, 3, 2};
        private final String title;
        private final String desc;
        private final int patternType;

        ExpressAdData(String posId, int index) {
            this.title = posId + " express ad " + (index + 1);
            this.desc = "Description of " + title;
            this.patternType = PATTERNS[index % PATTERNS.length];
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDesc() {
            return desc;
        }

        @Override
        public int getAdPatternType() {
            return patternType;
        }
    }

    /** Receives the load result and every loaded view's events. */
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

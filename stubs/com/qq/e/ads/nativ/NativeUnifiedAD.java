// Stand-in for the Tencent GDT ad SDK's NativeUnifiedAD: loads self-rendered native ads for a position id.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads native unified ads whose values are derived from the position id and each ad's index.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownAPPConfirmPolicy downAPPConfirmPolicy = DownAPPConfirmPolicy.Default;
    private int videoPlayPolicy;
    private int videoADContainerRender;
    private int maxVideoDuration;

    /** The context and app id are accepted as the real SDK takes them; neither is used. */
    public NativeUnifiedAD(Context context, String appId, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    /** Stores the download confirmation policy; app-ad downloads start on click either way. */
    public void setDownAPPConfirmPolicy(DownAPPConfirmPolicy policy) {
        this.downAPPConfirmPolicy = policy;
    }

    /** Stores the video autoplay policy. */
    public void setVideoPlayPolicy(int policy) {
        this.videoPlayPolicy = policy;
    }

    /** Stores who renders the video container. */
    public void setVideoADContainerRender(int render) {
        this.videoADContainerRender = render;
    }

    /** Caps the video duration, in seconds, of the video ads loaded later; 0 or less means none. */
    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    /**
     * From a main-looper message: with an empty position id reports onNoAD(4001); otherwise
     * reports onADLoaded with {@code count} ads (none when count is 0 or less). See
     * {@link NativeUnifiedADData} for how their values are derived.
     */
    public void loadData(int count) {
        final int maxDuration = maxVideoDuration;
        mainHandler.post(() -> {
            if (listener == null) {
                return;
            }
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.ERROR_INVALID_PARAM, "empty pos id"));
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new NativeUnifiedADData(posId, i, maxDuration));
            }
            listener.onADLoaded(ads);
        });
    }
}

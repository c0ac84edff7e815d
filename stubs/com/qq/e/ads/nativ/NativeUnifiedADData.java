// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData: one self-rendered native ad that binds to a container and reports exposure, clicks and download status.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.Collections;
import java.util.List;

/** Every value follows from the position id and the ad's index in its load. */
public class NativeUnifiedADData {
    private final String posId;
    private final int index;
    private final int maxVideoDuration;
    private int appStatus;
    private NativeADEventListener listener;

    NativeUnifiedADData(String posId, int index, int maxVideoDuration) {
        this.posId = posId;
        this.index = index;
        this.maxVideoDuration = maxVideoDuration;
    }

    public String getTitle() {
        return posId + " native ad " + index;
    }

    public String getDesc() {
        return "Description of " + getTitle();
    }

    public String getIconUrl() {
        return "https://example.com/" + posId + "/" + index + "/icon.png";
    }

    public String getImgUrl() {
        return "https://example.com/" + posId + "/" + index + "/image.png";
    }

    public int getAdPatternType() {
        return index % 4 + 1;
    }

    public List<String> getImgList() {
        return Collections.singletonList(getImgUrl());
    }

    public int getECPM() {
        return 100 * (index + 1);
    }

    public String getECPMLevel() {
        return "L" + index;
    }

    public boolean isAppAd() {
        return index % 2 == 1;
    }

    /** 0 before any download, 4 once a click started the download. */
    public int getAppStatus() {
        return appStatus;
    }

    public long getDownloadCount() {
        return 1000L * index;
    }

    public int getAppScore() {
        return index % 6;
    }

    /** NaN unless the ad is an app ad. */
    public double getAppPrice() {
        return isAppAd() ? index : Double.NaN;
    }

    public int getVideoDuration() {
        return Math.min(5 * (index + 1), maxVideoDuration);
    }

    public int getPictureWidth() {
        return 160 * (index + 1);
    }

    public int getPictureHeight() {
        return 90 * (index + 1);
    }

    public int getVideoCurrentPosition() {
        return 0;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * No container or click views reports onADError(4001). Otherwise adds the ad logo to the
     * container, reports onADExposed once the container is attached to a window and onADClicked
     * on a click view's click; an app ad's first click also starts its download.
     */
    public void bindAdToView(Context context, NativeAdContainer container,
            FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (container == null || clickViews.isEmpty()) {
            listener.onADError(new AdError(4001, "nothing to bind to"));
            return;
        }
        if (logoParams == null) {
            container.addView(new View(context));
        } else {
            container.addView(new View(context), logoParams);
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                listener.onADClicked();
                if (isAppAd() && appStatus == 0) {
                    appStatus = 4;
                    listener.onADStatusChanged();
                }
            });
        }
        container.post(() -> listener.onADExposed());
    }
}

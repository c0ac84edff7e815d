// Stand-in for the Tencent GDT ad SDK's NativeUnifiedADData: one self-rendered native ad that binds to a container and reports exposure, clicks and download status.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * One loaded native ad; the i-th ad of a load for position id P has:
 * <ul>
 * <li>title "P native ad i+1", desc "Description of " + title;</li>
 * <li>pattern type cycling 1, 4, 3, 2 (two images, one image, three images, video); URLs under
 * https://example.com/gdt/P/i+1/, with three images in getImgList only for pattern 3;</li>
 * <li>eCPM 100 * (i+1), eCPM level "L1".."L3";</li>
 * <li>odd i: an app ad (download count 10000 * (i+1), score 1..5, price 0, status 0); even i:
 * not an app ad (price NaN, count and score 0);</li>
 * <li>video duration (seconds) 15 + i for video ads, capped by the loader's max duration, else
 * 0.</li>
 * </ul>
 * Events go to the listener set with {@link #setNativeAdEventListener}, in main-looper messages,
 * read when delivered.
 */
public class NativeUnifiedADData {
    /** App status before any download. */
    private static final int APP_STATUS_NOT_INSTALLED = 0;
    /** App status once a click started the download. */
    private static final int APP_STATUS_DOWNLOADING = 4;
    private static final int PATTERN_3IMAGE = 3;
    private static final int PATTERN_VIDEO = 2;
    private static final int[] PATTERNS = {1, 4, PATTERN_3IMAGE, PATTERN_VIDEO};

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String title;
    private final String desc;
    private final String iconUrl;
    private final String imgUrl;
    private final List<String> imgList;
    private final int adPatternType;
    private final int ecpm;
    private final String ecpmLevel;
    private final boolean appAd;
    private final long downloadCount;
    private final int appScore;
    private final double appPrice;
    private final int videoDuration;
    private final int pictureWidth;
    private final int pictureHeight;
    private int appStatus = APP_STATUS_NOT_INSTALLED;
    private boolean exposed;
    private NativeADEventListener listener;
    private View logoView;
    private List<View> boundClickViews = Collections.emptyList();
    private NativeAdContainer watchedContainer;
    private View.OnAttachStateChangeListener exposureWatcher;

    NativeUnifiedADData(String posId, int index, int maxVideoDuration) {
        int n = index + 1;
        this.title = posId + " native ad " + n;
        this.desc = "Description of " + title;
        String base = "https://example.com/gdt/" + URLEncoder.encode(posId, StandardCharsets.UTF_8).replace("+", "%20")
                + "/" + n + "/";
        this.iconUrl = base + "icon.png";
        this.adPatternType = PATTERNS[index % PATTERNS.length];
        if (adPatternType == PATTERN_3IMAGE) {
            List<String> images = new ArrayList<>();
            for (int k = 1; k <= 3; k++) {
                images.add(base + "image" + k + ".png");
            }
            this.imgList = Collections.unmodifiableList(images);
            this.imgUrl = images.get(0);
            this.pictureWidth = 228;
            this.pictureHeight = 150;
        } else {
            this.imgList = Collections.emptyList();
            this.imgUrl = base + "image.png";
            this.pictureWidth = 1280;
            this.pictureHeight = 720;
        }
        this.ecpm = 100 * n;
        this.ecpmLevel = "L" + (1 + index % 3);
        this.appAd = index % 2 == 1;
        this.downloadCount = appAd ? 10_000L * n : 0L;
        this.appScore = appAd ? 1 + index % 5 : 0;
        this.appPrice = appAd ? 0.0 : Double.NaN;
        int duration = 0;
        if (adPatternType == PATTERN_VIDEO) {
            duration = 15 + index;
            if (maxVideoDuration > 0) {
                duration = Math.min(duration, maxVideoDuration);
            }
        }
        this.videoDuration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /** 1 two images two texts, 2 video, 3 three images, 4 one image two texts. */
    public int getAdPatternType() {
        return adPatternType;
    }

    /** The three image URLs of a three-image ad; empty for the other patterns. */
    public List<String> getImgList() {
        return imgList;
    }

    public int getECPM() {
        return ecpm;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public boolean isAppAd() {
        return appAd;
    }

    /** 0 before any download, 4 once a click started the download. */
    public int getAppStatus() {
        return appStatus;
    }

    public long getDownloadCount() {
        return downloadCount;
    }

    public int getAppScore() {
        return appScore;
    }

    /** 0 for app ads, NaN for the others. */
    public double getAppPrice() {
        return appPrice;
    }

    /** Video length in seconds; 0 unless the pattern type is video. */
    public int getVideoDuration() {
        return videoDuration;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    /** Always 0: the stand-in plays no video. */
    public int getVideoCurrentPosition() {
        return 0;
    }

    /** Sets the listener for exposure, click, error and status change. */
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the ad to the container. A null container or a null or empty clickViews reports
     * onADError(4001) and binds nothing. Otherwise it adds a small solid logo view to the
     * container with logoParams (bottom|end, 46x14 dp when null), makes a click on each click
     * view report onADClicked (for an app ad the first such click also starts the download: the
     * status becomes 4 and onADStatusChanged follows), and reports onADExposed once the container
     * is attached to a window, at once when it already is. Exposure is reported once per ad.
     * Binding again moves the logo and drops the earlier click views' listeners.
     */
    public void bindAdToView(Context context, NativeAdContainer container,
            FrameLayout.LayoutParams logoParams, List<View> clickViews) {
        if (container == null || clickViews == null || clickViews.isEmpty()) {
            String msg = container == null ? "container is null" : "click views are empty";
            dispatch(l -> l.onADError(new AdError(AdError.ERROR_INVALID_PARAM, msg)));
            return;
        }
        Context viewContext = context != null ? context : container.getContext();

        if (logoView == null) {
            logoView = new View(viewContext);
            logoView.setBackgroundColor(Color.rgb(0x60, 0x60, 0x60));
            logoView.setContentDescription("ad logo");
        } else if (logoView.getParent() instanceof ViewGroup) {
            ((ViewGroup) logoView.getParent()).removeView(logoView);
        }
        FrameLayout.LayoutParams params = logoParams;
        if (params == null) {
            float density = viewContext.getResources().getDisplayMetrics().density;
            params = new FrameLayout.LayoutParams(Math.round(46 * density), Math.round(14 * density),
                    Gravity.BOTTOM | Gravity.END);
        }
        container.addView(logoView, params);

        for (View old : boundClickViews) {
            if (old != null) {
                old.setOnClickListener(null);
            }
        }
        boundClickViews = new ArrayList<>(clickViews);
        for (View view : boundClickViews) {
            if (view != null) {
                view.setOnClickListener(v -> onClick());
            }
        }

        watchForExposure(container);
    }

    private void onClick() {
        dispatch(NativeADEventListener::onADClicked);
        if (appAd && appStatus == APP_STATUS_NOT_INSTALLED) {
            appStatus = APP_STATUS_DOWNLOADING;
            dispatch(NativeADEventListener::onADStatusChanged);
        }
    }

    private void watchForExposure(NativeAdContainer container) {
        if (watchedContainer != null && exposureWatcher != null) {
            watchedContainer.removeOnAttachStateChangeListener(exposureWatcher);
            watchedContainer = null;
            exposureWatcher = null;
        }
        if (exposed) {
            return;
        }
        if (container.isAttachedToWindow()) {
            expose();
            return;
        }
        exposureWatcher = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                watchedContainer = null;
                exposureWatcher = null;
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        };
        watchedContainer = container;
        container.addOnAttachStateChangeListener(exposureWatcher);
    }

    private void expose() {
        if (exposed) {
            return;
        }
        exposed = true;
        dispatch(NativeADEventListener::onADExposed);
    }

    private void dispatch(Consumer<NativeADEventListener> event) {
        mainHandler.post(() -> {
            if (listener != null) {
                event.accept(listener);
            }
        });
    }
}

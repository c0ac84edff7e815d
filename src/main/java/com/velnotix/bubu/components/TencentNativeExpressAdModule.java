/*
 * Loads native express ads through the ad SDK for a React caller and keeps them for later
 * rendering. loadAd builds an SDK request with a size taken from the adSize map, plus a listener.
 * When ads arrive, each one is wrapped in an ExpressAdWrapper and the list is stored in AdManager
 * under the caller's id. The promise then resolves with one map per ad holding id, index and any
 * bound title, description and pattern type. Later SDK callbacks are routed by id through
 * notifyAdEvent to the stored wrappers, and onNoAD rejects the promise.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.support.v4.util.Consumer;

import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.ExpressAdHolder;
import com.velnotix.bubu.ad.ExpressAdWrapper;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class TencentNativeExpressAdModule extends AdModuleBase {
    public TencentNativeExpressAdModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Every wrapper stored under id receives the event along with the adView that fired it.
     * Nothing happens if no holder is stored under that id.
     */
    private void notifyAdEvent(String id, Consumer<ExpressAdWrapper> consumer) {
        ExpressAdHolder holder = (ExpressAdHolder) AdManager.getInstance().get(id);
        if (holder == null) {
            return;
        }
        for (ExpressAdWrapper wrapper : holder.getValue()) {
            consumer.accept(wrapper);
        }
    }

    @Override
    @ReactMethod
    public void loadAd(String id, String codeId, ReadableMap adSize, Promise promise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            promise.reject(new IllegalStateException("Called outside activity."));
            return;
        }

        // Width stays -1 and height stays -2 when their key is missing or the value is not
        // positive; for example, {width: 300} gives ADSize(300, -2).
        int width = -1;
        if (adSize.hasKey("width") && adSize.getInt("width") > 0) {
            width = adSize.getInt("width");
        }
        int height = -2;
        if (adSize.hasKey("height") && adSize.getInt("height") > 0) {
            height = adSize.getInt("height");
        }

        // Defaults to one ad. In onADLoaded it only presizes the result list, because the SDK may
        // return fewer ads.
        int adCount = adSize.hasKey("adCount") ? adSize.getInt("adCount") : 1;

        NativeExpressAD nativeExpressAD = new NativeExpressAD(currentActivity, new ADSize(width, height), "YOUR_TENCENT_APP_ID", codeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                WritableArray data = new WritableNativeArray();
                // Wrappers and maps are built in the SDK's list order, so the index sent to JS is
                // the wrapper's position in this list. The view manager's adData prop uses that
                // index to pick the wrapper back out.
                List<ExpressAdWrapper> value = new ArrayList<>(adCount);
                for (int i = 0; i < list.size(); i++) {
                    WritableMap map = new WritableNativeMap();
                    map.putString("id", id);
                    map.putInt("index", i);

                    NativeExpressADView view = list.get(i);
                    AdData viewData = view.getBoundData();
                    if (viewData != null) {
                        map.putString("title", viewData.getTitle());
                        map.putString("description", viewData.getDesc());
                        map.putInt("adPatternType", viewData.getAdPatternType());
                    }
                    value.add(new ExpressAdWrapper(view));
                    data.pushMap(map);
                }

                // The holder is stored before the promise resolves, so a view given an id and
                // index from the resolved data can find its wrapper.
                AdHolder<List<ExpressAdWrapper>> holder = new ExpressAdHolder();
                holder.setValue(value);
                AdManager.getInstance().put(id, holder);
                promise.resolve(data);
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.renderFail(adView));
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.renderSuccess(adView));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.exposure(adView));
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.clicked(adView));
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.closed(adView));
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.leftApplication(adView));
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.openOverlay(adView));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
                notifyAdEvent(id, wrapper -> wrapper.closeOverlay(adView));
            }

            @Override
            public void onNoAD(AdError adError) {
                // The numeric error code is turned into a string because reject takes a string
                // code; for example, code 5004 becomes "5004".
                promise.reject("" + adError.getErrorCode(), adError.getErrorMsg());
            }
        });
        nativeExpressAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        // The listener answers this request through onADLoaded, which resolves the promise, or
        // onNoAD, which rejects it.
        nativeExpressAD.loadAD(adCount);
    }
}

/*
 * Loads native feed ads from the ad SDK and returns them to JavaScript as plain maps, while
 * keeping the SDK objects for later use. On load, each NativeUnifiedADData produces one map,
 * tagged with adId and its list index, and one FeedAdItem. The FeedAdItem list goes into a
 * NativeAdHolder stored in AdManager under adId. The promise resolves with the array of maps, or
 * rejects with the SDK error code when no ad is returned.
 */
package com.velnotix.bubu.components;

import android.app.Activity;

import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.FeedAdItem;
import com.velnotix.bubu.ad.NativeAdHolder;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentNativeAdModule extends AdModuleBase {
    public TencentNativeAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Fixed integer values are exported under these pattern names. The values do not follow
     * declaration order: NATIVE_1IMAGE_2TEXT is 4, while NATIVE_3IMAGE is 3.
     */
    @Override
    public Map<String, Object> getConstants() {
        Map<String, Object> constants = new HashMap<>();
        constants.put("NATIVE_2IMAGE_2TEXT", 1);
        constants.put("NATIVE_1IMAGE_2TEXT", 4);
        constants.put("NATIVE_3IMAGE", 3);
        constants.put("NATIVE_VIDEO", 2);
        return constants;
    }

    @ReactMethod
    @Override
    public void loadAd(final String adId, String posId, ReadableMap options, Promise promise) {
        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject(new IllegalStateException("Call outside activity"));
            return;
        }
        // adCount defaults to 1 and is passed to loadData. maxVideoDuration defaults to 0, which
        // skips the setMaxVideoDuration call below.
        int adCount = options.hasKey("adCount") ? options.getInt("adCount") : 1;
        int maxVideoDuration = options.hasKey("maxVideoDuration") ? options.getInt("maxVideoDuration") : 0;

        NativeUnifiedAD ad = new NativeUnifiedAD(activity, "YOUR_GDT_APP_ID", posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> nativeUnifiedADData) {
                List<FeedAdItem> feedAdItems = new ArrayList<>();
                WritableArray arr = new WritableNativeArray();
                for (NativeUnifiedADData data : nativeUnifiedADData) {
                    WritableMap map = this.toWritableMap(data);
                    map.putString("id", adId);
                    // The index comes from indexOf on the loaded list. FeedAdItems are added in
                    // the same loop order, so the maps and the stored items follow one sequence.
                    map.putInt("index", nativeUnifiedADData.indexOf(data));
                    arr.pushMap(map);
                    feedAdItems.add(new FeedAdItem(data));
                }
                AdHolder<List<FeedAdItem>> holder = new NativeAdHolder();
                holder.setAd(feedAdItems);
                // A new holder replaces any earlier one under adId, so a second load with the same
                // adId drops the first batch.
                AdManager.getInstance().put(adId, holder);
                promise.resolve(arr);
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK error code becomes the rejection code as a string.
                promise.reject(String.valueOf(adError.getErrorCode()), adError.getErrorMsg());
            }

            private WritableMap toWritableMap(NativeUnifiedADData data) {
                WritableMap map = new WritableNativeMap();
                map.putString("title", data.getTitle());
                map.putString("description", data.getDesc());
                map.putString("icon", data.getIconUrl());
                map.putString("image", data.getImgUrl());
                map.putInt("adPatternType", data.getAdPatternType());
                WritableArray imgList = new WritableNativeArray();
                for (String imageUrl : data.getImgList()) {
                    imgList.pushString(imageUrl);
                }
                map.putArray("images", imgList);
                map.putInt("eCPM", data.getECPM());
                map.putString("eCPMLevel", data.getECPMLevel());
                map.putBoolean("isAppAd", data.isAppAd());
                map.putInt("appStatus", data.getAppStatus());
                map.putDouble("downloadCount", data.getDownloadCount());
                map.putInt("appScore", data.getAppScore());
                // A price that is NaN is sent as -1. Any other price is passed through unchanged.
                map.putDouble("appPrice", Double.isNaN(data.getAppPrice()) ? -1 : data.getAppPrice());
                map.putInt("videoDuration", data.getVideoDuration());
                map.putInt("imageWidth", data.getPictureWidth());
                map.putInt("imageHeight", data.getPictureHeight());
                map.putInt("videoCurrentPosition", data.getVideoCurrentPosition());
                return map;
            }
        });
        // The download, video play and render policies are set before loadData, so they are in
        // place for this load.
        ad.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.NOConfirm);
        ad.setVideoPlayPolicy(1);
        ad.setVideoADContainerRender(1);
        if (maxVideoDuration > 0) {
            ad.setMaxVideoDuration(maxVideoDuration);
        }
        // Starts the request. The result arrives later in onADLoaded or onNoAD, and one of them
        // settles the promise.
        ad.loadData(adCount);
    }
}

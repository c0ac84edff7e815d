package com.velnotix.bubu.view;

import android.content.Context;

import com.velnotix.bubu.ad.AdHolder;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.FeedAdItem;
import com.velnotix.bubu.ad.NativeAdHolder;
import com.velnotix.bubu.components.NativeAdViewListener;
import com.facebook.react.bridge.ReadableMap;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;

public class AdContainerView extends NativeAdContainer {
  private NativeAdViewListener adDisplayHelper;
  private FeedAdItem adData;

  public AdContainerView(Context context) {
    super(context);
    adDisplayHelper = new NativeAdViewListener(this);
  }

  public void setAdData(ReadableMap adData) {
    if (adData == null || !adData.hasKey("id")) {
      return;
    }
    // The cast throws ClassCastException if the ad under this id is not a NativeAdHolder.
    AdHolder ad = (NativeAdHolder) AdManager.getInstance().get(adData.getString("id"));
    if (ad == null) {
      return;
    }
    FeedAdItem adItem = (FeedAdItem) ((List) ad.getValue()).get(adData.getInt("index"));
    // The same item object already bound is not bound again.
    if(adItem == this.adData) {
      return;
    }
    this.adData = adItem;
    NativeAdViewListener listener = this.adDisplayHelper;
    // Extra data goes to the listener before it is attached and the view bound; logoLayout is
    // optional.
    listener.setExtraData(adData);
    adItem.setListener(listener);
    adItem.bindView(this, adData.hasKey("logoLayout")
      ? adData.getMap("logoLayout") : null);
  }
}

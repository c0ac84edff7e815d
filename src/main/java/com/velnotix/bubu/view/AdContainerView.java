/*
 * Binds a feed ad item to this container. The item is looked up in AdManager by the map's id and
 * index, and its events go to a NativeAdViewListener that carries the map as extra data. Calls
 * without an id, or for an unknown holder, change nothing.
 */
package com.velnotix.bubu.view;

import android.content.Context;

import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.ad.FeedAdItem;
import com.velnotix.bubu.ad.NativeAdHolder;
import com.velnotix.bubu.components.NativeAdViewListener;
import com.facebook.react.bridge.ReadableMap;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainerView extends NativeAdContainer {
  private NativeAdViewListener listener;
  private FeedAdItem adData;

  public AdContainerView(Context context) {
    super(context);
    listener = new NativeAdViewListener(this);
  }

  public void setAdData(ReadableMap adData) {
    if (adData == null || !adData.hasKey("id")) {
      return;
    }
    NativeAdHolder holder = (NativeAdHolder) AdManager.getInstance().get(adData.getString("id"));
    if (holder == null) {
      return;
    }
    FeedAdItem adItem = holder.getValue().get(adData.getInt("index"));
    // This is a reference comparison: passing the same id and index again skips both rebinding and
    // the listener update.
    if(adItem == this.adData) {
      return;
    }
    this.adData = adItem;
    listener.setExtraData(adData);
    adItem.setListener(listener);
    adItem.bindView(this, adData.hasKey("logoLayout")
      ? adData.getMap("logoLayout") : null);
  }
}

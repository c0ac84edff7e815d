/*
 * Hosts a native ad from AdManager, chosen by the id and index in a React prop map. It forwards
 * the ad's show, click and download callbacks to JavaScript as events whose payload includes the
 * map's fields. The register methods record which roles this view should play, so setAdData can
 * apply them again to each newly bound ad. A GestureDetector turns single taps into performClick.
 * The view must be created with a ReactContext, because events are sent through its
 * RCTEventEmitter under this view's id.
 */
package com.velnotix.bubu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.velnotix.bubu.ad.AdBinding;
import com.velnotix.bubu.ad.AdGroup;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.components.AppDownloadListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.f_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReactAdView extends f_2 {
  /**
   * A set, so a role registered more than once is applied only once on each rebind.
   */
  private Set<String> registeredEvents;
  private AdBinding nativeAd;
  private ReadableMap adData;

  private void sendEvent(String event) {
    emitEvent(event, new WritableNativeMap());
  }

  private void emitEvent(String event, WritableMap data) {
    ReactContext reactContext = (ReactContext) getContext();
    // Callers check adData before calling, and the map's fields are merged into every event
    // payload.
    data.merge(adData);
    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event, data);
  }

  // 记录注册过的视图，绑定新广告时重新注册
  public void registerClickView() {
    // With no ad bound yet, only the record is kept, and setAdData applies it once an ad is bound.
    if(nativeAd != null) {
      nativeAd.registerClickView(this);
    }
    registeredEvents.add("clickView");
  }

  public void registerCreativeView() {
    if(nativeAd != null) {
      nativeAd.registerCreativeView(this);
    }
    registeredEvents.add("creativeView");
  }

  public void registerDislikeView() {
    if(nativeAd != null) {
      nativeAd.registerDislikeView(this);
    }
    registeredEvents.add("dislikeView");
  }

  public ReactAdView(Context context) {
    super(context);
    registeredEvents = new HashSet<>();

    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return performClick();
      }
    });
  }

  /**
   * Has no initializer, so field initialization leaves the constructor's assignment in place.
   */
  private GestureDetector gestureDetector;

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // The detector's result is ignored, so the return value, and with it whether the event is
    // consumed, comes only from super.
    gestureDetector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  /**
   * Each callback is dropped while no ad data is set.
   */
  private TTNativeAd.AdInteractionListener interactionListener = new TTNativeAd.AdInteractionListener() {

    @Override
    public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
      if(adData != null) {
        sendEvent("topAdCreativeClick");
      }
    }

    @Override
    public void onAdShow(TTNativeAd ttNativeAd) {
      if(adData != null) {
        sendEvent("topAdShow");
      }
    }

    @Override
    public void onAdClicked(View view, TTNativeAd ttNativeAd) {
      if(adData != null) {
        sendEvent("topAdClicked");
      }
    }
  };

  private TTAppDownloadListener downloadListener = new AppDownloadListener() {
    @Override
    public void sendEvent(String event, WritableMap data) {
      // The mapping takes two steps, from string to code and then from code to event name. Unknown
      // strings get -1 and return without emitting; for example, ad_download_finished becomes 4
      // and then topDownloadFinished.
      int eventCode;
      switch(event) {
        case "ad_download_active":
          eventCode = 1;
          break;
        case "ad_download_idle":
          eventCode = 0;
          break;
        case "ad_download_paused":
          eventCode = 2;
          break;
        case "ad_download_failed":
          eventCode = 3;
          break;
        case "ad_download_installed":
          eventCode = 5;
          break;
        case "ad_download_finished":
          eventCode = 4;
          break;
        default:
          eventCode = -1;
          break;
      }

      String eventName;
      switch (eventCode) {
        case 0:
          eventName = "topDownloadIdle";
          break;
        case 1:
          eventName = "topDownloadActive";
          break;
        case 5:
          eventName = "topDownloadInstalled";
          break;
        case 4:
          eventName = "topDownloadFinished";
          break;
        case 3:
          eventName = "topDownloadFailed";
          break;
        case 2:
          eventName = "topDownloadPaused";
          break;
        default:
          return;
      }
      // Like the ad callbacks, dropped while no ad data is set.
      if(adData != null) {
        emitEvent(eventName, data);
      }
    }
  };

  public void setAdData(ReadableMap adData) {
    // A matching id and index counts as the same ad, so the call returns and any other changed
    // fields in the new map are not stored.
    if(this.adData != null && adData != null
      && TextUtils.equals(this.adData.getString("id"), adData.getString("id"))
      && this.adData.getInt("index") == adData.getInt("index")) {
      return;
    }
    this.adData = adData;
    AdManager manager = AdManager.getInstance();
    // The map is stored even when its ad group is missing or not loaded, and the ad is cleared. A
    // later call with the same id and index then returns at the first check without binding.
    if(adData == null || manager.getAd(adData.getString("id")) == null
      || !manager.getAd(adData.getString("id")).isLoaded()) {
      this.nativeAd = null;
      return;
    }
    // The index must lie within the group's ad list.
    this.nativeAd = (AdBinding) ((List) ((AdGroup)manager.getAd(adData.getString("id"))).getAds())
      .get(adData.getInt("index"));
    this.nativeAd.setAdInteractionListener(interactionListener);
    this.nativeAd.setDownloadListener(downloadListener);
    // Applies the roles recorded by the register methods to the newly bound ad.
    for(String eventType : registeredEvents) {
      switch(eventType) {
        case "clickView":
          this.nativeAd.registerClickView(this);
          break;
        case "creativeView":
          this.nativeAd.registerCreativeView(this);
          break;
        case "dislikeView":
          this.nativeAd.registerDislikeView(this);
          break;
      }
    }
  }
}

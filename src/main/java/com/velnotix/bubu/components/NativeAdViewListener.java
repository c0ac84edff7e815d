/*
 * Forwards the callbacks of a NativeADEventListener to JS as view events on the one View it was
 * built with. Each event is sent through the current ReactContext to that view's id, with any
 * extra data set through setExtraData merged into the payload.
 */
package com.velnotix.bubu.components;

import android.view.View;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class NativeAdViewListener implements NativeADEventListener {

  private View view;
  private ReadableMap extraData;

  public NativeAdViewListener(View view) {
    this.view = view;
  }

  /**
   * Maps the four event names to registrationName entries, the shape React Native uses for direct
   * events, so JS props with those names receive them.
   */
  public static Map<String, Object> buildEventConstants() {
    return MapBuilder.<String, Object>builder()
        .put("onAdShow", MapBuilder.of("registrationName", "onAdShow"))
        .put("onAdClicked", MapBuilder.of("registrationName", "onAdClicked"))
        .put("onAdError", MapBuilder.of("registrationName", "onAdError"))
        .put("onAdStatusChanged", MapBuilder.of("registrationName", "onAdStatusChanged"))
        .build();
  }

  private void sendEvent(String eventName) {
    sendEvent(eventName, new WritableNativeMap());
  }

  private void sendEvent(String eventName, WritableMap params) {
    // The cast assumes the application class implements ReactApplication; otherwise it throws
    // ClassCastException.
    ReactApplication application = (ReactApplication) this.view.getContext().getApplicationContext();
    ReactInstanceManager reactInstanceManager = application.getReactNativeHost().getReactInstanceManager();
    ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
    // If React Native has no current context yet, the event is dropped.
    if (reactContext == null) {
      return;
    }
    // Merging after the event fields are filled lets extraData keys overwrite any with the same
    // name; for example, an errorCode in extraData would replace the one from the SDK.
    params.merge(this.extraData);
    reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(this.view.getId(), eventName, params);
  }

  /**
   * Returns this so the extra data can be set in the same expression that creates the listener.
   */
  public NativeAdViewListener setExtraData(ReadableMap extraData) {
    this.extraData = extraData;
    return this;
  }

  @Override
  public void onADClicked() {
    sendEvent("onAdClicked");
  }

  @Override
  public void onADError(AdError error) {
    WritableMap errorParams = new WritableNativeMap();
    errorParams.putInt("errorCode", error.getErrorCode());
    errorParams.putString("errorMsg", error.getErrorMsg());
    sendEvent("onAdError", errorParams);
  }

  @Override
  public void onADExposed() {
    sendEvent("onAdShow");
  }

  @Override
  public void onADStatusChanged() {
    sendEvent("onAdStatusChanged");
  }

}

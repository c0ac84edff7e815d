/*
 * Turns download-progress callbacks from the ad SDK's TTAppDownloadListener into named events with
 * a WritableMap payload, and leaves delivery to the subclass that implements sendEvent. Each
 * callback builds a new map, fills in the values it receives and passes it on under an event type
 * that starts with ad_download_.
 */
package com.velnotix.bubu.components;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

public abstract class AppDownloadListener implements TTAppDownloadListener {

  /**
   * Subclasses decide where the event goes; every callback below calls this once, with a map it
   * has just built.
   */
  public abstract void sendEvent(String eventType, WritableMap params);

  @Override
  public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
    WritableMap params = new WritableNativeMap();
    // Byte counts arrive as long, but WritableMap has no long setter, so they travel as doubles,
    // which hold whole numbers exactly up to 2^53.
    params.putDouble("totalBytes", totalBytes);
    params.putDouble("currBytes", currBytes);
    params.putString("fileName", fileName);
    params.putString("appName", appName);
    sendEvent("ad_download_active", params);
  }

  @Override
  public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
    WritableMap params = new WritableNativeMap();
    params.putDouble("totalBytes", totalBytes);
    params.putDouble("currBytes", currBytes);
    params.putString("fileName", fileName);
    params.putString("appName", appName);
    sendEvent("ad_download_failed", params);
  }

  @Override
  public void onDownloadFinished(long totalBytes, String fileName, String appName) {
    WritableMap params = new WritableNativeMap();
    params.putDouble("totalBytes", totalBytes);
    params.putString("fileName", fileName);
    params.putString("appName", appName);
    sendEvent("ad_download_finished", params);
  }

  @Override
  public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    WritableMap params = new WritableNativeMap();
    params.putDouble("totalBytes", totalBytes);
    params.putDouble("currBytes", currBytes);
    params.putString("fileName", fileName);
    params.putString("appName", appName);
    sendEvent("ad_download_paused", params);
  }

  @Override
  public void onIdle() {
    // Idle carries no data; an empty map is still sent, so receivers get a non-null payload.
    WritableMap params = new WritableNativeMap();
    sendEvent("ad_download_idle", params);
  }

  @Override
  public void onInstalled(String fileName, String appName) {
    WritableMap params = new WritableNativeMap();
    params.putString("fileName", fileName);
    params.putString("appName", appName);
    sendEvent("ad_download_installed", params);
  }

}

/*
 * Starts a splash ad load sized to the current screen and passes the result to
 * SplashAdLoadListener. The same timeout goes to the SDK's load call and also schedules a handler
 * runnable that rejects the promise as a backstop. The listener removes that runnable when any SDK
 * callback arrives.
 */
package com.velnotix.bubu.components;

import android.app.Activity;
import android.graphics.Point;
import android.os.Handler;
import android.view.Display;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

public class SplashAdModule extends SplashAdModuleBase {
    public SplashAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    @Override
    public void loadAd(final String adId, String codeId, ReadableMap options, Promise promise) {
        int timeout;
        // The timeout is in milliseconds and defaults to 3000.
        if (options.hasKey("timeout")) {
            timeout = options.getInt("timeout");
        } else {
            timeout = 3000;
        }

        Activity activity = this.getCurrentActivity();
        if (activity == null) {
            promise.reject(new Exception("Activity is null."));
            return;
        }
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        int width = point.x;
        int height = point.y;
        // A size that is not positive falls back to 1080 by 1920.
        if (width <= 0) {
            width = 1080;
        }
        if (height <= 0) {
            height = 1920;
        }

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .build();
        // A plain new Handler() is tied to the calling thread's Looper, so the backstop runnable
        // runs on that thread.
        Handler handler = new Handler();
        Runnable runnable = () -> promise.reject(new IllegalStateException("timeout"));
        // Rejects if the SDK reports nothing within its timeout plus 200 ms.
        handler.postDelayed(runnable, timeout + 200);

        // The handler and runnable are passed to the listener so that it can cancel the backstop.
        // With the default timeout of 3000, the backstop would fire at 3200 ms.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(slot,
                new SplashAdLoadListener(this, handler, runnable, promise, adId),
                timeout);
    }
}

/*
 * Forwards analytics calls from JavaScript to the static methods c_2.a, a_2.a and b_2.a, then
 * resolves each promise with null once the call returns. Only statisticsPurchase catches failures:
 * a RuntimeException there is printed and becomes the rejection. In the other methods an exception
 * is not caught, so their promises are not settled by this code.
 */
package com.velnotix.bubu.components;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import d.k.a.b.d.c_2;
import d.k.a.b.g.a_2;
import d.k.a.b.g.b_2;

import org.json.JSONObject;

public class StatisticsModule extends ReactContextBaseJavaModule {
    public StatisticsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return StatisticsModule.class.getSimpleName();
    }

    @ReactMethod
    public void setUserUniqueId(String userId, Promise promise) {
        c_2.a(userId);
        promise.resolve(null);
    }

    @ReactMethod
    public void statistics(String eventName, ReadableMap eventData, Promise promise) {
        // The event payload is passed as a JSONObject built from eventData.toHashMap().
        a_2.a(eventName, new JSONObject(eventData.toHashMap()));
        promise.resolve(null);
    }

    @ReactMethod
    public void statisticsPurchase(ReadableMap purchaseInfo, Promise promise) {
        try {
            // success and currencyAmount are read without a hasKey check. The other fields are
            // optional: a missing string field is sent as null, and a missing contentNum is sent
            // as 1. A failed read lands in the catch below.
            boolean success = purchaseInfo.getBoolean("success");
            int currencyAmount = purchaseInfo.getInt("currencyAmount");
            b_2.a(
                    purchaseInfo.hasKey("contentType") ? purchaseInfo.getString("contentType") : null,
                    purchaseInfo.hasKey("contentName") ? purchaseInfo.getString("contentName") : null,
                    purchaseInfo.hasKey("contentId") ? purchaseInfo.getString("contentId") : null,
                    purchaseInfo.hasKey("contentNum") ? purchaseInfo.getInt("contentNum") : 1,
                    purchaseInfo.hasKey("paymentChannel") ? purchaseInfo.getString("paymentChannel") : null,
                    purchaseInfo.hasKey("currency") ? purchaseInfo.getString("currency") : null,
                    success,
                    currencyAmount
            );
            promise.resolve(null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            promise.reject(e);
        }
    }

    @ReactMethod
    public void statisticsRegister(String method, boolean success, Promise promise) {
        // Passes the registration method name and its success flag, in that order.
        b_2.a(method, success);
        promise.resolve(null);
    }
}

// Replacement for the statistics SDK's purchase and register entries (the SDK can't be had): logs each call.
package d.k.a.b.g;

import android.util.Log;

import java.util.Arrays;

public final class b_2 {
    public static void a(String contentType, String contentName, String contentId, int contentNum,
                         String paymentChannel, String currency, boolean success, int currencyAmount) {
        Log.i("Statistics", "purchase " + Arrays.asList(contentType, contentName, contentId, contentNum,
                paymentChannel, currency, success, currencyAmount));
    }

    public static void a(String method, boolean success) {
        Log.i("Statistics", "register " + method + " " + success);
    }
}

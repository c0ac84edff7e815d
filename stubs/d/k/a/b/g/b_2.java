// Replacement for the statistics SDK's purchase and register entries (the SDK can't be had): logs
// each call with its data.
package d.k.a.b.g;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    /** Records a purchase. */
    public static void a(String contentType, String contentName, String contentId, int contentNum,
                         String paymentChannel, String currency, boolean success, int currencyAmount) {
        Log.i("Statistics", "purchase contentType=" + contentType + " contentName=" + contentName
                + " contentId=" + contentId + " contentNum=" + contentNum + " paymentChannel=" + paymentChannel
                + " currency=" + currency + " success=" + success + " currencyAmount=" + currencyAmount);
    }

    /** Records a registration. */
    public static void a(String method, boolean success) {
        Log.i("Statistics", "register method=" + method + " success=" + success);
    }
}

// Replacement for the statistics SDK's user-id entry (the SDK can't be had): logs the call.
package d.k.a.b.d;

import android.util.Log;

public final class c_2 {
    public static void a(String userUniqueId) {
        Log.i("Statistics", "setUserUniqueId " + userUniqueId);
    }
}

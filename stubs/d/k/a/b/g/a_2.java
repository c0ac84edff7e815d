// Replacement for the statistics SDK's event entry (the SDK can't be had): logs the call.
package d.k.a.b.g;

import android.util.Log;

import org.json.JSONObject;

public final class a_2 {
    public static void a(String eventName, JSONObject eventData) {
        Log.i("Statistics", "event " + eventName + " " + eventData);
    }
}

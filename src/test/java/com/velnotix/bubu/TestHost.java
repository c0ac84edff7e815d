/*
 * Test helpers that start MainActivity under Robolectric and reach the React host the application
 * owns. launch sets the activity up, and instanceManager and context walk from the activity to the
 * current React context. calls reads what that context recorded as calls into JavaScript. The idle
 * helpers run queued main-looper work, so call them after anything that posts to the main thread
 * and before reading calls.
 */
package com.velnotix.bubu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the app as Android would and reads what reached JavaScript. */
public final class TestHost {
    private TestHost() {
    }

    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static ReactInstanceManager instanceManager(Activity activity) {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public static ReactApplicationContext context(Activity activity) {
        // getCurrentReactContext gives null if the host has not built a context yet, and the cast
        // passes that null through.
        return (ReactApplicationContext) instanceManager(activity).getCurrentReactContext();
    }

    public static ThemedReactContext themed(Activity activity) {
        // Pairs the application context with the activity, which is the kind of context view
        // managers receive when creating views.
        return new ThemedReactContext(context(activity), activity);
    }

    /** The calls to JavaScript of the given method ("emit", "receiveEvent"), as "arg0 arg1 ..." strings. */
    public static List<String> calls(Activity activity, String method) {
        // Keeps calls in recorded order. Each call's arguments are joined with spaces using
        // String.valueOf, so emit("show", payload) becomes "show" followed by the payload's string
        // form.
        return context(activity).getJSCalls().stream().filter(c -> c.method.equals(method))
                .map(c -> c.args.stream().map(String::valueOf).collect(Collectors.joining(" ")))
                .collect(Collectors.toList());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by ms and runs whatever falls due, for work posted with a
     * delay.
     */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A map as JavaScript hands it in: keys and values in turn, numbers as doubles. */
    public static WritableNativeMap map(Object... keysAndValues) {
        WritableNativeMap map = new WritableNativeMap();
        // Steps two at a time, so an odd number of arguments fails on the last key's missing
        // value, and a key that is not a String fails the cast.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            // Every Number is stored as a double, the way JavaScript passes numbers, so
            // map("width", 40) holds 40.0. Any value that is not a Number, Boolean or
            // WritableNativeMap falls through to putString and must be a String or null.
            if (value instanceof Number) {
                map.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Boolean) {
                map.putBoolean(key, (Boolean) value);
            } else if (value instanceof WritableNativeMap) {
                map.putMap(key, (WritableNativeMap) value);
            } else {
                map.putString(key, (String) value);
            }
        }
        return map;
    }
}

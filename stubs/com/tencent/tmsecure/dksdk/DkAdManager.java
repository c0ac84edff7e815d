// Stand-in for the DK ad SDK's DkAdManager: plays an ad of a given type and reports show, play and close against a daily allowance.
package com.tencent.tmsecure.dksdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tmsecure.dksdk.c.c_2;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

/**
 * Entry point of the DK SDK. Each ad type may be played {@value #DAILY_ALLOWANCE} times a day;
 * plays are counted per ad type and per application (the application context of the context
 * passed in), and the counts start again each calendar day.
 */
public final class DkAdManager {
    /** Plays of one ad type allowed per day. */
    public static final int DAILY_ALLOWANCE = 10;

    /** Load-failure kind for a null or empty ad type. */
    public static final int ERROR_EMPTY_AD_TYPE = 1;

    /** Load-failure kind when the ad type has no plays left today. */
    public static final int ERROR_NO_PLAYS_LEFT = 2;

    /** Scene reported with the shown callback. */
    private static final String SCENE_VIDEO = "video";

    /** Key for plays made with a null context. */
    private static final Object NO_APP = new Object();

    private static final Map<Object, DailyCounts> COUNTS = new WeakHashMap<>();

    private DkAdManager() {
    }

    /**
     * Plays an ad of adType, reporting to listener in main-looper messages; the play is counted
     * when this is called, so the events of successive calls arrive in call order. A null or empty
     * adType reports load failed ({@link #ERROR_EMPTY_AD_TYPE}); so does an ad type with no plays
     * left today ({@link #ERROR_NO_PLAYS_LEFT}). Otherwise, for play number n of the day, it
     * reports shown (scene "video"), played, then closed with success true, surplus
     * {@code DAILY_ALLOWANCE - n}, msg "task_&lt;adType&gt;_&lt;n&gt;", taskType adType and
     * position n.
     */
    public static void playAd(Context context, String adType, c_2 listener) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (adType == null || adType.isEmpty()) {
            post(handler, listener, l -> l.b("empty ad type", adType, ERROR_EMPTY_AD_TYPE));
            return;
        }
        int play = nextPlay(appKey(context), adType);
        if (play < 0) {
            post(handler, listener,
                    l -> l.b("no plays of " + adType + " left today", adType, ERROR_NO_PLAYS_LEFT));
            return;
        }
        post(handler, listener, l -> l.b(adType, SCENE_VIDEO));
        post(handler, listener, l -> l.a(adType));
        post(handler, listener, l -> l.a(adType, true, DAILY_ALLOWANCE - play,
                "task_" + adType + "_" + play, adType, play));
    }

    private static void post(Handler handler, c_2 listener, Consumer<c_2> event) {
        if (listener != null) {
            handler.post(() -> event.accept(listener));
        }
    }

    private static Object appKey(Context context) {
        if (context == null) {
            return NO_APP;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    /** Counts one play and returns its number for today, or -1 when none are left. */
    private static synchronized int nextPlay(Object app, String adType) {
        DailyCounts counts = COUNTS.computeIfAbsent(app, k -> new DailyCounts());
        LocalDate today = LocalDate.now();
        if (!today.equals(counts.day)) {
            counts.day = today;
            counts.plays.clear();
        }
        int done = counts.plays.getOrDefault(adType, 0);
        if (done >= DAILY_ALLOWANCE) {
            return -1;
        }
        counts.plays.put(adType, done + 1);
        return done + 1;
    }

    /** Plays per ad type on one day. */
    private static final class DailyCounts {
        LocalDate day;
        final Map<String, Integer> plays = new HashMap<>();
    }
}

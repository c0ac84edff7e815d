/*
 * Shows or removes an ongoing foreground notification, with title and text taken from start
 * intents. Those values are saved in private SharedPreferences, so a start with no explicit values
 * brings back the last state. Tapping the notification sends a broadcast to
 * OngoingBroadcastReceiver.
 */
package com.velnotix.bubu.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.velnotix.bubu.broadcast.OngoingBroadcastReceiver;
import com.velnotix.bubu.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OngoingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // use Intent to start / stop ongoing notification
        return null;
    }

    /**
     * The id is fixed for the process, so each startForeground call replaces the same notification
     * instead of adding another.
     */
    private final static int notificationId = OngoingService.class.hashCode();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences sharedPreferences = getSharedPreferences("ongoing_service", Context.MODE_PRIVATE);

        boolean running;
        String title, content;

        // A null intent, such as a system restart, or use_previous_setting (true unless set) reads
        // the stored values; the title falls back to the app name and the content to an empty
        // string.
        if (intent == null || intent.getBooleanExtra("use_previous_setting", true)) {
            running = sharedPreferences.getBoolean("ongoing_running", false);
            title = sharedPreferences.getString("ongoing_title", getString(R.string.app_name));
            if (title == null) title = "";
            content = sharedPreferences.getString("ongoing_content", "");
            if (content == null) content = "";
        } else {
            // Explicit values are saved with apply, so a later restart or previous-setting start
            // shows them again.
            running = intent.getBooleanExtra("running", false);
            title = intent.getStringExtra("title");
            if (title == null) title = "";
            content = intent.getStringExtra("content");
            if (content == null) content = "";

            sharedPreferences
                    .edit()
                    .putBoolean("ongoing_running", running)
                    .putString("ongoing_title", title)
                    .putString("ongoing_content", content)
                    .apply();
        }

        // stopForeground(true) removes the notification but leaves the service itself running.
        if (!running) {
            stopForeground(true);
        } else {
            // The tap intent uses request code 0 with FLAG_UPDATE_CURRENT, so repeated starts
            // reuse one pending broadcast.
            startForeground(notificationId,
                    new NotificationCompat.Builder(this, NotificationChannels.INSTANCE.getId(this))
                            .setSmallIcon(R.drawable.ic_notification)
                            .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                            .setContentTitle(title)
                            .setContentText(content)
                            .setPriority(NotificationCompat.PRIORITY_LOW)
                            .setContentIntent(PendingIntent.getBroadcast(
                                    this,
                                    0,
                                    new Intent(this, OngoingBroadcastReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT))
                            .build());
        }

        // The base class picks the restart mode, and that mode is why the null-intent case above
        // has to be handled.
        return super.onStartCommand(intent, flags, startId);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
    }
}

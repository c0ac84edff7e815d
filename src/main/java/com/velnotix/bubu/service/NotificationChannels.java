package com.velnotix.bubu.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.velnotix.bubu.R;

/**
 * The notification channel of the ongoing notification.
 */
public final class NotificationChannels {
    public static final NotificationChannels INSTANCE = new NotificationChannels();

    private static final String ONGOING_CHANNEL_ID = "ongoing";

    private NotificationChannels() {
    }

    /**
     * Makes the channel where Android has channels (API 26 on) and returns its id.
     */
    public String getId(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(ONGOING_CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        return ONGOING_CHANNEL_ID;
    }
}

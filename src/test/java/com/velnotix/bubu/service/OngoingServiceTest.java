/*
 * Robolectric tests for OngoingService that call onStartCommand directly on a created service.
 * Each result is checked through the shadow's last foreground notification and the
 * "ongoing_service" shared preferences. The set helper builds intents that carry their own
 * settings, while null or partial intents test the fallback to saved ones. The start helper turns
 * each outcome into a "title/text" string, with null meaning nothing is in the foreground.
 */
package com.velnotix.bubu.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OngoingServiceTest {
    private Application app;
    private OngoingService service;

    @Before
    public void setUp() {
        app = TestHost.launch().get().getApplication();
        service = Robolectric.buildService(OngoingService.class).create().get();
    }

    private static Intent set(boolean running, String title) {
        // With use_previous_setting set to false the service uses these extras; content is always
        // "C", so a shown notification reads "<title>/C".
        return new Intent().putExtra("use_previous_setting", false).putExtra("running", running)
                .putExtra("title", title).putExtra("content", "C");
    }

    /** Starts the service with the intent; the foreground notification's "title/text", or null. */
    private String start(Intent intent) {
        service.onStartCommand(intent, 0, 1);
        Notification n = shadowOf(service).getLastForegroundNotification();
        return n == null ? null : n.extras.get(Notification.EXTRA_TITLE) + "/" + n.extras.get(Notification.EXTRA_TEXT);
    }

    @Test
    public void runningIntentShowsOngoingNotificationAndSavesIt() throws Exception {
        // Throws NameNotFoundException, failing the test, if the package manager does not know the
        // service.
        app.getPackageManager().getServiceInfo(new ComponentName(app, OngoingService.class), 0);
        assertEquals("T/C", start(set(true, "T")));
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(2131099841, n.getSmallIcon().getResId());
        assertTrue(((BitmapDrawable) n.getLargeIcon().loadDrawable(app)).getBitmap()
                .sameAs(BitmapFactory.decodeResource(app.getResources(), 2131361792)));
        assertEquals(NotificationChannels.INSTANCE.getId(app), n.getChannelId());
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
        assertEquals(1, shadowOf(manager).size());
        // Only these three keys are stored; use_previous_setting itself is not saved.
        assertEquals(Map.of("ongoing_running", true, "ongoing_title", "T", "ongoing_content", "C"),
                app.getSharedPreferences("ongoing_service", 0).getAll());
    }

    @Test
    public void tappingTheNotificationOpensTheApp() throws Exception {
        start(set(true, "T"));
        shadowOf(service).getLastForegroundNotification().contentIntent.send();
        TestHost.idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savedSettingsAreReusedAndRunningFalseRemovesIt() {
        app.getSharedPreferences("ongoing_service", 0).edit().putBoolean("ongoing_running", true).commit();
        // Only running was saved, so the title falls back to "Bubu" and the text comes out empty.
        assertEquals("Bubu/", start(null));
        start(set(true, "T"));
        assertEquals("T/C", start(null));
        // Without use_previous_setting false, the extras are ignored: running false and title X
        // still give the saved T/C.
        assertEquals("T/C", start(new Intent().putExtra("running", false).putExtra("title", "X")));
        // With use_previous_setting false, running false ends the foreground notification, so
        // start returns null.
        assertEquals(null, start(set(false, "T")));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // The stop was saved, so a null intent brings nothing back.
        assertEquals(null, start(null));
    }
}

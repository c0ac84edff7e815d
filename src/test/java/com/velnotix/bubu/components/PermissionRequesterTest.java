/*
 * Checks the permission module against Robolectric's grants for the four permissions it exposes as
 * constants. checkPermissions splits them into granted and denied, and for each denied one it says
 * whether a rationale should be shown. requestPermissions asks the activity only for the denied
 * ones and resolves when the activity gets the answer. startPermissionSettingActivity opens the
 * app's details page and resolves on the next resume. Both request and settings reject when there
 * is no activity.
 */
package com.velnotix.bubu.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.facebook.react.bridge.PromiseImpl;
import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {
    /**
     * These are listed in the order the module reports them, and every expected list below keeps
     * that order.
     */
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private ActivityController<MainActivity> controller;
    private PermissionRequester module;
    /**
     * JUnit makes a new test instance for each test, so each test starts with an unsettled
     * promise.
     */
    private final PromiseImpl promise = new PromiseImpl();

    @Before
    public void launch() {
        controller = TestHost.launch();
        module = TestHost.context(controller.get()).getNativeModule(PermissionRequester.class);
    }

    @Test
    public void checkSplitsTheFourPermissionsByTheirGrants() {
        // With only coarse location and storage granted, phone and fine location land in denied.
        // The shadow reports false for showing a rationale for each of them.
        shadowOf(controller.get().getApplication()).grantPermissions(COARSE, STORAGE);
        module.checkPermissions(promise);
        assertEquals("{grantedPermissions=[" + COARSE + ", " + STORAGE + "], deniedPermissions=[" + PHONE + ", " + FINE
                + "], shouldShowRationale={" + PHONE + "=false, " + FINE + "=false}}", promise.getValue().toString());
        assertEquals(4, module.getConstants().size());
        assertEquals(PHONE, module.getConstants().get("READ_PHONE_STATE"));
    }

    @Test
    public void requestResolvesAtOnceWhenNothingIsDenied() {
        shadowOf(controller.get().getApplication()).grantPermissions(PHONE, COARSE, FINE, STORAGE);
        module.requestPermissions(promise);
        assertEquals("{grantedPermissions=[" + PHONE + ", " + COARSE + ", " + FINE + ", " + STORAGE
                + "], deniedPermissions=[]}", promise.getValue().toString());
        // Nothing is denied, so no request reaches the activity and the promise resolves at once.
        assertEquals(null, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void requestAsksForTheDeniedOnesAndResolvesWithTheAnswer() {
        shadowOf(controller.get().getApplication()).grantPermissions(PHONE, STORAGE);
        module.requestPermissions(promise);
        PermissionsRequest request = shadowOf(controller.get()).getLastRequestedPermission();
        assertEquals(COARSE + "," + FINE, String.join(",", request.requestedPermissions));
        // The promise waits for onRequestPermissionsResult, which the test feeds by hand with the
        // same request code: coarse denied, fine granted. The answer lists only the two that were
        // asked, not the two already granted.
        assertFalse(promise.isSettled());

        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("{grantedPermissions=[" + FINE + "], deniedPermissions=[" + COARSE + "]}",
                promise.getValue().toString());
    }

    @Test
    public void requestRejectsWithoutAReactActivity() {
        // After destroy, the module has no current activity to make the request with.
        controller.pause().stop().destroy();
        module.requestPermissions(promise);
        assertEquals("Request permissions can ONLY be called in ReactActivity.", promise.getMessage());
    }

    @Test
    public void settingsOpenTheAppPageAndResolveWhenTheAppResumes() {
        module.startPermissionSettingActivity(promise);
        TestHost.idle();
        assertFalse(promise.isSettled());
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.velnotix.bubu", intent.getDataString());
        // Pausing while the settings page is on top does not settle the promise. The following
        // resume does, with true.
        controller.pause();
        assertFalse(promise.isSettled());
        controller.resume();
        assertEquals(true, promise.getValue());
    }

    @Test
    public void settingsRejectWhenTheActivityIsDestroyedFirstOrMissing() {
        module.startPermissionSettingActivity(promise);
        // Destroying the activity while the settings page is open rejects the pending promise. A
        // later call with no activity rejects straight away.
        controller.pause().stop().destroy();
        assertEquals("Activity destroy unexpectedly", promise.getMessage());

        PromiseImpl noActivity = new PromiseImpl();
        module.startPermissionSettingActivity(noActivity);
        assertTrue(noActivity.isSettled());
        assertEquals("Call outside of activity", noActivity.getMessage());
    }
}

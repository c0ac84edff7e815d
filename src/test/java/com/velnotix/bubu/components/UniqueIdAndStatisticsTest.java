/*
 * Checks the unique id and statistics modules. Without phone permission the unique id is a random
 * version 4 UUID kept in the "uip" shared preferences, so a second provider gives the same id.
 * With the permission, both the unique id and getImei return the device IMEI. Statistics calls are
 * checked through what they log under the "Statistics" tag, and a purchase missing success or
 * currencyAmount rejects.
 */
package com.velnotix.bubu.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.velnotix.bubu.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class UniqueIdAndStatisticsTest {
    /**
     * The IMEI that the shadow telephony manager reports once phone state may be read.
     */
    private static final String IMEI = "356938035643809";

    /**
     * Runs a module call with a fresh promise and returns its value. The calls used here settle
     * before they return.
     */
    private static String resolve(java.util.function.Consumer<PromiseImpl> call) {
        PromiseImpl promise = new PromiseImpl();
        call.accept(promise);
        return (String) promise.getValue();
    }

    @Test
    public void uniqueIdIsARandomUuidWithoutPhonePermissionAndStaysTheSame() {
        ReactApplicationContext context = TestHost.context(TestHost.launch().get());
        String id = resolve(context.getNativeModule(UniqueIdProvider.class)::getUniqueId);
        // The 4 at the start of the third group is the UUID version digit, so the id must be a
        // random UUID.
        assertTrue(id, id.matches("[0-9a-f]{8}-[0-9a-f]{4}-4[0-9a-f]{3}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals(id, context.getSharedPreferences("uip", Context.MODE_PRIVATE).getString("unique_id", null));
        // A new provider on the same context finds the saved id instead of making a new one.
        assertEquals(id, resolve(new UniqueIdProvider(context)::getUniqueId));
        assertNull(resolve(context.getNativeModule(UniqueIdProvider.class)::getImei));
    }

    @Test
    public void uniqueIdAndImeiAreTheDeviceImeiWhenAllowed() {
        ReactApplicationContext context = TestHost.context(TestHost.launch().get());
        shadowOf((android.app.Application) context.getApplicationContext()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(context.getSystemService(TelephonyManager.class)).setImei(IMEI);
        UniqueIdProvider provider = context.getNativeModule(UniqueIdProvider.class);
        assertEquals(IMEI, resolve(provider::getImei));
        assertEquals(IMEI, resolve(provider::getUniqueId));
    }

    @Test
    public void statisticsHandTheirDataToTheStatisticsSdk() {
        StatisticsModule module = TestHost.context(TestHost.launch().get()).getNativeModule(StatisticsModule.class);
        module.setUserUniqueId("user-7", new PromiseImpl());
        // The nested map is passed on as JSON. The regex accepts the coin count as 20 or 20.0,
        // since numbers from these maps may be doubles.
        module.statistics("level_up", TestHost.map("level", 3, "bonus", TestHost.map("coins", 20)), new PromiseImpl());
        module.statisticsRegister("wechat", true, new PromiseImpl());
        PromiseImpl purchase = new PromiseImpl();
        module.statisticsPurchase(TestHost.map("success", true, "currencyAmount", 6, "contentName", "gems"), purchase);
        assertTrue(purchase.isResolved());

        List<String> logged = ShadowLog.getLogsForTag("Statistics").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals("setUserUniqueId user-7", logged.get(0));
        assertTrue(logged.get(1), logged.get(1).matches("event level_up \\{.*\"bonus\":\\{\"coins\":20(\\.0)?}.*}"));
        assertEquals("register wechat true", logged.get(2));
        // The logged argument list carries gems, success true and the amount 6 from the map, plus
        // a 1 that is not in the map, and null for each field not given.
        assertEquals("purchase [null, gems, null, 1, null, null, true, 6]", logged.get(3));
    }

    @Test
    public void purchaseWithoutSuccessOrAmountRejects() {
        StatisticsModule module = TestHost.context(TestHost.launch().get()).getNativeModule(StatisticsModule.class);
        PromiseImpl noSuccess = new PromiseImpl();
        module.statisticsPurchase(TestHost.map("currencyAmount", 6), noSuccess);
        PromiseImpl noAmount = new PromiseImpl();
        module.statisticsPurchase(TestHost.map("success", true), noAmount);
        // Either missing field on its own is enough to reject the promise.
        assertTrue(noSuccess.isSettled() && !noSuccess.isResolved());
        assertTrue(noAmount.isSettled() && !noAmount.isResolved());
    }
}

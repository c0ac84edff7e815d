/*
 * Checks the reward video, splash and interaction ad modules. Each load resolves with its id and
 * keeps the ad in AdManager under that id. Plays, views and listeners turn the SDK's callbacks
 * into "emit" calls to JavaScript. SDK errors reject with the SDK's code, a splash load can time
 * out, and once the host activity is gone every call rejects. The last test checks that
 * AppDownloadListener maps each download callback to its own event.
 */
package com.velnotix.bubu.components;

import static com.velnotix.bubu.TestHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.velnotix.bubu.ad.AdManager;
import com.velnotix.bubu.support.creative.CreativeModeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TtAdsTest {
    /**
     * Field initialisers run for each test instance, so every test launches its own activity and
     * looks up its own modules.
     */
    private final Activity a = launch().get();
    private final ReactApplicationContext c = context(a);
    private final RewardVideoAdModule rv = c.getNativeModule(RewardVideoAdModule.class);
    private final SplashAdModule sp = c.getNativeModule(SplashAdModule.class);
    private final InteractionAdModule ia = c.getNativeModule(InteractionAdModule.class);

    @Test
    public void rewardVideoLoadsAndPlaysWithRewardFromOptions() {
        // Creative mode stays off until a play asks for it with creativeMode true in its options.
        assertFalse(CreativeModeManager.getInstance().isApplied());
        PromiseImpl load = new PromiseImpl();
        PromiseImpl play = new PromiseImpl();
        rv.loadAd("rv1", "c1", map("rewardAmount", 5, "rewardName", "coin"), load);
        idle();
        assertEquals("rv1", load.getValue());
        rv.playAd("rv1", map("creativeMode", true), play);
        idle();
        assertTrue(CreativeModeManager.getInstance().isApplied());
        // The play resolves with the reward amount and name given at load time, plus rewardVerify
        // true.
        assertEquals("{rewardVerify=true, rewardAmount=5, rewardName=coin}", String.valueOf(play.getValue()));
        assertEquals(Arrays.asList("video_ad_cached rv1", "video_ad_show rv1", "video_ad_complete rv1",
                "video_ad_close rv1"), calls(a, "emit"));
    }

    @Test
    public void rewardVideoReloadKeepsHolderAndReportsClickAndSkip() {
        rv.loadAd("rv2", "c1", map(), new PromiseImpl());
        idle();
        // Loading the same id again with another code swaps the ad object but keeps the holder
        // that AdManager stores under rv2.
        Object holder = AdManager.getInstance().get("rv2");
        Object ad = AdManager.getInstance().get("rv2").getAd();
        rv.loadAd("rv2", "c2", map(), new PromiseImpl());
        idle();
        assertSame(holder, AdManager.getInstance().get("rv2"));
        assertNotSame(ad, AdManager.getInstance().get("rv2").getAd());
        // This listener is built directly for rv2, so its callbacks emit under that id without any
        // play.
        RewardVideoAdListener l = new RewardVideoAdListener(rv, "rv2", new PromiseImpl());
        l.onAdVideoBarClick();
        l.onSkippedVideo();
        assertTrue(calls(a, "emit").containsAll(Arrays.asList("video_ad_click rv2", "video_ad_skipped rv2")));
    }

    @Test
    public void splashLoadsOnceIntoItsViewAndReportsShowClickSkipTimeOver() {
        PromiseImpl p = new PromiseImpl();
        sp.loadAd("sp1", "c1", map(), p);
        idle();
        assertEquals("sp1", p.getValue());
        SplashAdViewManager vm = (SplashAdViewManager) instanceManager(a).getOrCreateViewManagers(c).stream()
                .filter(m -> m instanceof SplashAdViewManager).findFirst().get();
        ViewGroup frame = vm.createView(1, themed(a));
        vm.setProp(frame, "adId", "sp1");
        // Setting the same adId twice still leaves a single child, because the splash view is
        // added only once.
        vm.setProp(frame, "adId", "sp1");
        assertEquals(1, frame.getChildCount());
        ViewGroup splash = (ViewGroup) frame.getChildAt(0);
        assertSame(((TTSplashAd) AdManager.getInstance().get("sp1").getAd()).getSplashView(), splash);
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(frame);
        idle();
        // Clicking the splash emits clicked, and clicking its first child then dismisses it.
        splash.performClick();
        idle();
        splash.getChildAt(0).performClick();
        idle();
        // This listener chain for sp2 is built with nulls, and timing out still emits dismissed
        // for its own id.
        new SplashInteractionListener(new SplashAdLoadListener(sp, null, null, null, "sp2")).onAdTimeOver();
        assertEquals(Arrays.asList("show {id=sp1}", "clicked {id=sp1}", "dismissed {id=sp1}", "dismissed {id=sp2}"),
                calls(a, "emit"));
        ViewGroup remounted = vm.createView(2, themed(a));
        vm.setProp(remounted, "adId", "sp1");
        // A new frame for the same id takes over the same splash view.
        assertSame(splash, remounted.getChildAt(0));
    }

    @Test
    public void interactionAdShowsResolvesAndReportsClickAndDismiss() {
        PromiseImpl p = new PromiseImpl();
        ia.loadAd("ia1", "c1", map(), p);
        idle();
        assertEquals("ia1", p.getValue());
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList("interaction_ad_show ia1", "interaction_ad_clicked ia1", "interaction_ad_dismiss ia1"),
                calls(a, "emit"));
    }

    @Test
    public void sdkErrorsTimeoutAndUnloadedAdReject() {
        List<PromiseImpl> ps = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            ps.add(new PromiseImpl());
        }
        rv.loadAd("rv3", "", map(), ps.get(0));
        sp.loadAd("sp3", "", map(), ps.get(1));
        ia.loadAd("ia3", "", map(), ps.get(2));
        // A timeout of 0 makes the splash load reject with "timeout".
        sp.loadAd("sp4", "c1", map("timeout", 0), ps.get(3));
        rv.playAd("none", map(), ps.get(4));
        idle();
        for (int i = 0; i < 3; i++) {
            assertEquals("40006", ps.get(i).getCode());
        }
        assertEquals("timeout", ps.get(3).getMessage());
        assertEquals("Ad has NOT been loaded.", ps.get(4).getMessage());
        // A failed load stores no holder, and none of these failures emits an event.
        assertNull(AdManager.getInstance().get("rv3"));
        assertTrue(calls(a, "emit").isEmpty());
    }

    @Test
    public void everyCallOutsideAnActivityRejects() {
        rv.loadAd("rv4", "c1", map(), new PromiseImpl());
        idle();
        // onHostDestroy leaves the context without a current activity. The 4 s of idle time then
        // gives every call below time to settle.
        c.onHostDestroy();
        List<PromiseImpl> ps = Arrays.asList(new PromiseImpl(), new PromiseImpl(), new PromiseImpl(), new PromiseImpl());
        rv.loadAd("rv5", "c1", map(), ps.get(0));
        rv.playAd("rv4", map(), ps.get(1));
        sp.loadAd("sp5", "c1", map(), ps.get(2));
        ia.loadAd("ia5", "c1", map(), ps.get(3));
        idleFor(4000);
        for (PromiseImpl p : ps) {
            assertTrue(p.isSettled() && !p.isResolved());
        }
    }

    @Test
    public void appDownloadListenerSendsEachCallbackAsItsEvent() {
        List<String> sent = new ArrayList<>();
        AppDownloadListener l = new AppDownloadListener() {
            @Override
            public void sendEvent(String type, WritableMap params) {
                // Each event is recorded as its name and params, and byte counts arrive as
                // doubles.
                sent.add(type + " " + params);
            }
        };
        l.onDownloadActive(10, 5, "f", "a");
        l.onDownloadFailed(10, 6, "f", "a");
        l.onDownloadFinished(10, "f", "a");
        l.onDownloadPaused(10, 7, "f", "a");
        l.onIdle();
        l.onInstalled("f", "a");
        assertEquals(Arrays.asList(
                "ad_download_active {totalBytes=10.0, currBytes=5.0, fileName=f, appName=a}",
                "ad_download_failed {totalBytes=10.0, currBytes=6.0, fileName=f, appName=a}",
                "ad_download_finished {totalBytes=10.0, fileName=f, appName=a}",
                "ad_download_paused {totalBytes=10.0, currBytes=7.0, fileName=f, appName=a}",
                "ad_download_idle {}",
                "ad_download_installed {fileName=f, appName=a}"), sent);
    }
}

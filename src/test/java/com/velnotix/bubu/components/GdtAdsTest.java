/*
 * Checks the GDT ad modules and view managers end to end. Each load resolves its promise with ad
 * data, and a view created with the same id shows that ad. The SDK's callbacks then come back
 * either as "emit" calls or as receiveEvent calls tagged with the view's tag. The helpers below
 * load, mount and filter events so that each test reads one chain from promise to event list.
 * Errors are covered too: missing position ids, bad container data and calls made after the
 * activity is gone.
 */
package com.velnotix.bubu.components;

import static com.velnotix.bubu.TestHost.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.*;
import android.widget.FrameLayout;

import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.ViewManager;
import com.qq.e.comm.util.AdError;
import com.velnotix.bubu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class GdtAdsTest {
    /**
     * Base of the icon and image URLs that the loaded native ads report in their data.
     */
    private static final String U = "https://example.com/pos/2/";

    /**
     * Calls loadAd on the given module with a fresh promise. It then idles the main looper, so the
     * load's callbacks have run before the test reads the promise.
     */
    private static PromiseImpl load(Activity a, Class<? extends AdModuleBase> c, String id, String code, ReadableMap o) {
        PromiseImpl p = new PromiseImpl();
        context(a).getNativeModule(c).loadAd(id, code, o, p);
        idle();
        return p;
    }

    private static ViewManager vm(Activity a, Class<?> c) {
        return instanceManager(a).getOrCreateViewManagers(context(a)).stream().filter(c::isInstance).findFirst().get();
    }

    /**
     * Creates a view from the matching manager and attaches it under the activity's content so it
     * is laid out. It then sets the ad prop: the splash manager takes the bare id as "adId", and
     * the others take a map as "adData".
     */
    private static View view(Activity a, Class<?> c, int tag, Object adData) {
        ViewManager m = vm(a, c);
        View v = m.createView(tag, themed(a));
        ((ViewGroup) a.findViewById(android.R.id.content)).addView(v);
        m.setProp(v, c == TencentSplashAdViewManager.class ? "adId" : "adData", adData);
        idle();
        return v;
    }

    /**
     * Returns the receiveEvent calls minus the onMeasured size reports, which arrive alongside the
     * others. Tests that check sizes read the raw list instead.
     */
    private static List<String> events(Activity a) {
        return calls(a, "receiveEvent").stream().filter(s -> !s.contains("onMeasured")).collect(Collectors.toList());
    }

    @Test
    public void splashShowsInItsFrameAndReportsItsEvents() {
        MainActivity a = launch().get();
        assertEquals("gs1", load(a, TencentSplashAdModule.class, "gs1", "pos", map()).getValue());
        ViewGroup v = (ViewGroup) view(a, TencentSplashAdViewManager.class, 1, "gs1");
        v.getChildAt(0).performClick();
        // Six seconds of idle time let the splash run out on its own, so it ends with dismissed
        // after the click.
        idleFor(6000);
        assertEquals("[present {id=gs1}, show {id=gs1}, clicked {id=gs1}, dismissed {id=gs1}]", calls(a, "emit").toString());
    }

    @Test
    public void splashFailuresAndTimeout() {
        ActivityController<MainActivity> c = launch();
        MainActivity a = c.get();
        load(a, TencentSplashAdModule.class, "gs2", "", map());
        load(a, TencentSplashAdModule.class, "gs3", "pos", map());
        // Only gs2 gets a view. Its empty position id fails with code 4001 once 5.1 s have passed.
        // gs3 has no view, and its bare error arrives 100 ms later.
        view(a, TencentSplashAdViewManager.class, 2, "gs2");
        idleFor(5100);
        assertEquals("[error {id=gs2, errorCode=4001, errorMsg=empty pos id}]", calls(a, "emit").toString());
        idleFor(100);
        assertEquals("error {id=gs3}", calls(a, "emit").get(1));
        // Once the activity is destroyed, a new load rejects instead of starting.
        c.pause().stop().destroy();
        PromiseImpl p = load(a, TencentSplashAdModule.class, "gs4", "pos", map());
        assertEquals("Call outside activity", p.getMessage());
    }

    @Test
    public void expressAdsRenderInTheirViewsAndReportOnlyTheirOwnEvents() {
        MainActivity a = launch().get();
        PromiseImpl p = load(a, TencentNativeExpressAdModule.class, "ge1", "pos", map("width", 300, "height", 200, "adCount", 2));
        // The promise resolves with one map for each requested ad, and each map is tagged with the
        // load id and its index.
        assertEquals("[{id=ge1, index=0, title=pos express ad 0, description=Description of pos express ad 0, adPatternType=1}, "
                + "{id=ge1, index=1, title=pos express ad 1, description=Description of pos express ad 1, adPatternType=2}]", p.getValue().toString());
        // Tags 10 and 11 show ads 0 and 1 of the same load, and getChildAt(0) is the ad's own view
        // inside the manager's frame. Clicking the ad and then its first child opens a dialog, and
        // dismissing that dialog closes the overlay.
        ViewGroup ad = (ViewGroup) ((ViewGroup) view(a, TencentNativeExpressAdViewManager.class, 10, map("id", "ge1", "index", 0))).getChildAt(0);
        view(a, TencentNativeExpressAdViewManager.class, 11, map("id", "ge1", "index", 1));
        ad.performClick();
        idle();
        ad.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        List<String> e = events(a);
        assertEquals("10 topRenderSuccess {id=ge1, index=0.0}", e.get(0));
        // The regex strips each payload, so only the tag and event name are compared. Each event
        // carries its own view's tag, which shows that each view hears only its own ad.
        assertEquals("[10 topRenderSuccess, 10 topAdExposure, 11 topRenderSuccess, 11 topAdExposure, 10 topAdClicked, "
                + "10 topAdOpenOverlay, 10 topAdClosed, 10 topAdCloseOverlay]", e.toString().replaceAll(" \\{id=ge1, index=.\\..}", ""));
        assertTrue(calls(a, "receiveEvent").contains("10 onMeasured {width=320, height=200}"));
        // Mounting index 0 again under tag 12 reuses the same ad view instead of building a new
        // one.
        assertSame(ad, ((ViewGroup) view(a, TencentNativeExpressAdViewManager.class, 12, map("id", "ge1", "index", 0))).getChildAt(0));
    }

    @Test
    public void nativeModuleHasItsConstantsAndLoadsAds() {
        MainActivity a = launch().get();
        // The constants are copied into a TreeMap so they print in key order.
        assertEquals("{NATIVE_1IMAGE_2TEXT=4, NATIVE_2IMAGE_2TEXT=1, NATIVE_3IMAGE=3, NATIVE_VIDEO=2}",
                new TreeMap<>(context(a).getNativeModule(TencentNativeAdModule.class).getConstants()).toString());
        ReadableArray ads = (ReadableArray) load(a, TencentNativeAdModule.class, "gn1", "pos", map("adCount", 4, "maxVideoDuration", 10)).getValue();
        assertEquals(4, ads.size());
        // adCount 4 gives four maps. The first ad reports a video duration of 5, while the third
        // reports the 10 passed as maxVideoDuration.
        assertEquals(5, ads.getMap(0).getInt("videoDuration"));
        assertEquals("{title=pos native ad 2, description=Description of pos native ad 2, icon=" + U + "icon.png, image=" + U + "image.png, "
                + "adPatternType=3, images=[" + U + "image.png], eCPM=300, eCPMLevel=L2, "
                + "isAppAd=false, appStatus=0, downloadCount=2000.0, appScore=2, appPrice=-1.0, videoDuration=10, imageWidth=480, "
                + "imageHeight=270, videoCurrentPosition=0, id=gn1, index=2}", ads.getMap(2).toString());
    }

    @Test
    public void nativeAdViewCountsOneTapAsOneClickAndReportsErrors() {
        MainActivity a = launch().get();
        load(a, TencentNativeAdModule.class, "gn4", "pos", map());
        View v = view(a, TencentNativeAdViewManager.class, 20, map("id", "gn4", "index", 0));
        // The view is laid out at 100 by 100. A down and an up 10 ms apart at its centre go
        // through the activity, and this single tap must produce exactly one onAdClicked.
        v.layout(0, 0, 100, 100);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 50, at[1] + 50, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at[0] + 50, at[1] + 50, 0));
        idleFor(500);
        ((NativeAdViewListener) v.getTag()).onADError(new AdError(4001, "x"));
        assertEquals("[20 onAdClicked {id=gn4, index=0.0}, 20 onAdError {errorCode=4001, errorMsg=x, id=gn4, index=0.0}]",
                events(a).toString());
    }

    @Test
    public void adContainerBindsTheAdWithItsLogoAndReportsItsEvents() {
        MainActivity a = launch().get();
        load(a, TencentNativeAdModule.class, "gn5", "pos", map("adCount", 2));
        ViewGroup c = (ViewGroup) view(a, TencentNativeAdContainerManager.class, 30,
                map("id", "gn5", "index", 1, "logoLayout", map("width", 20, "height", 10, "gravity", Gravity.TOP)));
        c.performClick();
        idle();
        // Each event carries the whole adData map, with its numbers as doubles.
        String m = " {id=gn5, index=1.0, logoLayout={width=20.0, height=10.0, gravity=48.0}}";
        assertEquals("[30 onAdShow" + m + ", 30 onAdClicked" + m + ", 30 onAdStatusChanged" + m + "]", events(a).toString());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) c.getChildAt(0).getLayoutParams();
        // The logo's layout params come out at 40 by 20 from the 20 by 10 given, which is twice
        // the size at the xhdpi density the class pins. The gravity stays 48, which is
        // Gravity.TOP.
        assertEquals("40 20 48", lp.width + " " + lp.height + " " + lp.gravity);
    }

    @Test
    public void badContainerAdDataIsLoggedNotThrown() {
        MainActivity a = launch().get();
        load(a, TencentNativeAdModule.class, "gn2", "pos", map());
        load(a, TencentNativeExpressAdModule.class, "ge2", "pos", map());
        // Tag 31's logoLayout has no height, and tag 32 points at an express ad. Each fails while
        // binding and is logged under CommonNativeModule instead of being thrown.
        view(a, TencentNativeAdContainerManager.class, 31, map("id", "gn2", "index", 0, "logoLayout", map("width", 20)));
        view(a, TencentNativeAdContainerManager.class, 32, map("id", "ge2", "index", 0));
        assertEquals("[NoSuchKeyException, ClassCastException]", ShadowLog.getLogsForTag("CommonNativeModule").stream()
                .map(l -> l.throwable.getClass().getSimpleName()).collect(Collectors.toList()).toString());
    }

    @Test
    public void noAdRejectsWithTheSdkCode() {
        MainActivity a = launch().get();
        // An empty position id makes both modules reject with the SDK's error code.
        assertEquals("4001", load(a, TencentNativeExpressAdModule.class, "ge3", "", map()).getCode());
        assertEquals("4001", load(a, TencentNativeAdModule.class, "gn3", "", map()).getCode());
    }
}

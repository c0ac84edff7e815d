/*
 * Checks the ad module's JavaScript events. A play with an ad type reports show, played and
 * closed, with that type in each payload. A play with an empty type reports a single load failure,
 * and later listener calls add nothing.
 */
package com.velnotix.bubu.components;

import static org.junit.Assert.assertEquals;

import com.velnotix.bubu.MainActivity;
import com.velnotix.bubu.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DkAdModuleTest {
    @Test
    public void playSendsShowPlayedAndClosedWithTheAdType() {
        MainActivity activity = TestHost.launch().get();
        TestHost.context(activity).getNativeModule(DkAdModule.class).playAd("reward");
        TestHost.idle();
        assertEquals(Arrays.asList("onShow {adType=reward, adLinkType=reward}", "onPlayed {adType=reward}",
                "onClosed {adType=reward, success=true, surplus=0, msg=reward, taskType=reward, position=0}"),
                TestHost.calls(activity, "emit"));
    }

    @Test
    public void closeAndLoadFailureReachJavaScriptOncePerPlay() {
        MainActivity activity = TestHost.launch().get();
        DkAdModule module = TestHost.context(activity).getNativeModule(DkAdModule.class);
        module.playAd("");
        TestHost.idle();
        // This listener is created after the empty-type play has already reported. Neither of its
        // two calls below may add another emit.
        DkAdEventListener listener = new DkAdEventListener(module);
        listener.b("late failure", "", 1);
        listener.a("video", true, 1, "task", "video", 1);
        assertEquals(Arrays.asList("onLoadFail {msg=empty ad type, adType=, position=0}"),
                TestHost.calls(activity, "emit"));
    }
}

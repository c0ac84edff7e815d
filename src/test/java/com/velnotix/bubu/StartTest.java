/*
 * Checks that launching MainActivity yields exactly the expected native modules and view managers,
 * compared by name. The names go into sorted sets, so order and duplicates don't matter, but a
 * missing or extra name fails the test.
 */
package com.velnotix.bubu;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainActivityHasTheModulesAndViewManagersOfAllTenPackages() {
        MainActivity activity = TestHost.launch().get();
        ReactApplicationContext context = TestHost.context(activity);

        // TreeSet keeps the names sorted, so on failure the expected and actual sets print in the
        // same order and are easy to compare.
        Set<String> modules = new TreeSet<>();
        for (NativeModule module : context.getCatalystInstance().getNativeModules()) {
            modules.add(module.getName());
        }
        Set<String> viewManagers = new TreeSet<>();
        for (ViewManager viewManager : TestHost.instanceManager(activity).getOrCreateViewManagers(context)) {
            viewManagers.add(viewManager.getName());
        }

        // Twenty module names expected from the ten packages. Where a module's getName returns its
        // class's simple name, renaming that class changes the name that must appear here.
        assertEquals(new TreeSet<>(Arrays.asList("AdCleanerModule", "AppUpdateModule", "AppUtilsModule",
                "BannerAdModule", "DkAdModule", "FeedAdModule", "FullScreenVideoAdModule", "InteractionAdModule",
                "LieBaoModule", "NativeAdModule", "PermissionRequester", "RewardVideoAdModule", "SplashAdModule",
                "StatisticsModule", "TencentNativeAdModule", "TencentNativeExpressAdModule", "TencentSplashAdModule",
                "UniqueIdProvider", "WeChatModule", "WebViewModule")), modules);
        // Ten view manager names. Adding a view manager to any package means adding its name here,
        // or the equality fails.
        assertEquals(new TreeSet<>(Arrays.asList("BannerAdViewManager", "ExcitationViewManager",
                "FeedAdVideoViewManager", "NativeAdLogoViewManager", "NativeAdViewManager", "SplashAdViewManager",
                "TencentNativeAdContainerManager", "TencentNativeAdViewManager", "TencentNativeExpressAdViewManager",
                "TencentSplashAdViewManager")), viewManagers);
    }
}

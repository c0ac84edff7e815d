/*
 * Supplies the app's React Native host. The package list in this host decides which native modules
 * and view managers JavaScript can reach. MainActivity finds the host through
 * ReactApplication.getReactNativeHost.
 */
package com.velnotix.bubu;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.velnotix.bubu.components.AdPackage;
import com.velnotix.bubu.components.AppUpdatePackage;
import com.velnotix.bubu.components.AppUtilsPackage;
import com.velnotix.bubu.components.ExcitationPackage;
import com.velnotix.bubu.components.LieBaoPackage;
import com.velnotix.bubu.components.PermissionPackage;
import com.velnotix.bubu.components.StatisticsPackage;
import com.velnotix.bubu.components.UniqueIdPackage;
import com.velnotix.bubu.components.WeChatPackage;
import com.velnotix.bubu.components.WebViewPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Built once with the application and returned by every getReactNativeHost call, so all
     * activities share one host and its instance manager.
     */
    private final ReactNativeHost reactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // Each call builds fresh package objects. Dropping a package here drops its modules
            // and view managers, and StartTest checks those by name.
            return Arrays.asList(
                    new AdPackage(),
                    new AppUpdatePackage(),
                    new AppUtilsPackage(),
                    new ExcitationPackage(),
                    new LieBaoPackage(),
                    new PermissionPackage(),
                    new StatisticsPackage(),
                    new UniqueIdPackage(),
                    new WeChatPackage(),
                    new WebViewPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactNativeHost;
    }
}

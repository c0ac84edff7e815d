/*
 * Exposes the ad-related native code to React Native: when the host builds its package list, this
 * package hands over nine view managers and twelve native modules. The view managers are built
 * without arguments, while every module receives the same ReactApplicationContext passed to
 * createNativeModules.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class AdPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // A fresh list is built on each call, so the host gets new manager instances every time it
    // asks.
    List<ViewManager> viewManagers = new ArrayList<>();
    viewManagers.add(new BannerAdViewManager());
    viewManagers.add(new SplashAdViewManager());
    viewManagers.add(new NativeAdViewManager());
    viewManagers.add(new NativeAdLogoViewManager());
    viewManagers.add(new FeedAdVideoViewManager());
    viewManagers.add(new TencentSplashAdViewManager());
    viewManagers.add(new TencentNativeExpressAdViewManager());
    viewManagers.add(new TencentNativeAdContainerManager());
    viewManagers.add(new TencentNativeAdViewManager());
    return viewManagers;
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each module is constructed with the context passed to this call; none is cached between
    // calls.
    List<NativeModule> modules = new ArrayList<>();
    modules.add(new BannerAdModule(reactContext));
    modules.add(new RewardVideoAdModule(reactContext));
    modules.add(new FullScreenVideoAdModule(reactContext));
    modules.add(new SplashAdModule(reactContext));
    modules.add(new InteractionAdModule(reactContext));
    modules.add(new NativeAdModule(reactContext));
    modules.add(new FeedAdModule(reactContext));
    modules.add(new TencentSplashAdModule(reactContext));
    modules.add(new TencentNativeExpressAdModule(reactContext));
    modules.add(new TencentNativeAdModule(reactContext));
    modules.add(new AdCleanerModule(reactContext));
    modules.add(new DkAdModule(reactContext));
    return modules;
  }

}

/*
 * Registers StatisticsModule as this package's only native module and contributes no view
 * managers.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

public class StatisticsPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // singletonList returns an immutable one-element list; the type argument makes it a
    // List<NativeModule>.
    return Collections.<NativeModule>singletonList(new StatisticsModule(reactContext));
  }

}

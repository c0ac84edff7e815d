/*
 * Registers a single native module, AppUpdateModule, with React Native and contributes no view
 * managers.
 */
package com.velnotix.bubu.components;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUpdatePackage implements ReactPackage {


  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> modules = new ArrayList<>();
    // The list is mutable and created per call, holding one module built on the context given
    // here.
    modules.add(new AppUpdateModule(reactContext));
    return modules;
  }

}

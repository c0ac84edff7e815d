/*
 * Runs the app under Robolectric the way the README shows. It launches the activity, prints the
 * name of every native module and view manager the host registered, and calls two bridge methods
 * with bare PromiseImpl objects. It prints instead of asserting, so it fails only if some step
 * throws.
 */
package com.velnotix.bubu;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.velnotix.bubu.components.PermissionRequester;
import com.velnotix.bubu.components.UniqueIdProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: launches MainApplication and MainActivity, prints what the ten packages
 * registered, then calls two module methods as JavaScript would and prints what they resolve.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() {
        // launch() returns the controller after setup, and get() gives the activity it drove.
        MainActivity activity = TestHost.launch().get();
        ReactApplicationContext context = TestHost.context(activity);
        System.out.println("Started " + activity.getApplication().getClass().getSimpleName()
                + " and " + activity.getClass().getSimpleName());
        // Lists modules from the current React context, so the context must already exist once
        // launch returns.
        for (NativeModule module : context.getCatalystInstance().getNativeModules()) {
            System.out.println("native module: " + module.getName());
        }
        for (ViewManager viewManager : TestHost.instanceManager(activity).getOrCreateViewManagers(context)) {
            System.out.println("view manager:  " + viewManager.getName());
        }

        // The promise is printed right after the call returns, so it shows only what the method
        // settled before returning.
        PromiseImpl uniqueId = new PromiseImpl();
        context.getNativeModule(UniqueIdProvider.class).getUniqueId(uniqueId);
        System.out.println("UniqueIdProvider.getUniqueId -> " + uniqueId);

        PromiseImpl permissions = new PromiseImpl();
        context.getNativeModule(PermissionRequester.class).checkPermissions(permissions);
        System.out.println("PermissionRequester.checkPermissions -> " + permissions);
    }
}

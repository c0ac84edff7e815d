// Stand-in for React Native's ReactInstanceManager (the host is not rebuilt here): makes the one ReactApplicationContext at once (no JS engine) and drives its lifecycle.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private volatile ReactApplicationContext currentContext;
    private List<ViewManager> viewManagers;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = Collections.unmodifiableList(new ArrayList<>(packages));
    }

    /**
     * Synchronous here: if there is no context yet, makes the ReactApplicationContext, registers
     * every package's native modules in its CatalystInstance (package order), then makes the view
     * managers.
     */
    public synchronized void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        CatalystInstance catalystInstance = context.getCatalystInstance();
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                catalystInstance.addNativeModule(module);
            }
        }
        currentContext = context;
        getOrCreateViewManagers(context);
    }

    /** Null until createReactContextInBackground or onHostResume made it. */
    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /** Made once from every package's createViewManagers, in package order, then cached. */
    public synchronized List<ViewManager> getOrCreateViewManagers(
            ReactApplicationContext reactContext) {
        if (viewManagers == null) {
            List<ViewManager> all = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                all.addAll(reactPackage.createViewManagers(reactContext));
            }
            viewManagers = Collections.unmodifiableList(all);
        }
        return viewManagers;
    }

    /** Makes the context if there is none, then resumes it with this activity. */
    public void onHostResume(Activity activity) {
        createReactContextInBackground();
        currentContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        ReactApplicationContext context = currentContext;
        if (context != null) {
            context.onHostPause();
        }
    }

    /** Only the context's current activity destroys the host; others are ignored. */
    public void onHostDestroy(Activity activity) {
        ReactApplicationContext context = currentContext;
        if (context != null && context.getCurrentActivity() == activity) {
            context.onHostDestroy();
        }
    }

    /** The context's state; BEFORE_CREATE while there is no context. */
    public LifecycleState getLifecycleState() {
        ReactApplicationContext context = currentContext;
        return context == null ? LifecycleState.BEFORE_CREATE : context.getLifecycleState();
    }
}

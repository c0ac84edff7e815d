// Stand-in for React Native's ReactInstanceManager (the host is not rebuilt here): makes the one ReactApplicationContext at once (no JS engine) and drives its lifecycle.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private ReactApplicationContext currentContext;
    private List<ViewManager> viewManagers;

    public ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    /** Synchronous here; registers every package's native modules, in package order. */
    public void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        currentContext = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            currentContext.getCatalystInstance().getNativeModules()
                    .addAll(reactPackage.createNativeModules(currentContext));
        }
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    /** Made once, in package order. */
    public List<ViewManager> getOrCreateViewManagers(ReactApplicationContext reactContext) {
        if (viewManagers == null) {
            viewManagers = new ArrayList<>();
            for (ReactPackage reactPackage : packages) {
                viewManagers.addAll(reactPackage.createViewManagers(reactContext));
            }
        }
        return viewManagers;
    }

    public void onHostResume(Activity activity) {
        currentContext.onHostResume(activity);
    }

    public void onHostPause(Activity activity) {
        currentContext.onHostPause();
    }

    public void onHostDestroy(Activity activity) {
        currentContext.onHostDestroy();
    }
}

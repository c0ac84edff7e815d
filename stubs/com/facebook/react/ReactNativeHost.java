// Stand-in for React Native's ReactNativeHost (the host is not rebuilt here): collects the app's packages and makes the one ReactInstanceManager.
package com.facebook.react;

import android.app.Application;

import java.util.List;

public abstract class ReactNativeHost {
    private final Application application;
    private ReactInstanceManager reactInstanceManager;

    protected ReactNativeHost(Application application) {
        this.application = application;
    }

    protected abstract List<ReactPackage> getPackages();

    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null) {
            reactInstanceManager = new ReactInstanceManager(application, getPackages());
        }
        return reactInstanceManager;
    }
}

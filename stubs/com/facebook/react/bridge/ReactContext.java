// Stand-in for React Native's ReactContext (the host is not rebuilt here): keeps the host lifecycle and current activity, and records every call to JavaScript.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.common.LifecycleState;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.stream.Collectors;

public class ReactContext extends ContextWrapper {
    private final List<JSCall> jsCalls = new ArrayList<>();
    // Iterated over a snapshot, so listeners may remove themselves.
    private final Set<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CatalystInstance catalystInstance = new CatalystInstance();
    private LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * No JavaScript here: each call is recorded and logged under "ReactNativeJS". A map argument is
     * copied as JavaScript would receive it, since the project reuses some.
     */
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object proxy = Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (self, method, args) -> {
                    JSCall call = new JSCall(jsInterface.getSimpleName(), method.getName(),
                            Arrays.stream(args).map(a -> a instanceof WritableNativeMap
                                    ? ((WritableNativeMap) a).clone() : a).collect(Collectors.toList()));
                    jsCalls.add(call);
                    Log.i("ReactNativeJS", call.toString());
                    return null;
                });
        return jsInterface.cast(proxy);
    }

    public List<JSCall> getJSCalls() {
        return jsCalls;
    }

    /** As in React Native, a listener added while the host is resumed gets onHostResume on the next main-loop turn. */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
        if (lifecycleState == LifecycleState.RESUMED) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (lifecycleListeners.contains(listener)) {
                    listener.onHostResume();
                }
            });
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.remove(listener);
    }

    public LifecycleState getLifecycleState() {
        return lifecycleState;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        lifecycleListeners.forEach(LifecycleEventListener::onHostResume);
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        lifecycleListeners.forEach(LifecycleEventListener::onHostPause);
    }

    /** Listeners are told before the current activity is dropped. */
    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        lifecycleListeners.forEach(LifecycleEventListener::onHostDestroy);
        currentActivity = null;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return catalystInstance.getNativeModules().stream().filter(moduleClass::isInstance)
                .map(moduleClass::cast).findFirst().orElse(null);
    }
}

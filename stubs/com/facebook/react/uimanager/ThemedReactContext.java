// Stand-in for React Native's ThemedReactContext (the host is not rebuilt here): a view's context that hands everything React to its ReactApplicationContext.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JSCall;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;

import java.util.List;

/**
 * Android context calls go to base (e.g. an activity); JavaScript calls, the lifecycle, the current
 * activity and the modules are those of the ReactApplicationContext, so events sent through a view
 * are recorded with all the others.
 */
public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext reactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
    }

    public ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return reactApplicationContext.getJSModule(jsInterface);
    }

    @Override
    public List<JSCall> getJSCalls() {
        return reactApplicationContext.getJSCalls();
    }

    @Override
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        reactApplicationContext.addLifecycleEventListener(listener);
    }

    @Override
    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        reactApplicationContext.removeLifecycleEventListener(listener);
    }

    @Override
    public LifecycleState getLifecycleState() {
        return reactApplicationContext.getLifecycleState();
    }

    @Override
    public Activity getCurrentActivity() {
        return reactApplicationContext.getCurrentActivity();
    }

    @Override
    public void onHostResume(Activity activity) {
        reactApplicationContext.onHostResume(activity);
    }

    @Override
    public void onHostPause() {
        reactApplicationContext.onHostPause();
    }

    @Override
    public void onHostDestroy() {
        reactApplicationContext.onHostDestroy();
    }

    @Override
    public CatalystInstance getCatalystInstance() {
        return reactApplicationContext.getCatalystInstance();
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return reactApplicationContext.getNativeModule(moduleClass);
    }
}

// Stand-in for React Native's ReactContext (the host is not rebuilt here): keeps the host lifecycle and current activity, and records every call to JavaScript.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import com.facebook.react.common.LifecycleState;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * There is no JavaScript here: getJSModule returns a proxy that records each call as a JSCall
 * (arguments that are WritableNativeMap/Array are copied at call time, as JavaScript would receive
 * them) and logs it under the tag "ReactNativeJS".
 */
public class ReactContext extends ContextWrapper {
    private static final String JS_TAG = "ReactNativeJS";

    private final List<JSCall> jsCalls = new ArrayList<>();
    private final Map<Class<?>, Object> jsModules = new ConcurrentHashMap<>();
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners =
            new CopyOnWriteArraySet<>();
    private final CatalystInstance catalystInstance = new CatalystInstance();
    private volatile LifecycleState lifecycleState = LifecycleState.BEFORE_CREATE;
    private volatile Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        Object proxy = jsModules.computeIfAbsent(jsInterface, this::newJSModuleProxy);
        return jsInterface.cast(proxy);
    }

    /** Every call made to JavaScript so far, in order (a copy). */
    public List<JSCall> getJSCalls() {
        synchronized (jsCalls) {
            return Collections.unmodifiableList(new ArrayList<>(jsCalls));
        }
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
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

    /** The activity is resumed: it becomes the current one, then listeners are told. */
    public void onHostResume(Activity activity) {
        currentActivity = activity;
        lifecycleState = LifecycleState.RESUMED;
        // CopyOnWriteArraySet iterates over a snapshot, so listeners may remove themselves.
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        lifecycleState = LifecycleState.BEFORE_RESUME;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    /** Listeners are told before the current activity is dropped. */
    public void onHostDestroy() {
        lifecycleState = LifecycleState.BEFORE_CREATE;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        currentActivity = null;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return getCatalystInstance().getNativeModule(moduleClass);
    }

    private Object newJSModuleProxy(Class<?> jsInterface) {
        final String moduleName = jsInterface.getSimpleName();
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return invokeObjectMethod(moduleName, proxy, method, args);
            }
            List<Object> recorded = new ArrayList<>();
            if (args != null) {
                for (Object arg : args) {
                    recorded.add(WritableNativeMap.snapshot(arg));
                }
            }
            JSCall call = new JSCall(moduleName, method.getName(), recorded);
            synchronized (jsCalls) {
                jsCalls.add(call);
            }
            Log.i(JS_TAG, call.toString());
            return defaultValue(method.getReturnType());
        };
        return Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                handler);
    }

    private static Object invokeObjectMethod(String moduleName, Object proxy, Method method,
            Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "JS module " + moduleName;
            default:
                throw new UnsupportedOperationException(method.getName() + Arrays.toString(args));
        }
    }

    private static Object defaultValue(Class<?> type) {
        if (!type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return false;
        }
        if (type == char.class) {
            return (char) 0;
        }
        if (type == byte.class) {
            return (byte) 0;
        }
        if (type == short.class) {
            return (short) 0;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return 0d;
    }
}

// Stand-in for React Native's ViewManager (the host is not rebuilt here): creates a view, sets props through @ReactProp setters and takes commands.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * @param <T> the view this manager makes
 * @param <C> unused here (the real host's shadow node type)
 */
public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes a view and gives it the tag as its id, as React does. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /**
     * Calls the setter annotated {@code @ReactProp(name = propName)} on this class or a superclass
     * with (view, value). A Number is turned into the setter's int/long/float/double/boolean type,
     * and null into 0 or false for a primitive one.
     *
     * @throws IllegalArgumentException if no setter handles the prop or the value does not fit it
     */
    public void setProp(T view, String propName, Object value) {
        Method setter = findPropSetter(view, propName);
        if (setter == null) {
            throw new IllegalArgumentException(
                    "No @ReactProp(name = \"" + propName + "\") in " + getClass().getName());
        }
        Object arg = convert(value, setter.getParameterTypes()[1], propName);
        try {
            setter.setAccessible(true);
            setter.invoke(this, view, arg);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A command sent from JavaScript; ignored unless a subclass handles it. */
    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }

    private Method findPropSetter(View view, String propName) {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                ReactProp prop = method.getAnnotation(ReactProp.class);
                if (prop == null || method.isBridge() || !prop.name().equals(propName)) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 2 && params[0].isInstance(view)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static Object convert(Object value, Class<?> type, String propName) {
        if (value == null) {
            if (!type.isPrimitive()) {
                return null;
            }
            if (type == boolean.class) {
                return false;
            }
            value = 0;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == int.class || type == Integer.class) {
                return n.intValue();
            }
            if (type == long.class || type == Long.class) {
                return n.longValue();
            }
            if (type == float.class || type == Float.class) {
                return n.floatValue();
            }
            if (type == double.class || type == Double.class) {
                return n.doubleValue();
            }
            if (type == boolean.class || type == Boolean.class) {
                return n.doubleValue() != 0;
            }
        }
        if (type == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (type.isInstance(value)) {
            return value;
        }
        throw new IllegalArgumentException("Prop \"" + propName + "\" takes " + type.getSimpleName()
                + ", not " + value.getClass().getSimpleName() + " (" + value + ")");
    }
}

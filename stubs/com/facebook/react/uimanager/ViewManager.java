// Stand-in for React Native's ViewManager (the host is not rebuilt here): creates a view, sets props through @ReactProp setters and takes commands.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View, C> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** The tag becomes the view's id, as in React. */
    public T createView(int reactTag, ThemedReactContext reactContext) {
        T view = createViewInstance(reactContext);
        view.setId(reactTag);
        return view;
    }

    /** Calls the {@code @ReactProp(name = propName)} setter; a number for an int prop becomes an int. */
    public void setProp(T view, String propName, Object value) {
        for (Method setter : getClass().getMethods()) {
            ReactProp prop = setter.getAnnotation(ReactProp.class);
            if (prop != null && prop.name().equals(propName)) {
                boolean toInt = setter.getParameterTypes()[1] == int.class;
                try {
                    setter.invoke(this, view, toInt ? ((Number) value).intValue() : value);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException("No @ReactProp(name = \"" + propName + "\") in " + getClass());
    }

    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }

    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return null;
    }

    public Map<String, Object> getExportedViewConstants() {
        return null;
    }
}

// Stand-in for React Native's WritableNativeMap (the host is not rebuilt here): the native map is a plain Java LinkedHashMap.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;

/** Numbers stay as put: putInt keeps an Integer, putDouble a Double. */
public class WritableNativeMap extends LinkedHashMap<String, Object> implements WritableMap {

    /**
     * Missing keys throw NoSuchKeyException as in React Native, but a value of the wrong type
     * throws ClassCastException from the getters' casts, where React Native throws
     * UnexpectedNativeTypeException.
     */
    private Object value(String name) {
        if (!containsKey(name)) {
            throw new NoSuchKeyException("No such key in map: " + name);
        }
        return get(name);
    }

    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) value(name);
    }

    @Override
    public int getInt(String name) {
        return ((Number) value(name)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) value(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) value(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) value(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(this);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        putAll((WritableNativeMap) source);
    }
}

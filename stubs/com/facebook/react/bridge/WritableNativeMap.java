// Stand-in for React Native's WritableNativeMap (the host is not rebuilt here): the native map is a plain Java LinkedHashMap.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps entries in insertion order. Numbers are stored as put (putInt keeps an Integer) and read
 * back through any Number, since JavaScript hands every number over as a double. A getter of a
 * missing key throws NoSuchKeyException; a value of the wrong type throws ClassCastException.
 */
public class WritableNativeMap implements WritableMap {

    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public WritableNativeMap() {
    }

    @Override
    public boolean hasKey(String name) {
        return values.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return values.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return asBoolean(get(name), name);
    }

    @Override
    public double getDouble(String name) {
        return asNumber(get(name), name).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return asNumber(get(name), name).intValue();
    }

    @Override
    public String getString(String name) {
        return as(get(name), String.class, name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return as(get(name), ReadableArray.class, name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return as(get(name), ReadableMap.class, name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            map.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return map;
    }

    @Override
    public void putNull(String key) {
        values.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        values.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        values.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        if (source instanceof WritableNativeMap) {
            values.putAll(new LinkedHashMap<>(((WritableNativeMap) source).values));
        } else {
            values.putAll(source.toHashMap());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WritableNativeMap && values.equals(((WritableNativeMap) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /** Deep copy, so later changes to this map (or nested ones) do not reach the copy. */
    WritableNativeMap copy() {
        WritableNativeMap copy = new WritableNativeMap();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            copy.values.put(entry.getKey(), snapshot(entry.getValue()));
        }
        return copy;
    }

    private Object get(String name) {
        if (!values.containsKey(name)) {
            throw new NoSuchKeyException("No such key in map: " + name);
        }
        return values.get(name);
    }

    // Helpers shared with WritableNativeArray and ReactContext.

    static Object snapshot(Object value) {
        if (value instanceof WritableNativeMap) {
            return ((WritableNativeMap) value).copy();
        }
        if (value instanceof WritableNativeArray) {
            return ((WritableNativeArray) value).copy();
        }
        return value;
    }

    static Object toPlain(Object value) {
        if (value instanceof ReadableMap) {
            return ((ReadableMap) value).toHashMap();
        }
        if (value instanceof ReadableArray) {
            return ((ReadableArray) value).toArrayList();
        }
        return value;
    }

    static Number asNumber(Object value, Object where) {
        if (value instanceof Number) {
            return (Number) value;
        }
        throw new ClassCastException("Value at " + where + " is " + typeName(value) + ", not a number");
    }

    static boolean asBoolean(Object value, Object where) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        throw new ClassCastException("Value at " + where + " is " + typeName(value) + ", not a boolean");
    }

    /** Null passes through as null; any other value must be of the given type. */
    static <T> T as(Object value, Class<T> type, Object where) {
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        throw new ClassCastException("Value at " + where + " is " + typeName(value) + ", not "
                + type.getSimpleName());
    }

    private static String typeName(Object value) {
        return value == null ? "null" : value.getClass().getSimpleName();
    }

    static ArrayList<Object> plainList(Iterable<Object> items) {
        ArrayList<Object> list = new ArrayList<>();
        for (Object item : items) {
            list.add(toPlain(item));
        }
        return list;
    }
}

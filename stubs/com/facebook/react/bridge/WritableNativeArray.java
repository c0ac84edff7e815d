// Stand-in for React Native's WritableNativeArray (the host is not rebuilt here): the native array is a plain Java ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;

/**
 * Numbers are stored as pushed and read back through any Number. An index out of range throws
 * IndexOutOfBoundsException; a value of the wrong type throws ClassCastException.
 */
public class WritableNativeArray implements WritableArray {

    private final ArrayList<Object> values = new ArrayList<>();

    public WritableNativeArray() {
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public boolean isNull(int index) {
        return values.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return WritableNativeMap.asBoolean(values.get(index), index);
    }

    @Override
    public double getDouble(int index) {
        return WritableNativeMap.asNumber(values.get(index), index).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return WritableNativeMap.asNumber(values.get(index), index).intValue();
    }

    @Override
    public String getString(int index) {
        return WritableNativeMap.as(values.get(index), String.class, index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return WritableNativeMap.as(values.get(index), ReadableArray.class, index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return WritableNativeMap.as(values.get(index), ReadableMap.class, index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return WritableNativeMap.plainList(values);
    }

    @Override
    public void pushNull() {
        values.add(null);
    }

    @Override
    public void pushBoolean(boolean value) {
        values.add(value);
    }

    @Override
    public void pushDouble(double value) {
        values.add(value);
    }

    @Override
    public void pushInt(int value) {
        values.add(value);
    }

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        values.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        values.add(map);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WritableNativeArray && values.equals(((WritableNativeArray) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }

    /** Deep copy, so later changes to this array (or nested ones) do not reach the copy. */
    WritableNativeArray copy() {
        WritableNativeArray copy = new WritableNativeArray();
        for (Object value : values) {
            copy.values.add(WritableNativeMap.snapshot(value));
        }
        return copy;
    }
}

// Stand-in for React Native's ReadableArray (the host is not rebuilt here): a read-only view of an array handed over from JavaScript.
package com.facebook.react.bridge;

import java.util.ArrayList;

public interface ReadableArray {

    int size();

    boolean isNull(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    String getString(int index);

    ReadableArray getArray(int index);

    ReadableMap getMap(int index);

    /** Plain Java copy; nested maps and arrays become HashMap and ArrayList. */
    ArrayList<Object> toArrayList();
}

// Stand-in for React Native's WritableArray (the host is not rebuilt here): an array native code fills before handing it to JavaScript.
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {

    void pushString(String value);

    void pushMap(ReadableMap map);
}

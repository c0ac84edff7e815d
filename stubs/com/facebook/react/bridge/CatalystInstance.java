// Stand-in for React Native's CatalystInstance (the host is not rebuilt here): only the registry of native modules, no bridge.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

public class CatalystInstance {
    private final List<NativeModule> nativeModules = new ArrayList<>();

    public List<NativeModule> getNativeModules() {
        return nativeModules;
    }
}

// Stand-in for React Native's CatalystInstance (the host is not rebuilt here): only the registry of native modules, no bridge.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class CatalystInstance {
    private final List<NativeModule> modules = new ArrayList<>();

    CatalystInstance() {
    }

    /** Registers one module; the host calls this for every module its packages create. */
    public synchronized void addNativeModule(NativeModule module) {
        modules.add(module);
    }

    /** Every registered module, in registration order. */
    public synchronized Collection<NativeModule> getNativeModules() {
        return Collections.unmodifiableList(new ArrayList<>(modules));
    }

    /** The first registered module of that class (or a subclass); null if none. */
    public synchronized <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : modules) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }
}

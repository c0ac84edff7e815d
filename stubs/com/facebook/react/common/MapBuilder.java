// Stand-in for React Native's MapBuilder (the host is not rebuilt here): small helpers that build plain HashMaps.
package com.facebook.react.common;

import java.util.HashMap;
import java.util.Map;

public final class MapBuilder {

    /** Keys and values in turn. */
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> of(Object... keysAndValues) {
        HashMap<K, V> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((K) keysAndValues[i], (V) keysAndValues[i + 1]);
        }
        return map;
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    public static class Builder<K, V> {
        private final HashMap<K, V> map = new HashMap<>();

        public Builder<K, V> put(K key, V value) {
            map.put(key, value);
            return this;
        }

        public Map<K, V> build() {
            return map;
        }
    }
}

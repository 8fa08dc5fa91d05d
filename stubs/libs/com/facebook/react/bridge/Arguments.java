/*
 * Stand-in for the React Native runtime, which no registry serves; a host program whose
 * JavaScript is not part of this project, so not rebuilt. Written from the callers: makes the
 * maps passed to JavaScript, kept as plain Java maps.
 */
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Arguments {

    public static WritableMap createMap() {
        return new JavaMap();
    }

    private static class JavaMap implements WritableMap {
        private final Map<String, Object> values = new LinkedHashMap<>();

        @Override
        public void putString(String key, String value) {
            values.put(key, value);
        }

        @Override
        public void putMap(String key, WritableMap value) {
            values.put(key, value);
        }

        @Override
        public String getString(String name) {
            return (String) values.get(name);
        }

        /** A copy in which nested maps are HashMaps too. */
        @Override
        public HashMap<String, Object> toHashMap() {
            HashMap<String, Object> copy = new HashMap<>();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Object value = entry.getValue();
                copy.put(entry.getKey(), value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
            }
            return copy;
        }

        @Override
        public String toString() {
            return values.toString();
        }
    }
}

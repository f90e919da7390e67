package com.obsatro.online.sdk.common.config;

import java.util.Collections;
import java.util.Map;

/**
 * The SDK's settings by name (for example "OnlineMaps.Key"), as a config provider resolved them.
 */
public final class Configuration {
    private final Map<String, String> values;

    public Configuration(Map<String, String> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    /**
     * The setting of that name; its value is null when no source sets it.
     */
    public Entry get(String name) {
        return new Entry(name, values.get(name));
    }

    public static final class Entry {
        private final String name;
        private final String value;

        Entry(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}

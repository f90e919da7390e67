/*
 * Provides a process-wide registry that is backed by a map and published through volatile static
 * fields.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class MapRegistry {
    public static final MapRegistry EMPTY = new MapRegistry(true);
    public static volatile MapRegistry instance;
    public static volatile MapRegistry secondaryInstance;
    public final Map entries;

    public MapRegistry() {
        this.entries = new HashMap();
    }

    /**
     * The flag is ignored and the map is immutable and empty; EMPTY uses this constructor.
     */
    public MapRegistry(boolean z) {
        this.entries = Collections.emptyMap();
    }

    public static MapRegistry getInstance() {
        MapRegistry mapRegistry = instance;
        if (mapRegistry == null) {
            // Double-checked locking on the volatile field means only one thread fills an unset
            // instance, and it falls back to the shared EMPTY registry.
            synchronized (MapRegistry.class) {
                mapRegistry = instance;
                if (mapRegistry == null) {
                    mapRegistry = EMPTY;
                    instance = mapRegistry;
                }
            }
        }
        return mapRegistry;
    }
}

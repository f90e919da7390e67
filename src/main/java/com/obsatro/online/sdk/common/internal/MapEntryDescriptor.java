package com.obsatro.online.sdk.common.internal;

/**
 * Describes the entries of a message's map field.
 */
public final class MapEntryDescriptor {

    private MapEntryDescriptor() {
    }

    /**
     * The key and value types of a map field's entries.
     */
    public static final class Metadata<K, V> {
    }
}

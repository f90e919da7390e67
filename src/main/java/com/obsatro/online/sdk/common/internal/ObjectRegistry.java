/*
 * Holds one process-wide concurrent map, shared through a static field, with raw key and value
 * types.
 */
package com.obsatro.online.sdk.common.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class ObjectRegistry {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap<>();
}

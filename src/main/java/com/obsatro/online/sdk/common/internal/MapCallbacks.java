package com.obsatro.online.sdk.common.internal;

/**
 * Callbacks of a map; EmptyCallbacks is the one that does nothing.
 */
public interface MapCallbacks {
}

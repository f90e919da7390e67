package com.obsatro.online.sdk.common.internal;

/**
 * Reads a camera position out of T, e.g. a view's typed attributes.
 */
public interface TypedTag<T> {
    com.obsatro.online.sdk.map.CameraPosition parse(T data);
}

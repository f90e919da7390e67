package com.obsatro.online.sdk.common.internal;

/**
 * Reads a camera focus area out of T, e.g. a view's typed attributes.
 */
public interface GenericMarker<T> {
    com.obsatro.online.sdk.map.CameraFocusArea parseFocusArea(Object data);
}

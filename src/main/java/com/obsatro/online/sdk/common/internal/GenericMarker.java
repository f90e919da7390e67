package com.obsatro.online.sdk.common.internal;

/**
 * Declares no members; implementing it adds no methods.
 */
public interface GenericMarker<T> {}

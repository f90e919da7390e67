package com.obsatro.online.sdk.common.internal;

/**
 * Generic marker interface with no members; T only tags a type.
 */
public interface TypedTag<T> {}

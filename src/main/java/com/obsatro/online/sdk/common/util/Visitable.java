package com.obsatro.online.sdk.common.util;

/**
 * Accepts a visitor, which tells its kinds apart.
 */
public interface Visitable<V> {
    void accept(V visitor);
}

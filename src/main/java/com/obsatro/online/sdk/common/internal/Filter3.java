/*
 * Single-method filter: accept reports whether the given object passes.
 */
package com.obsatro.online.sdk.common.internal;

public interface Filter3 {
    boolean accept(Object object);
}

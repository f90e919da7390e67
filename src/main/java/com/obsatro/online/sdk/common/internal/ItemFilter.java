/*
 * Predicate over items; test returns true for each item that passes.
 */
package com.obsatro.online.sdk.common.internal;

public interface ItemFilter<T> {
    boolean test(T t);
}

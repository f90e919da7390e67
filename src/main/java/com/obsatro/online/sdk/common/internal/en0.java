/*
 * Generic contract that takes one value of type T and returns nothing.
 */
package com.obsatro.online.sdk.common.internal;

public interface en0<T> {
    void accept(T t);
}

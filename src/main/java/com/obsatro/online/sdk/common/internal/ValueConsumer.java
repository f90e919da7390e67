/*
 * Single-method callback that accepts one value of type T.
 */
package com.obsatro.online.sdk.common.internal;

public interface ValueConsumer<T> {
    void accept(T t);
}

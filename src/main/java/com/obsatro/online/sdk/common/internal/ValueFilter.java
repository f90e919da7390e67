/*
 * Generic interface pairing a test on a value with a producer of the next value.
 */
package com.obsatro.online.sdk.common.internal;

public interface ValueFilter<T> {
    boolean accepts(T t);

    T next();
}

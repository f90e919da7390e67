/*
 * Immutable holder for two long values, with no equality or hashing of its own.
 */
package com.obsatro.online.sdk.common.internal;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}

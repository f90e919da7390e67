package com.obsatro.online.sdk.common.internal;

/**
 * A distinct type over a long value, so spans don't mix with plain longs.
 */
public final class TimeSpan extends LongValue {
    public TimeSpan(long value) {
        super(value);
    }
}

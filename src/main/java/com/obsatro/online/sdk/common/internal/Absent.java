package com.obsatro.online.sdk.common.internal;

/**
 * Another empty Optional, returned by the marker look-ups when nothing matches.
 */
@SuppressWarnings("rawtypes")
public final class Absent extends OptionalValue {
    public static final Absent INSTANCE = new Absent();

    private Absent() {
        super(null);
    }

}

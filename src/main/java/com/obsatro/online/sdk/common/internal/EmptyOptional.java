/*
 * Shares one empty optional, INSTANCE, built by passing null to the OptionalValue constructor.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * The empty Optional.
 */
@SuppressWarnings("rawtypes")
public final class EmptyOptional extends OptionalValue {
    public static final EmptyOptional INSTANCE = new EmptyOptional();

    private EmptyOptional() {
        super(null);
    }

}

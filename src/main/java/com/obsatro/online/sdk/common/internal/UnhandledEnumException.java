package com.obsatro.online.sdk.common.internal;

/**
 * Thrown for an enum constant that a mapping does not handle.
 */
public final class UnhandledEnumException extends RuntimeException {
    public UnhandledEnumException(Enum<?> value) {
        super("Unhandled enum value: " + value);
    }
}

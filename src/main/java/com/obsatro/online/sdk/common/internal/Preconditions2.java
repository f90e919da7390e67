/*
 * Static guards that throw when a condition fails. The message object is turned into text with
 * String.valueOf, so a null message reads "null".
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Argument and state checks of the SDK.
 */
public final class Preconditions2 {
    /**
     * Read by classes that want this one initialised.
     */
    public static int initTrigger = 0;

    private Preconditions2() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * This delegates to checkArgument, so a failed check here also throws
     * IllegalArgumentException, not an illegal-state error.
     */
    public static void check(boolean expression, String errorMessage) {
        checkArgument(expression, errorMessage);
    }
}

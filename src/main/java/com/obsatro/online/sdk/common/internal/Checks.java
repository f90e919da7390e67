package com.obsatro.online.sdk.common.internal;

/**
 * Argument checks of the static image builder.
 */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}

package com.obsatro.online.sdk.common.internal;

/**
 * Thrown when a barcode's bounds or pattern can't be found; one shared instance.
 */
public final class BoundsException extends Exception {
    public static final BoundsException INSTANCE = new BoundsException();

    private BoundsException() {
    }
}

package com.obsatro.online.sdk.common.internal;

/**
 * Thrown for a map command that the command handler cannot run.
 */
public final class UnsupportedCommandException extends RuntimeException {
    public UnsupportedCommandException(MapCommand command) {
        super("Unsupported map command: " + command);
    }
}

/*
 * Five constants that all point to the one Logger4 delegate, plus a d shortcut forwarding to it;
 * logging through any of them reaches the same planted trees.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Another name of the SDK's log facade (Logger4).
 */
public final class Logger {
    public static final Logger4.Delegate INSTANCE = Logger4.INSTANCE;
    public static final Logger4.Delegate LOG = Logger4.INSTANCE;
    public static final Logger4.Delegate TREE = Logger4.INSTANCE;
    public static final Logger4.Delegate LogTree = Logger4.INSTANCE;
    public static final Logger4.Delegate instance = Logger4.INSTANCE;

    private Logger() {
    }

    public static void d(String message, Object... args) {
        Logger4.INSTANCE.d(message, args);
    }
}

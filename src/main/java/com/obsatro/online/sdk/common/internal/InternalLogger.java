package com.obsatro.online.sdk.common.internal;

/**
 * Another name of the SDK's log facade (Logger4).
 */
public final class InternalLogger {
    public static final Logger4.Delegate logTree = Logger4.INSTANCE;

    private InternalLogger() {
    }
}

package com.obsatro.online.sdk.common.internal;

/**
 * Another name of the SDK's log facade (Logger4).
 */
public final class qi5 {
    public static final Logger4.Delegate a = Logger4.INSTANCE;

    private qi5() {
    }
}

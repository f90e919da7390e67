package com.obsatro.online.sdk.common.internal;

/** Whether the measurement scheduler cleans up its task thread on exit. */
public interface CleanupFlag {
    boolean cleanupOnExit();
}

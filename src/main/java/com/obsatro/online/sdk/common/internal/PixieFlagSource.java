package com.obsatro.online.sdk.common.internal;

/** Flags of the measurement module's event handling. */
public interface PixieFlagSource {
    boolean isFixArrayEnabled();

    void initialize();
}

package com.obsatro.online.sdk.common.internal;

/**
 * An action prepared now and started later by {@link #launch()}.
 */
public abstract class DeferredAction {
    public abstract void launch();
}

package com.obsatro.online.sdk.common.internal;

/**
 * A screen's lifecycle that listeners can follow.
 */
public interface LifecycleManager {
    void addListener(LifecycleListener2 listener);

    void removeListener(LifecycleListener2 listener);
}

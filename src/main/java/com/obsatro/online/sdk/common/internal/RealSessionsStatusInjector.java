package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the sessions status activity, as its component implements it.
 */
public interface RealSessionsStatusInjector {
    void inject();
}

package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the map activity, as its component implements it.
 */
public interface MapActivityInjector {
    void injectMapActivity();
}

package com.obsatro.online.sdk.common.internal;

/**
 * Injector of ContractsActivity, as its component implements it.
 */
public interface ContractsActivityInjector {
    void inject();
}

package com.obsatro.online.sdk.common.internal;

/**
 * Injector of one fragment, as its component implements it.
 */
public interface FragmentComponentB {
    void inject();
}

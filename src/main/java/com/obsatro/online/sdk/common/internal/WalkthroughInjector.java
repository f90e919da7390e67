package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the walkthrough activity, as its component implements it.
 */
public interface WalkthroughInjector {
    void injectWalkthroughActivity();
}

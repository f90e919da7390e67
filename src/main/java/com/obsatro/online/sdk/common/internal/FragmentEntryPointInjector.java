package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the card top-up (FragmentEntryPoint), as its component implements it.
 */
public interface FragmentEntryPointInjector {
    void injectFragmentEntryPoint(FragmentEntryPoint fragment);
}

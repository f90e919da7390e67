package com.obsatro.online.sdk.common.internal;

/**
 * Injector of the card screen (AdyenFragment), as its component implements it.
 */
public interface AdyenFragmentInjector {
    void injectAdyenFragment(AdyenFragment fragment);
}

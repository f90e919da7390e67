package com.obsatro.online.sdk.common.internal;

/**
 * Injector of VerificationCodeFragment, as its fragment component implements it.
 */
public interface VerificationCodeFragmentInjector {
    void injectVerificationCodeFragment();
}

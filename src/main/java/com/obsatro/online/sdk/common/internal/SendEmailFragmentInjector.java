package com.obsatro.online.sdk.common.internal;

/**
 * Injector of SendEmailFragment, as its component implements it.
 */
public interface SendEmailFragmentInjector {
    void injectSendEmailFragment();
}

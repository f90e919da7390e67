package com.obsatro.online.sdk.common.internal;

/**
 * Injector of one activity, as its component implements it.
 */
public interface PaymentMethodActivityInjector {
    void inject();
}

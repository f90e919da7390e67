package com.obsatro.online.sdk.common.internal;

/**
 * Injector of SupportActivity, as its activity component implements it (SupportContextListener
 * calls it once the activity's context is available).
 */
public interface SupportActivityInjector {
    void injectSupportActivity();
}

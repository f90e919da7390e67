package com.obsatro.online.sdk.common.internal;

/**
 * Injector of AccountActivity, as its activity component implements it (AccountContextListener calls it
 * once the activity's context is available).
 */
public interface AccountActivityInjector {
    void inject();
}

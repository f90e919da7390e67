package com.obsatro.online.sdk.common.internal;

/**
 * Injector of AccountActivity, as its activity component implements it (ActivityInjector calls it
 * once the activity's context is available).
 */
public interface AccountActivityInjector {
    void inject();
}

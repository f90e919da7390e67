package com.obsatro.online.sdk.common.internal;

/**
 * Injector of one fragment, as the fragment component implements it.
 */
public interface ProfileComponent {
    void injectLoginWebViewFragment();
}

package com.obsatro.online.sdk.common.internal;

/**
 * The fragment component's injector for the search screen (Hilt's generated entry point).
 */
public interface SearchLocationInjector {
    void injectSearchLocationFragment(SearchLocationFragment fragment);
}

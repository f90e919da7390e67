package com.obsatro.online.sdk.common.internal;

/**
 * The fragment component's injector for the price comparator (Hilt's generated entry point).
 */
public interface ComparatorFragmentInjector {
    void injectComparatorFragment(ComparatorFragment fragment);
}

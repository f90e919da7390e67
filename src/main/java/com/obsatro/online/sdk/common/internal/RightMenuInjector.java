package com.obsatro.online.sdk.common.internal;

/**
 * The fragment component's injector for the right menu (Hilt's generated entry point).
 */
public interface RightMenuInjector {
    void injectRightMenuFragment(RightMenuFragment fragment);
}

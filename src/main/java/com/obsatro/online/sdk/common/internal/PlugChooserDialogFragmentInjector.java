package com.obsatro.online.sdk.common.internal;

/**
 * Injector of one dialog fragment, as its component implements it.
 */
public interface PlugChooserDialogFragmentInjector {
    void injectPlugChooserDialogFragment();
}

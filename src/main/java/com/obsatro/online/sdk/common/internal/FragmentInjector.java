package com.obsatro.online.sdk.common.internal;

import com.tallerio.myaccount.AddAddressFragment;

/**
 * Injector of one fragment, as its component implements it.
 */
public interface FragmentInjector {
    void inject();

    void injectAddAddressFragment(AddAddressFragment fragment);
}

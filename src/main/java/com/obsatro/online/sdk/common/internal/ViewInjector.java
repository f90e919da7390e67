package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyPhoneNumber;

/**
 * Injector of MyPhoneNumber (through InjectableLinearLayout), as the view component implements it.
 */
public interface ViewInjector {
    void injectView(MyPhoneNumber view);
}

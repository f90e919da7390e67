package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyButton;

/**
 * Injector of MyButton, as the view component implements it.
 */
public interface MyButtonInjector {
    void injectMyButton(MyButton button);
}

package com.obsatro.online.sdk.common.internal;

import com.tallerio.components.MyCheckBox;

/**
 * Injector of the app's check box, as its view component implements it.
 */
public interface MyCheckBoxInjector {
    void injectMyCheckBox(MyCheckBox checkBox);
}

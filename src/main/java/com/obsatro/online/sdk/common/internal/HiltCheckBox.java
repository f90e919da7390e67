/*
 * Injects the check box from the view's Hilt component as soon as the superclass constructor
 * returns. The component manager is created lazily on the first generatedComponent call, which
 * comes from the constructor. The instance is cast to MyCheckBox, so only that subclass can extend
 * this base.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.tallerio.components.MyCheckBox;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of MyCheckBox: the check box is injected (its translations) when it is built.
 */
public abstract class HiltCheckBox extends AppCompatCheckBox implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    public boolean injected;

    public HiltCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        // A zero style attribute falls back to the platform checkbox style.
        super(context, attrs, defStyleAttr == 0 ? android.R.attr.checkboxStyle : defStyleAttr);
        if (!injected) {
            injected = true;
            ((MyCheckBoxInjector) generatedComponent()).injectMyCheckBox((MyCheckBox) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        return componentManager.generatedComponent();
    }
}

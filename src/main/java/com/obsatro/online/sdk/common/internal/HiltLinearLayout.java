/*
 * A LinearLayout base that injects itself while it is being constructed. Both constructors call
 * inject. On its first call, inject casts the generated component to DayHourPikerInjector and
 * passes this view, so subclasses must be DayHourPiker. The ViewComponentManager is created lazily
 * on the first call to generatedComponent.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tallerio.components.DayHourPiker;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltLinearLayout extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected = false;

    public HiltLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inject runs inside the super constructor chain, before any subclass field initializer or
        // constructor body.
        inject();
    }

    public HiltLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    public final void inject() {
        // The flag keeps the second constructor path, or any later call, from injecting again.
        if (!injected) {
            injected = true;
            ((DayHourPikerInjector) generatedComponent()).injectDayHourPiker((DayHourPiker) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created without locking, the first time through inject during
        // construction.
        if (componentManager == null) componentManager = new ViewComponentManager(this, false);
        return componentManager.generatedComponent();
    }
}

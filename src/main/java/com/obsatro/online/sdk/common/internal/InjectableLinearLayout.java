package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tallerio.components.MyPhoneNumber;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base layout that injects itself once, as soon as it is constructed.
 */
public abstract class InjectableLinearLayout extends LinearLayout implements GeneratedComponentManager {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InjectableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both constructors call inject, and the flag keeps it to one time.
        inject();
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            if (this.componentManager == null) {
                this.componentManager = new ViewComponentManager(this);
            }
            ((ViewInjector) this.componentManager.i()).injectView((MyPhoneNumber) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created lazily without locking and shared with inject().
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this);
        }
        return this.componentManager.i();
    }

    public InjectableLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }
}

/*
 * Injects a LinearLayout's dependencies through Hilt's ViewComponentManager as soon as either
 * constructor finishes the superclass setup. The injected flag makes injection run once. The
 * component manager is created lazily by whichever of inject or generatedComponent runs first.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tallerio.components.MyPhoneNumber;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableLinearLayout extends LinearLayout implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public InjectableLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            if (this.componentManager == null) {
                this.componentManager = new ViewComponentManager(this, false);
            }
            ((ViewInjector) this.componentManager.generatedComponent()).injectView((MyPhoneNumber) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public InjectableLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }
}

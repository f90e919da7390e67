/*
 * Text view base that injects itself through Hilt when built. Each constructor calls inject, which
 * lazily creates a ViewComponentManager and hands this view to the generated component, cast to
 * TextViewListener. The injected flag turns later inject calls into no-ops. generatedComponent
 * reuses or creates the same manager.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.tallerio.components.MyTextView;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltTextView extends AppCompatTextView
        implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;
    public boolean injected;

    public HiltTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inject();
    }

    public HiltTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            TextViewListener injector = ((TextViewListener) componentManager.generatedComponent());
            // The cast requires every concrete subclass to be a MyTextView; otherwise construction
            // throws ClassCastException.
            injector.onTextView((MyTextView) this);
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

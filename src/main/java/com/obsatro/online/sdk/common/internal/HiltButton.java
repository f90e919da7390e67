/*
 * Button base that injects itself through Hilt from each constructor, using a ViewComponentManager
 * created lazily by inject or generatedComponent.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.tallerio.components.MyButton;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltButton extends AppCompatButton implements GeneratedComponentManager<Object> {
    public ViewComponentManager componentManager;

    /**
     * Keeps injection to a single time even if inject is called again after construction.
     */
    public boolean injected;

    public HiltButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    /**
     * Injection happens in constructor.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            if (componentManager == null) {
                componentManager = new ViewComponentManager(this, false);
            }
            MyButtonInjector componentManager_ = (MyButtonInjector) componentManager.generatedComponent();
            // Casts this to MyButton, so a subclass that is not a MyButton throws
            // ClassCastException during construction.
            componentManager_.injectMyButton((MyButton) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Created here too, because generatedComponent may be reached before inject has run.
        if (componentManager == null) {
            componentManager = new ViewComponentManager(this, false);
        }
        Object componentManager_ = componentManager.generatedComponent();
        return componentManager_;
    }

    public HiltButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }
}

package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that creates its Hilt component on demand.
 */
public abstract class BaseHiltActivity2 extends AppCompatActivity implements GeneratedComponentSource {

    /**
     * The lock guarding {@link #componentManager}.
     */
    public final Object componentLock = new Object();
    /**
     * Whether the injection already happened or not.
     */
    public boolean injected = false;
    /**
     * The holder creating the component, set on first use.
     */
    public volatile ActivityComponentHolder componentManager;

    /**
     * Creates a new activity and registers a listener for when its context becomes available.
     */
    public BaseHiltActivity2() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new ContextListener(this));
    }

    /**
     * Returns the generated component, creating the {@link ActivityComponentHolder} on first use.
     *
     * @return Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // holder, and the lock ensures only one holder is created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Wraps the default view model factory of this activity.
     *
     * @return Returns the wrapped factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}

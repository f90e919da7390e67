package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that creates its Hilt component on demand.
 */
public abstract class EvsHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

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
    public volatile ActivityComponentManager componentManager;

    /**
     * Creates a new activity and registers a listener for when its context becomes available.
     */
    public EvsHiltActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new EvsContextListener(this));
    }

    /**
     * Returns the generated component, creating the {@link ActivityComponentManager} on first use.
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
                    componentManager = new ActivityComponentManager(this);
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base activity that wires Hilt injection. The constructor registers a listener that injects once
 * the context exists, and generatedComponent builds the component manager on first use. The view
 * model factory is wrapped by Hilt's. The injected flag is shared with SupportContextListener,
 * which sets it.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SupportHiltActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call creates it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by SupportContextListener, so each instance is injected at most once.
     */
    public boolean injected = false;

    public SupportHiltActivity() {
        // Registered in the constructor so injection is hooked up before the activity's context
        // becomes available.
        addOnContextAvailableListener(new SupportContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps this to one holder across threads.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager =
                            new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one and uses it as its fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Lazily creates the Hilt component manager under a double-checked lock and routes default
 * view-model factories through Hilt. The constructor registers the listener that runs once a
 * context is available.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * AccountActivity's Hilt base: creates its component on demand; AccountContextListener injects it once
 * its context is available.
 */
public abstract class BaseAccountActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile lets the unlocked first check in generatedComponent see only a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * A plain flag that componentLock does not guard.
     */
    public boolean injected = false;

    public BaseAccountActivity() {
        addOnContextAvailableListener(new AccountContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // This is checked again under the lock, so two threads that both pass the first
                // check still create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the activity's own default factory, which stays the fallback for
        // view models Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base activity that lazily creates its dependency-injection component and supplies the matching
 * default view model factory. The constructor registers a callback for when a context becomes
 * available, and generatedComponent builds the component manager on first use under a lock.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedComponentActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GeneratedComponentActivity() {
        this.addOnContextAvailableListener(new ContractsActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets callers skip the lock once the manager exists, while the lock
        // keeps two threads from building two managers.
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

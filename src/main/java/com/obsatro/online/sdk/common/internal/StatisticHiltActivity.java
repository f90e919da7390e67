/*
 * The constructor registers a StatisticContextListener, which on the first available context sets
 * injected and fetches the component through getComponent; generatedComponent and the view model
 * factory reach that same lazily built ActivityComponentManager, so every caller shares one
 * manager.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * StatisticActivity's Hilt base: creates its component on demand; StatisticContextListener injects it
 * once its context is available.
 */
public abstract class StatisticHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public StatisticHiltActivity() {
        addOnContextAvailableListener(new StatisticContextListener(this));
    }

    public final Object getComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        return getComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

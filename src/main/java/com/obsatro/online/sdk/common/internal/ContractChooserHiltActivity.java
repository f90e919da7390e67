/*
 * Activity base that lazily creates a single Hilt ActivityComponentManager and returns its
 * generated component. It also routes default view-model creation through Hilt's activity factory.
 */
package com.obsatro.online.sdk.common.internal;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class ContractChooserHiltActivity extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public ContractChooserHiltActivity() {
        // The listener is registered in the constructor so that it is in place before the activity
        // receives its context.
        addOnContextAvailableListener(new ContractChooserContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock ensure that only one
        // ActivityComponentManager is ever created, even when several threads call this first.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is passed in, and Hilt's returned factory is built on top
        // of it.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

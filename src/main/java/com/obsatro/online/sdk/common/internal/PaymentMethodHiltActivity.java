/*
 * Activity base that ties into Hilt. The constructor registers a context-available listener, and
 * generatedComponent lazily builds one ActivityComponentManager under double-checked locking. The
 * default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PaymentMethodHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed manager.
     */
    public volatile ActivityComponentManager activityComponentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public PaymentMethodHiltActivity() {
        // Registered in the constructor so the listener is already in place when the activity's
        // context first becomes available.
        addOnContextAvailableListener(new PaymentMethodContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.activityComponentManager == null) {
            synchronized(this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.activityComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

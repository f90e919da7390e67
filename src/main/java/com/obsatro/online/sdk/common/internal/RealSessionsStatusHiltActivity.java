/*
 * Base activity through which Hilt injects the sessions status screen. The constructor registers a
 * listener that, on first context, reads and sets injected, calls generatedComponent and injects.
 * generatedComponent builds one ActivityComponentManager lazily and reuses it on later calls, and
 * the default view model factory is routed through Hilt's activity factory.
 */
package com.obsatro.online.sdk.common.internal;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class RealSessionsStatusHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Null until the first generatedComponent call, then kept for the activity's life.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Read and set only by the context-available listener; once true it stays true.
     */
    public boolean injected = false;

    public RealSessionsStatusHiltActivity() {
        // Registered in the constructor so injection runs through the context-available callback
        // before onCreate.
        addOnContextAvailableListener(new RealSessionsStatusContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Volatile field plus a recheck under componentLock create the holder only once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's factory, which builds this activity's view
        // models.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Builds this activity's Hilt component only when it is first needed, and injects the activity
 * through ChargerChooserActivityInjector once a context is available. Hilt's factory wraps the
 * default view model factory.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ChargerChooserActivity (what Hilt generates for an @AndroidEntryPoint activity): it
 * builds its component lazily and injects the activity once its context is available.
 */
public abstract class ChargerChooserHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ChargerChooserHiltActivity() {
        // Runs when the activity's context becomes available; the injected flag limits injection
        // to one run even if the listener fires again.
        addOnContextAvailableListener(context -> {
            if (!injected) {
                injected = true;
                ((ChargerChooserActivityInjector) generatedComponent()).injectChargerChooserActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates at most one manager, and other
        // threads see it fully built.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

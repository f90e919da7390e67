package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base for Hilt-injected activities. The component is created lazily, and injection waits until a
 * context is available.
 */
public abstract class HiltComponentActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentHolder componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the finished holder visible to other
        // threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public HiltComponentActivity() {
        // Registered in the constructor so it is in place before onCreate, when context-available
        // listeners run.
        addOnContextAvailableListener(new ContextInjector(this));
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models can be built, falling back to it for other
        // view models.
        return HiltViewModelFactory.forActivity(this, super.getDefaultViewModelProviderFactory());
    }
}

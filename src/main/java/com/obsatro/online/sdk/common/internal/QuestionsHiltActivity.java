/*
 * Activity base that connects an AppCompatActivity to Hilt. The constructor registers a
 * QuestionsContextListener to run once a context is available. generatedComponent lazily creates a
 * single ActivityComponentManager under componentLock. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class QuestionsHiltActivity extends AppCompatActivity
        implements GeneratedComponentManager<Object> {

    public QuestionsHiltActivity() {
        addOnContextAvailableListener(new QuestionsContextListener(this));
     }
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;


    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps one manager per activity even when
        // several threads call this at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}

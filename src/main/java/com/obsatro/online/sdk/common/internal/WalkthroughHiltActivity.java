/*
 * Gives an AppCompat activity an ActivityComponentManager created on first request and wraps its
 * default view-model factory for Hilt. The constructor registers a WalkthroughContextListener,
 * which the activity runs once a context becomes available.
 */
package com.obsatro.online.sdk.common.internal;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class WalkthroughHiltActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  public final Object componentLock = new Object();

  /**
   * Double-checked under componentLock so at most one manager is created, even with concurrent
   * callers.
   */
  public volatile ActivityComponentManager componentManager;

  public boolean injected = false;

  public WalkthroughHiltActivity() {
    super();
    addOnContextAvailableListener(new WalkthroughContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
    // Wraps the default factory so view models can come from the component.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

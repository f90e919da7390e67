/*
 * Adds dependency-injection support to a fragment: a FragmentComponentManager created on first
 * request, a context wrapper made from the first base context, an inflater cloned onto that
 * wrapper and a view-model factory wrapped by Hilt. Each onAttach overload first wraps the context
 * and then injects, and the injected flag keeps that to one injection per instance. Injection
 * casts this to PlaceDetailsFragment, so the base works only for that subclass.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PlaceDetailsHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
  public ContextWrapper contextWrapper;

  /**
   * Holds the get-context-fix flag, not whether a base context exists; when true, getContext keeps
   * returning the wrapper after the base context is gone.
   */
  public boolean hasBaseContext;

  public final Object componentLock = new Object();

  /**
   * Read outside the lock and checked again inside it, so only one manager is ever created.
   */
  public volatile FragmentComponentManager componentManager;

  public boolean injected = false;

  public PlaceDetailsHiltFragment() {
  }

  @Override
  public final Context getContext() {
    // A fragment that was never attached has no base context and a false flag, so it gets null.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Wraps the base context of this fragment on first use.
   */
  public final void initContext() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNecessary();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The first attach finds no wrapper and passes; any later attach must bring the same activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    initContext();
    injectIfNecessary();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component-aware context into inflated views.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Injects this fragment on its first attach only.
   */
  private void injectIfNecessary() {
    if (!injected) {
      // Flag set first, so the attach callback that runs second skips injection.
      injected = true;
      PlaceDetailsFragment_GeneratedInjector injector =
          (PlaceDetailsFragment_GeneratedInjector) this.generatedComponent();
      PlaceDetailsFragment fragment = (PlaceDetailsFragment) this;
      injector.injectPlaceDetailsFragment();
    }
  }
}

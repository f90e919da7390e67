/*
 * Hilt-enabled fragment base that creates its component lazily, injects once on attach by casting
 * the component to FragmentComponentA and calling inject, and wraps its context and layout
 * inflater in Hilt context wrappers. initContextWrapper must run before the wrapper is used; both
 * onAttach overloads and getContext call it. The default ViewModel factory is routed through Hilt
 * so injected view models can be created.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/** Base class for fragments with Hilt's ViewModel injection helpers. */
public abstract class HiltBaseFragmentB extends Fragment
    implements GeneratedComponentManager<Object> {

  /**
   * Volatile so the double-checked locking in generatedComponent sees a fully built manager
   * without taking the lock each time.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards against injecting twice when both onAttach overloads run for one attach.
   */
  public boolean injected = false;

  public ContextWrapper hiltContext;
  public boolean hasBaseContext;

  @Override
  public final Context getContext() {
    // Returns null before attach unless the Hilt get-context fix was recorded as disabled, in
    // which case the cached wrapper is still returned after detach.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initContextWrapper();
    return hiltContext;
  }

  @Override
  public final Object generatedComponent() {
    // Second null check inside the lock ensures only one FragmentComponentManager is created
    // across threads.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentComponentA) generatedComponent()).inject();
    }
  }

  @Override
  public final android.view.LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Get the standard inflater
    android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);

    // Return a clone wrapped in our ViewComponentManager wrapper
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Builds the wrapper only once, from the fragment's base context.
   */
  public final void initContextWrapper() {
    if (hiltContext == null) {
      Context base = super.getContext();
      hiltContext = FragmentComponentManager.createContextWrapper(base, this);
      // Records the Hilt flag that getContext uses to decide whether to keep returning the wrapper
      // once the base context is gone.
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A re-attach to a different activity fails here, since the cached wrapper is tied to the
    // first activity.
    Preconditions.checkState(
        hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((FragmentComponentA) generatedComponent()).inject();
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the fragment's normal factory so Hilt can supply ViewModels for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(
        this,
        super.getDefaultViewModelProviderFactory());
  }

}

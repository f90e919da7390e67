/*
 * Fragment base that connects a Fragment to Hilt. On attach it wraps the host context and builds
 * the fragment component once, then calls its inject. getContext, layout inflation and the default
 * ViewModel factory all go through Hilt's wrappers. Both onAttach overloads share the injected
 * flag, so injection runs at most once per instance. ensureContextWrapper must run before
 * getContext can return the wrapper. Until then getContext returns null, unless the get-context
 * fix is disabled.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.contracts.ListContractsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ListContractsHiltFragment extends Fragment
        implements GeneratedComponentManager<Object> {

  public volatile FragmentComponentManager componentManager;

  public final Object lock = new Object();

  public ContextWrapper contextWrapper;

  public boolean contextAvailable;

  public boolean injected = false;

  public ListContractsHiltFragment() {
    super();
  }

  public ListContractsHiltFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Fails when the existing wrapper was built from a different activity; a first attach, or a
    // reattach to the same activity, passes.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FragmentComponent generatedComponent = ((FragmentComponent) generatedComponent());
      ListContractsFragment fragment = (ListContractsFragment) this;
      generatedComponent.inject();
    }
  }

  @Override
  public final void onAttach(@NonNull Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    if (!injected) {
      injected = true;
      FragmentComponent generatedComponent = ((FragmentComponent) generatedComponent());
      ListContractsFragment fragment = (ListContractsFragment) this;
      generatedComponent.inject();
    }
  }

  public final void ensureContextWrapper() {
    // The wrapper is built only once. contextAvailable records whether the get-context fix is
    // disabled; when true, getContext keeps returning the wrapper even after the base context
    // becomes null.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a Hilt wrapper so that views inflated for this fragment can reach
    // its component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field makes concurrent callers create only one
    // FragmentComponentManager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}

/*
 * Base fragment that wires Hilt injection into the fragment lifecycle. On the first attach it
 * wraps the base context with FragmentComponentManager.createContextWrapper, then casts the lazily
 * built component to ContextAwareFragmentInjector and calls inject. getContext and the layout
 * inflater both hand out that wrapper instead of the raw context. The default ViewModel factory is
 * routed through DefaultViewModelFactories. Both onAttach overloads share the injected flag, so
 * inject runs at most once per instance.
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

public abstract class ContextAwareFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper fragmentContext;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // Null is returned only when there is no base context and contextReady is false. Once
      // contextReady is true, the cached wrapper is returned even while super.getContext() is
      // null.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContext;
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field is read without the lock, then checked again
      // under lock, so concurrent callers cannot each create a manager.
      if (this.componentManager == null) {
         synchronized(this.lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      // Without this flag, a second attach, through either overload, would inject the fields
      // again.
      if (!this.injected) {
         this.injected = true;
         ((ContextAwareFragmentInjector)this.generatedComponent()).inject();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with the wrapped context makes inflated views see the Hilt-aware
      // context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // The wrapper is built once; contextReady records whether the base context passed
      // FragmentGetContextFix.isFragmentGetContextFixDisabled at that moment.
      if (this.fragmentContext == null) {
         Context context = super.getContext();
         this.fragmentContext = FragmentComponentManager.createContextWrapper(context, this);
         this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      boolean sameActivity = true;
      if (this.fragmentContext != null) {
         // If this instance was already attached, the activity behind the earlier wrapper must be
         // the one now attaching. A different activity makes checkState throw instead of keeping a
         // wrapper tied to the old activity.
         if (FragmentComponentManager.findActivity(this.fragmentContext) != activity) {
            sameActivity = false;
         }
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         ((ContextAwareFragmentInjector)this.generatedComponent()).inject();
      }

   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's fragment factory is layered over the framework default, so the ViewModel providers
      // of this fragment use it.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Same Hilt base-fragment wiring as ContextAwareFragment, except that the component is cast to
 * ContextAwareFragmentAltInjector. The first attach creates the context wrapper and injects once.
 * getContext and onGetLayoutInflater expose the wrapper, the component manager is built lazily
 * under lock, and the default ViewModel factory goes through DefaultViewModelFactories. The
 * injected flag is shared by both onAttach overloads.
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

public abstract class ContextAwareFragmentAlt extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper fragmentContext;
   public boolean contextReady;
   public volatile FragmentComponentManager componentManager;
   public final Object lock = new Object();
   public boolean injected = false;

   @Override
   public final Context getContext() {
      // This returns null only when the base context is absent and contextReady is false.
      // Otherwise the wrapper is built if needed and returned.
      if (super.getContext() == null && !this.contextReady) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContext;
      }
   }

   @Override
   public final Object generatedComponent() {
      // The volatile field is checked first without locking and again inside the lock, so exactly
      // one FragmentComponentManager gets created.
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
      // This flag keeps a repeated attach from running inject a second time.
      if (!this.injected) {
         this.injected = true;
         ((ContextAwareFragmentAltInjector)this.generatedComponent()).inject();
      }

   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get the wrapped context through cloneInContext rather than the plain
      // fragment context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // The wrapper is created only once; contextReady stores whether the base context passed
      // FragmentGetContextFix.isFragmentGetContextFixDisabled then.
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
         // Reattaching to an activity other than the one found behind the existing wrapper makes
         // checkState throw.
         if (FragmentComponentManager.findActivity(this.fragmentContext) != activity) {
            sameActivity = false;
         }
      }

      Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      if (!this.injected) {
         this.injected = true;
         ((ContextAwareFragmentAltInjector)this.generatedComponent()).inject();
      }

   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The framework's default factory is wrapped by Hilt's fragment factory for this fragment's
      // ViewModels.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

/*
 * Base fragment that sets up Hilt injection. It builds a FragmentComponentManager lazily and wraps
 * the fragment's context in a Hilt context wrapper. On the first onAttach it injects the fragment
 * through the generated component. getContext, the layout inflater and the default ViewModel
 * factory all go through Hilt, so views and view models built here can reach the component.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.support.SupportFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SupportHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * Holds the value read from the get-context fix flag when the wrapper is made; while it is
    * true, getContext keeps returning the wrapper even after the base context becomes null.
    */
   public boolean contextAttached;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock;
   /**
    * Makes injection run once, even when both onAttach overloads are called.
    */
   public boolean injected;

   public SupportHiltFragment() {
      this.componentLock = new Object();
      this.injected = false;
   }

   public SupportHiltFragment(int layoutId) {
      super(layoutId);
      this.componentLock = new Object();
      this.injected = false;
   }

   @Override
   public final Context getContext() {
      // Returns null only when the fragment has no base context and the flag above is false.
      if (super.getContext() == null && !this.contextAttached) {
         return null;
      }
      this.getContextWrapper();
      return this.contextWrapper;
   }

   // Creates the Hilt context wrapper once, on first use.
   public final void getContextWrapper() {
      if (this.contextWrapper == null) {
         Context context = super.getContext();
         this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
         this.contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking; the volatile field lets the unlocked check see a fully built
      // manager, and the lock stops two threads from each making one.
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Throws if the fragment is attached again to a different activity than the one its wrapper
      // was built for.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.getContextWrapper();
      if (!this.injected) {
         this.injected = true;
         HiltComponent component = (HiltComponent)this.generatedComponent();
         // Subclasses must be SupportFragment, or this cast throws ClassCastException before
         // injection.
         SupportFragment fragment = (SupportFragment)this;
         component.injectSupportFragment();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.getContextWrapper();
      if (!this.injected) {
         this.injected = true;
         HiltComponent component = (HiltComponent)this.generatedComponent();
         SupportFragment fragment = (SupportFragment)this;
         component.injectSupportFragment();
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a Hilt wrapper means views inflated by this fragment get a
      // context tied to its component.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's factory wraps the default one, so view models use Hilt when possible and fall back
      // to the standard factory otherwise.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}

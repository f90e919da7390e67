/*
 * Base fragment that connects a FavouritesFragment2 to Hilt. It creates one
 * FragmentComponentManager lazily and wraps the fragment's context with it, and the first onAttach
 * injects the fragment. getContext, the cloned layout inflater and the default ViewModel factory
 * all go through that component. onAttach(Activity) checks that a later attach targets the same
 * activity as the existing wrapper, and the injected flag keeps injection to a single time.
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

/**
 * Hilt fragment base identical to ChargerSummaryHiltFragment, except that it injects FavouritesFragment2.
 */
public abstract class PresenterHiltFragment extends Fragment  implements GeneratedComponentManager<Object>{
    public ContextWrapper contextWrapper;
    /**
     * True when the FragmentGetContextFix flag is disabled; getContext then keeps returning the
     * wrapper after the base context is gone.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Makes sure the fragment is injected only once.
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the flag not disabled, returns null as a detached fragment
        // would.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; the volatile field makes the finished manager
        // visible to other threads.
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
        ensureContext();
        if (!injected) {
            // The cast of this to FavouritesFragment2 means any other subclass throws
            // ClassCastException on its first attach.
            injected = true;
            ((FavouritesFragment2Injector) generatedComponent()).injectFavouritesFragment2((FavouritesFragment2) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component.
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means a first attach; otherwise the activity must match the one the
        // wrapper was built for.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((FavouritesFragment2Injector) generatedComponent()).injectFavouritesFragment2((FavouritesFragment2) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

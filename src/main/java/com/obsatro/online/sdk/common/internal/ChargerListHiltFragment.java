/*
 * Gives a charger-list fragment a Hilt context, component and view-model factory, and injects the
 * concrete ChargerListFragment once when it attaches. The component manager is built lazily behind
 * a lock, and the context wrapper is built on the first attach or the first getContext call. Both
 * onAttach overloads share the injected flag, so whichever runs first does the injection. The
 * layout inflater and the default view-model factory are wrapped so views and view models see the
 * same Hilt setup.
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

public abstract class ChargerListHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Copied from the FragmentGetContextFix flag; when true, getContext still returns the wrapper
     * after the base context becomes null.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * has fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ContextWrapper fragmentContext;

    @Override
    public final Context getContext() {
        // Before attachment there is no wrapped context to hand out
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureFragmentContext();
        return this.fragmentContext;
    }

    @Override
    public final Object generatedComponent() {
        // The second check inside the lock stops two threads that both saw null from each building
        // a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
        ensureFragmentContext();
        if (!injected) {
            // Set before injecting, so a later onAttach call on this instance skips injection.
            injected = true;
            ((ChargerListFragmentInjector) generatedComponent()).injectChargerListFragment((ChargerListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment resolve dependencies through the Hilt wrapper, not the
        // plain activity context.
        return cloneInContext.cloneInContext(
                FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public final void ensureFragmentContext() {
        // The first wrapper is kept; later calls, including a second attach, reuse it.
        if (this.fragmentContext == null) {
            Context c = super.getContext();
            this.fragmentContext = FragmentComponentManager.createContextWrapper(c, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.fragmentContext;
        // A wrapper from an earlier attach must belong to this same activity; attaching to a
        // different activity fails the check.
        Checks.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureFragmentContext();
        if (!injected) {
            injected = true;
            ((ChargerListFragmentInjector) generatedComponent()).injectChargerListFragment((ChargerListFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one and is used for view models requested without an
        // explicit factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

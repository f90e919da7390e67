/*
 * Base for a location fragment that injects AddAddressFragment's dependencies through a lazily
 * built component. On attach it wraps the base context in a component-aware wrapper, builds the
 * component manager once, and casts the generated component to FragmentInjector to inject this
 * fragment. getContext, the layout inflater and the view-model factory are all routed through that
 * wrapper and component. Both onAttach overloads share the injected flag, so whichever runs first
 * does the injection and the other skips it.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.AddAddressFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class AddAddressHiltFragment extends LocationFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean isContextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Creates the wrapper only once, and reads the fix flag in the same step, so both reflect the
     * first attached context.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            this.isContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix flag unset, null is returned rather than a wrapper;
        // otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !this.isContextAvailable) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock; the volatile field makes the built manager visible to
        // other threads.
        if (this.componentManager == null) {
            synchronized (this.lock) {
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
        this.ensureContextWrapper();
        // Inject dependencies only once
        if (!this.injected) {
            this.injected = true;
            Object hiltBindingContainer = this.generatedComponent();
            // Only AddAddressFragment may extend this class; any other subclass fails with
            // ClassCastException here.
            AddAddressFragment fragment = (AddAddressFragment) this;
            FragmentInjector bindingContainer = (FragmentInjector) hiltBindingContainer;
            bindingContainer.injectAddAddressFragment(fragment);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries the component wrapper, so views inflated here see the injected
        // context.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Once a wrapper exists, a later attach must be to the same activity, or an
        // IllegalStateException is thrown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Object hiltBindingContainer = this.generatedComponent();
            AddAddressFragment fragment = (AddAddressFragment) this;
            FragmentInjector bindingContainer = (FragmentInjector) hiltBindingContainer;
            bindingContainer.injectAddAddressFragment(fragment);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Gives a location fragment Hilt dependency injection: its context and layout inflater are swapped
 * for wrappers tied to a lazily built component manager, and on the first attach the generated
 * component injects this instance. Either onAttach overload may run first; both build the context
 * wrapper and then inject, and the injected flag limits injection to a single call. The view-model
 * factory is also routed through Hilt.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ComponentFragment extends LocationFragment implements GeneratedComponentManager<Object> {

    public boolean contextReady;
    public ContextWrapper contextWrapper;
    /**
     * Guards the one-time creation of componentManager; the field is volatile so the
     * double-checked read in generatedComponent sees a fully built manager without locking on
     * every call.
     */
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Built only once; later calls keep the first wrapper even if the base context
            // changes.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, and after detach unless contextReady was set true in initContextWrapper,
        // no wrapper is handed out.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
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
        initContextWrapper();
        if (!this.injected) {
            // The flag is set before injecting so a second attach callback skips it; the cast
            // requires this instance to be a MapListFragment.
            this.injected = true;
            ((ResultListener3) generatedComponent()).onResult((MapListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning makes views inflated by this fragment see the Hilt context wrapper instead of
        // the plain base context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        boolean z = true;
        // The check passes when no wrapper exists yet or the wrapper's activity is the one now
        // attaching; attaching to a different activity fails the precondition.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((ResultListener3) generatedComponent()).onResult((MapListFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

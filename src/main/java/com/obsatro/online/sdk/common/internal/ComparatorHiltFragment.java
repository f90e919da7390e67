/*
 * Gives the price comparator fragment its dependency-injection component and a context wrapped
 * with that component. generatedComponent builds the FragmentComponentManager once, under a lock.
 * Each onAttach variant wraps the context and injects the fragment the first time either one runs.
 * getContext, onGetLayoutInflater and the view-model factory each hand out something tied to that
 * component, so ensureContextWrapper must have run before getContext can return the wrapper.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for the price comparator (what Hilt generates for an @AndroidEntryPoint fragment): it
 * creates its component lazily and injects the fragment on first attach.
 */
public abstract class ComparatorHiltFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once, from the first context seen, by ensureContextWrapper; later calls keep it.
     */
    public ContextWrapper contextWrapper;

    public boolean contextAvailable;

    /**
     * It is volatile so that the double-checked creation in generatedComponent shows other threads
     * a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Injection runs only once, whichever onAttach variant is called first.
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before any attach, super's context is null and contextAvailable is still false, so null
        // is returned instead of a wrapper around a null context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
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

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A second attach must come from the same activity as the first wrapper; a different
        // activity throws IllegalStateException.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ComparatorFragmentInjector) this.generatedComponent()).injectComparatorFragment((ComparatorFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((ComparatorFragmentInjector) this.generatedComponent()).injectComparatorFragment((ComparatorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context tied to this fragment's component, so they can reach it.
        return inflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, so the fragment's view models get their injected
        // parts.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // When this flag is true, getContext keeps returning the wrapper even after super's
            // context becomes null.
            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

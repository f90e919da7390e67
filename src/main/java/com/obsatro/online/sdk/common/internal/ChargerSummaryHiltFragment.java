/*
 * Base fragment that connects a fragment to Hilt dependency injection. It creates one
 * FragmentComponentManager lazily, wraps the fragment's context with it, and injects the fragment
 * on the first attach. getContext, the inflater from onGetLayoutInflater and the default ViewModel
 * factory all hand out versions tied to that component. The injected flag and contextWrapper are
 * set once and kept, and onAttach(Activity) checks that a later attach targets the same activity
 * as the existing wrapper.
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

public abstract class ChargerSummaryHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContext and reused on every later call.
     */
    public ContextWrapper contextWrapper;
    /**
     * True when the FragmentGetContextFix flag is disabled; getContext then returns the wrapper
     * even after the base context has become null.
     */
    public boolean contextReady;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    // Makes sure the fragment is injected only once.
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no base context and the flag not disabled, the fragment reports no context, as a
        // detached fragment would.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager
        // without taking componentLock on every call.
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
        // The flag is set before injection, so whichever onAttach overload runs first injects and
        // the other skips.
        if (!injected) {
            injected = true;
            InjectableFragmentInjector injector = (InjectableFragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a context wrapped around the component, so views inflated
        // through it are tied to this fragment's component.
        return localInflater.cloneInContext(
                FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            // Read from the fragment's base context at the moment the wrapper is first built.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means this is the first attach; otherwise the new activity must be the
        // one the wrapper was built for.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            InjectableFragmentInjector injector = (InjectableFragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory, so view models obtained with it go through the
        // Hilt factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}

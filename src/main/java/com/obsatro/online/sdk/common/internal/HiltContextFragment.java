/*
 * Base fragment that builds a Hilt context wrapper and a lazily created fragment component, and
 * injects itself once on its first attach. The wrapper is created from the host context and kept
 * for the fragment's lifetime; getContext and layout inflation both hand out Hilt-aware contexts.
 * A flag read from Hilt's getContext fix decides whether the wrapper is still returned after the
 * host context is gone.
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

public abstract class HiltContextFragment extends Fragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix; when true, getContext keeps returning the stored wrapper
     * even after the host context has become null.
     */
    public boolean injected = false;
    public final Object lock = new Object();
    /**
     * Ensures injection runs only once per instance, across both onAttach overloads and across
     * repeated attaches.
     */
    public boolean injectionDone = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before any attach, or after detach while the flag is false, this returns null; otherwise
        // it returns the stored wrapper, building it on first use.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps this to one manager even if two
        // threads ask at once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // AndroidX calls onAttach(Activity) from inside onAttach(Context) when the host has an
        // activity, so that overload usually injects first and this check then returns early.
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
        // the concrete subclass is the injection target
        LandingPageHiltFragment landingPageHiltFragment = (LandingPageHiltFragment) this;
        fragmentInjector.inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflating through a clone bound to a Hilt wrapper lets views created from this
        // fragment's layouts reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Fails if the fragment is attached again to a different activity, because the stored
        // wrapper and component would still point at the first one.
        StateChecks.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        FragmentInjector fragmentInjector = (FragmentInjector) generatedComponent();
        // the concrete subclass is the injection target
        LandingPageHiltFragment landingPageHiltFragment = (LandingPageHiltFragment) this;
        fragmentInjector.inject();
    }
}

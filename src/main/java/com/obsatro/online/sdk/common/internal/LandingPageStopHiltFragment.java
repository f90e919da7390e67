/*
 * Gives LandingPageStopFragment Hilt injection by lazily building one FragmentComponentManager and
 * wrapping the fragment's context so lookups go through that component. Both onAttach overloads
 * call ensureContextWrapper and share the injectionDone flag, so whichever runs first performs the
 * single injection. getContext, the layout inflater and the default ViewModel factory all route
 * through the same wrapper and component.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class LandingPageStopHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once from the first attached context and reused for every later getContext call.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds whether the get-context fix is disabled; when true, getContext keeps returning the
     * wrapper even after the base context becomes null.
     */
    public boolean injected;
    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Ensures injection happens once, even across both onAttach overloads or a later reattach.
     */
    public boolean injectionDone = false;

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before attach, or after detach with the fix enabled, this returns null instead of
        // building a wrapper from a null context.
        if (super.getContext() == null && !this.injected) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // com.obsatro.online.sdk.common.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so two threads racing here create only one manager.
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
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            // The component must implement LandingPageStopFragmentInjector and this object must be
            // a LandingPageStopFragment, or these casts throw ClassCastException.
            LandingPageStopFragmentInjector injector = (LandingPageStopFragmentInjector) generatedComponent();
            LandingPageStopFragment landingPageStopFragment = (LandingPageStopFragment) this;
            injector.injectLandingPageStopFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper gives inflated views the Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, at the same time the wrapper is created.
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Throws IllegalStateException if an existing wrapper belongs to a different activity than
        // the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            LandingPageStopFragmentInjector injector = (LandingPageStopFragmentInjector) generatedComponent();
            LandingPageStopFragment landingPageStopFragment = (LandingPageStopFragment) this;
            injector.injectLandingPageStopFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The Hilt factory wraps the base factory, which it is given as a fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

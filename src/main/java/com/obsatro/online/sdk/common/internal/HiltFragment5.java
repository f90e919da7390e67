/*
 * Base fragment that ties itself to Hilt's fragment component. It builds a
 * FragmentComponentManager lazily and wraps the host context, so getContext and layout inflation
 * go through Hilt's context wrapper. It injects once on the first attach and routes the default
 * ViewModel factory through Hilt. Both onAttach overloads share the injected flag and the wrapper,
 * so calling either one or both injects only once.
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

public abstract class HiltFragment5 extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile, and created under lock by generatedComponent using double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper contextWrapper;
    public final Object lock;
    /**
     * Set before injecting, so a second attach does not inject again.
     */
    public boolean injected;
    /**
     * Read from FragmentGetContextFix when the wrapper is built; when true, getContext returns the
     * wrapper even after the base context is gone.
     */
    public boolean isHiltContext;

    public HiltFragment5() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // With no base context and the fix flag off, this returns null like a detached fragment.
        // Otherwise it returns the cached wrapper, which is built if needed.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object generatedComponent() {
        // The first null check avoids locking once the manager exists; the second, inside the
        // lock, stops two threads from each creating one.
        if (this.componentManager == null) {
            Object object = this.lock;
            synchronized (object) {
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
        if (!this.injected) {
            this.injected = true;
            // The component is used as a Notifier, and its onEvent call performs the injection
            // step.
            Notifier notifier = (Notifier) this.generatedComponent();
            // The cast fails fast if this fragment is not the injectable type.
            LandingPageHiltFragment fragment = (LandingPageHiltFragment) this;
            notifier.onEvent();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to the wrapped context, so inflated views
        // see Hilt's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper and the flag are computed only once, from the base context current at that
        // moment.
        if (this.contextWrapper == null) {
            Context contextCompat = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(contextCompat, this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A later attach must be to the same activity as the existing wrapper; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Notifier notifier = (Notifier) this.generatedComponent();
            // The cast fails fast if this fragment is not the injectable type.
            LandingPageHiltFragment fragment = (LandingPageHiltFragment) this;
            notifier.onEvent();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the default factory from Fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

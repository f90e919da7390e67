/*
 * Fragment base that ties into Hilt. It lazily creates a FragmentComponentManager, injects itself
 * once on attach, and hands out a context wrapper built from the attached context. getContext, the
 * layout inflater and the default ViewModel factory all go through Hilt wrappers, so views and
 * view models see the fragment's component. getContext builds the wrapper on demand if attach
 * hasn't already built it.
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

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent never lets another thread
     * see a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public boolean injectionDone = false;

    /**
     * Set from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the wrapper after the base context is gone.
     */
    public boolean contextReady;

    @Override
    public final Context getContext() {
        // Null comes back only while there is no base context and the flag is off; otherwise the
        // wrapper is built if needed and returned.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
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
        this.initContext();
        // Both onAttach overloads share this flag, so inject runs at most once per fragment
        // instance even when both are called.
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) this.generatedComponent();
            component.inject();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around the wrapper makes inflated views get the Hilt context
        // instead of the plain activity one.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContext() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A fragment attached again to a different activity would keep a wrapper around the old
        // one, so the check fails unless the activity matches.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        if (!this.injectionDone) {
            this.injectionDone = true;
            FragmentComponent component = (FragmentComponent) this.generatedComponent();
            component.inject();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base fragment for a saved-card screen that connects it to Hilt. It supplies a wrapped context,
 * lazily creates a fragment component manager and injects the subclass's members once when
 * attached. Both onAttach overloads build the context wrapper first and then cast the generated
 * component to the saved-card injector. The injected flag stops a second run. The Activity
 * overload also rejects attachment to a different activity. View models are created through Hilt's
 * fragment factory.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class SavedCardHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first need from the host context and kept afterwards. Later calls to
     * ensureContextWrapper leave it unchanged.
     */
    public ContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even after the host context becomes null. When
     * false, it returns null in that case.
     */
    public boolean contextChecked;
    /**
     * Volatile so that the unlocked check in generatedComponent sees a manager that is fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Read once, at the same moment the wrapper is created.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !contextChecked) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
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
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // This requires the component to implement SavedCardFragmentInjector and this fragment
            // to be a SavedCardFragment. Otherwise ClassCastException is thrown during attach.
            SavedCardFragmentInjector generatedComponent = (SavedCardFragmentInjector) generatedComponent();
            SavedCardFragment savedCardFragment = (SavedCardFragment) this;
            generatedComponent.injectSavedCardFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a Hilt context wrapper, so views inflated through it get the
        // fragment-scoped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = contextWrapper;
        boolean sameActivity = true;
        // A mismatch is possible only when a wrapper already exists and its activity is not the
        // one now attaching.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        // A mismatch makes checkState throw IllegalStateException before injection is attempted.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            SavedCardFragmentInjector generatedComponent = (SavedCardFragmentInjector) generatedComponent();
            SavedCardFragment savedCardFragment = (SavedCardFragment) this;
            generatedComponent.injectSavedCardFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so view models can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Adds Hilt wiring to BaseDialogFragment: a FragmentComponentManager created on demand supplies
 * the component, and the first onAttach injects this instance as a RedirectDialogFragment through
 * RedirectDialogInjector. Both onAttach overloads create the context wrapper before injecting, so
 * getContext, the layout inflater and the default ViewModel factory go through the component
 * afterwards. The Activity overload also rejects a repeat attach to a different activity.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import android.content.ContextWrapper;

public abstract class HiltBaseDialogFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built lazily under componentLock; volatile, so the unlocked first null check in
     * generatedComponent sees either null or a complete manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    @Override
    public final Context getContext() {
        // While detached this returns null, unless an earlier ensureContextWrapper set
        // disableGetContext, in which case the first attach's wrapper is returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public ContextWrapper contextWrapper;
    public boolean disableGetContext;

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
            // The flag is set before the cast and the injection, so a later attach skips injection
            // even if this one throws; a subclass that is not a RedirectDialogFragment fails here
            // with ClassCastException.
            injected = true;
            ((RedirectDialogInjector) generatedComponent()).inject((RedirectDialogFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Only a repeat attach whose stored wrapper resolves to this same activity passes; any
        // other activity makes checkState throw IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((RedirectDialogInjector) generatedComponent()).inject((RedirectDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by the dialog get a context wrapping this fragment, so their lookups
        // reach its component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper and the flag are created at the first attach only and kept afterwards.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether Hilt's getContext fix is disabled for this app.
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

/*
 * Base fragment that supplies a dependency-injection component through a wrapped context and runs
 * the one-time billing injection. On attach, initContextWrapper builds the wrapper once,
 * generatedComponent lazily creates the fragment component manager, and the injected flag limits
 * injection to one run. getContext, the layout inflater and the default view model factory all go
 * through the same wrapper or component.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.wallet.billingProfile.BillingFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ContextFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ContextFragmentBase() {
    }

    public ContextFragmentBase(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Context getContext() {
        // With no host context and the fix flag off, null is returned as the framework would; with
        // the flag on, the cached wrapper comes back even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initContextWrapper();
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Rejects a second attach to a different activity, since the cached wrapper still points
        // at the first one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // Both attach overloads can run for one attach, because the framework's context overload
        // calls the activity overload; the flag keeps injection to one run.
        if (!injected) {
            injected = true;
            BillingComponent component = (BillingComponent) generatedComponent();
            // The concrete subclass must be a BillingFragment, or attach throws a
            // ClassCastException.
            BillingFragment fragment = (BillingFragment) this;
            component.injectBillingFragment();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            BillingComponent component = (BillingComponent) generatedComponent();
            BillingFragment fragment = (BillingFragment) this;
            component.injectBillingFragment();
        }
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

/*
 * Base fragment that hands Hilt a wrapped context and injects the members of a transactions wallet
 * fragment once, on attach. getContext and both onAttach overloads go through
 * ensureContextWrapper, which builds the wrapper from the host context when it is first needed.
 * generatedComponent lazily creates a FragmentComponentManager under a lock, and the attach paths
 * cast its component to the injector. The injected flag limits injection to a single run. The
 * Activity overload also checks that the fragment is not being attached to a different activity.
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

public abstract class HiltFragmentAlt extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Holds the get-context fix flag, read when the wrapper is built. When true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean contextChecked;
    public boolean injected = false;

    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully constructed
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            // Reads the flag from the same host context. This runs only once, together with
            // creating the wrapper.
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final Context getContext() {
        // With no host context and the flag off, this returns null instead of the wrapper built
        // earlier.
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
            // The cast requires the component to implement the wallet injector, and the next cast
            // requires this fragment to be a TransactionsWalletFragment. Otherwise attach throws
            // ClassCastException.
            TransactionsWalletFragmentInjector injector = (TransactionsWalletFragmentInjector) generatedComponent();
            TransactionsWalletFragment transactionsWalletFragment = (TransactionsWalletFragment) this;
            injector.injectTransactionsWalletFragment();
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
        // Fails only when a wrapper already exists and its activity differs from the one now
        // attaching. A first attach, with no wrapper yet, always passes.
        if (!(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity)) {
            sameActivity = false;
        }
        // If the check fails, checkState throws IllegalStateException with this message before any
        // injection happens.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            TransactionsWalletFragmentInjector injector = (TransactionsWalletFragmentInjector) generatedComponent();
            TransactionsWalletFragment transactionsWalletFragment = (TransactionsWalletFragment) this;
            injector.injectTransactionsWalletFragment();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's fragment factory so view models created for this
        // fragment can receive injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

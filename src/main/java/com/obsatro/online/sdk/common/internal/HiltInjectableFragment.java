/*
 * Connects a fragment to a Hilt component: it lazily creates one FragmentComponentManager, wraps
 * the fragment's context and layout inflater with Hilt's context wrapper, and injects dependencies
 * once on attach. Both onAttach overloads run the same one-time injection guarded by the injected
 * flag. The Activity overload first rejects a reattachment to a different activity. getContext and
 * the default view model factory go through Hilt, so inflated views and default view models see
 * the fragment's component.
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

public abstract class HiltInjectableFragment extends Fragment implements GeneratedComponentManager<Object> {

    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Unless the fix is disabled, a detached fragment reports a null context instead of a
        // stale wrapper; disableGetContextFix stays false until initContextWrapper first runs.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Checked both outside and inside the lock, so only the first caller creates the manager.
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
        initContextWrapper();
        // Setting injected before injecting keeps the work to one run even when both onAttach
        // overloads execute during the same attach.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Fails fast if this base is used by a fragment it was not generated for
            LeaveGroupOtherEvsFragment target = (LeaveGroupOtherEvsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the cloned inflater get a context that carries this fragment's
        // component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once, from the context present at the first call; the fix flag is read
            // from that same context at the same moment.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameActivity = false;
        // A wrapper that already exists must belong to this activity; a fragment kept across a new
        // activity fails the check below with IllegalStateException.
        if (this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            LeaveGroupOtherEvsFragment target = (LeaveGroupOtherEvsFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory handles the view models it provides, with the fragment's ordinary factory
        // as the fallback for all others.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

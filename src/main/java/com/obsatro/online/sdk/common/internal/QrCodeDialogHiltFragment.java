/*
 * Hilt wiring for a QR code dialog fragment. The fragment's context is wrapped so lookups go
 * through the fragment component, and the QrCodeDialogFragment subclass is injected once on
 * attach. The layout inflater and the default ViewModel factory are also routed through Hilt. The
 * component manager is created lazily under a lock. In androidx, Fragment.onAttach(Context) calls
 * onAttach(Activity) when the host is an activity, so both overrides can run in one attach. The
 * injected flag keeps injection to a single call.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class QrCodeDialogHiltFragment extends BaseDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * volatile makes the double-checked creation in generatedComponent publish a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContextWrapper;
    public final Object componentLock = new Object();
    public boolean contextReady;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach, or after detach with contextReady false, this returns null. Otherwise the
        // wrapper is returned, even if the base context is already gone.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager. Later callers read
        // the field without taking the lock.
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
        ensureContextWrapper();
        if (!this.injected) {
            // The flag is set before inject so a call back into onAttach cannot inject twice. The
            // cast requires this object to be a QrCodeDialogFragment and throws ClassCastException
            // otherwise.
            this.injected = true;
            ((QrCodeDialogComponent) generatedComponent()).inject((QrCodeDialogFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the cloned inflater get the Hilt context wrapper, so they can
        // resolve dependencies from this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The wrapper is built only once. contextReady holds the flag that lets getContext
            // keep returning the wrapper after the base context is gone.
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean z = true;
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.componentContextWrapper;
        // A wrapper left from an earlier attach to a different activity fails the checkState
        // below. That is how a retained Hilt fragment is rejected.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((QrCodeDialogComponent) generatedComponent()).inject((QrCodeDialogFragment) this);
        }
    }
}

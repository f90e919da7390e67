/*
 * Base fragment that wires Hilt injection into the QR code reader fragment. It lazily builds one
 * FragmentComponentManager under a lock and wraps the host context once, so fragment-scoped
 * bindings resolve through it. Injection runs at most once per instance, on whichever onAttach
 * overload comes first. getContext and onGetLayoutInflater expose the wrapped context instead of
 * the raw one, and the default view model factory is routed through Hilt.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.chargingsession.chargerqrcode.QRCodeReaderConnectionStationFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class QRCodeReaderConnectionStationHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by inject from the base context and reused afterwards; null until the fragment is
     * first attached or asked for its context.
     */
    public ContextWrapper wrappedContext;
    /**
     * Taken from FragmentGetContextFix; when true, getContext keeps returning the wrapper even
     * after the base context has become null.
     */
    public boolean contextReady;
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so a second attach through either one does not inject
     * again.
     */
    public boolean injectionDone = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext(){
        // After detaching, the base context is null, and null is returned unless contextReady was
        // set from the fix flag.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        this.inject();
        return this.wrappedContext;
    }

    @Override
    public final Object generatedComponent(){
        // Double-checked locking: the unlocked check skips the lock once the manager exists, and
        // the locked check stops two threads from each building one.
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
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.inject();
        if (!this.injectionDone) {
            this.injectionDone = true;
            QRCodeReaderConnectionStationFragmentInjector injector = (QRCodeReaderConnectionStationFragmentInjector) this.generatedComponent();
            QRCodeReaderConnectionStationFragment fragment = (QRCodeReaderConnectionStationFragment) this;
            injector.injectQRCodeReaderConnectionStationFragment();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context lets views inflated by this fragment
        // resolve the fragment's bindings.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Wraps the base context once so that fragment-scoped bindings can be resolved through it.
    public final void inject(){
        if (this.wrappedContext == null) {
            // Uses super.getContext because the overridden getContext calls inject and would
            // recurse.
            this.wrappedContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrappedContext = this.wrappedContext;
        boolean sameActivity = false;
        // A null wrapper means this is the first attach; otherwise the wrapper's activity must be
        // the one now attaching, so a retained fragment moved to a new activity fails the state
        // check.
        if (wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity) {
            sameActivity = true;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.inject();
        if (!this.injectionDone) {
            this.injectionDone = true;
            QRCodeReaderConnectionStationFragmentInjector injector = (QRCodeReaderConnectionStationFragmentInjector) this.generatedComponent();
            QRCodeReaderConnectionStationFragment fragment = (QRCodeReaderConnectionStationFragment) this;
            injector.injectQRCodeReaderConnectionStationFragment();
        }
    }
}

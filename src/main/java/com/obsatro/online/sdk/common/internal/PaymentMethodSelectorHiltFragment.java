/*
 * Base fragment that sets up Hilt injection for PaymentMethodSelectorFragment. It wraps the host
 * context, lazily creates the fragment component and injects once on attach. onAttach builds the
 * context wrapper before calling generatedComponent, and the injected flag makes a repeat attach
 * skip injection. getContext and onGetLayoutInflater hand out the wrapped context, and the default
 * ViewModel factory goes through Hilt's fragment factory.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.tallerio.contracts.fragments.PaymentMethodSelectorFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class PaymentMethodSelectorHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Volatile, and paired with componentLock in generatedComponent, so the manager is created
     * once even if several threads ask at the same time.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set only together with the wrapper; when true, getContext returns the wrapper even after the
     * underlying context becomes null.
     */
    public boolean contextAvailable = false;
    public boolean injected = false;

    public PaymentMethodSelectorHiltFragment() {
    }

    /**
     * Passes a layout resource id to Fragment, which then inflates that layout as the fragment's
     * view.
     */
    public PaymentMethodSelectorHiltFragment(int i) {
        super(i);
    }

    @Override
    public final Context getContext() {
        // Null before attach, and also after detach unless contextAvailable was set when the
        // wrapper was made.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // The second null check inside the lock stops two threads that both saw null
                    // from each creating a manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, at the same moment the wrapper is first built.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            // The cast fails with ClassCastException for any subclass that is not a
            // PaymentMethodSelectorFragment, on its first attach.
            PaymentMethodSelectorFragment fragment = (PaymentMethodSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Passes on the first attach, while the wrapper is null; fails if the fragment is attached
        // again to a different activity, because wrapper and component stay tied to the first.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            FragmentComponent injector = (FragmentComponent) generatedComponent();
            PaymentMethodSelectorFragment fragment = (PaymentMethodSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapped context, so views inflated by this fragment can
        // reach its component too.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes default ViewModel creation through Hilt's fragment factory, falling back to
        // Fragment's own factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

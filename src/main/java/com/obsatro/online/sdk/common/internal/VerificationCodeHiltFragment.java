/*
 * Hilt base class for VerificationCodeFragment. It wraps the host context so lookups go through a
 * fragment component, creates that component lazily, and injects the fragment once on its first
 * attach. getContext, the layout inflater and the view-model factory all go through this wrapper
 * or component. The wrapper needs the host context, so it is built after super.onAttach and before
 * injection.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.tallerio.myaccount.login_create_account.VerificationCodeFragment;

import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;

public abstract class VerificationCodeHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * True when Hilt's getContext fix is disabled; getContext then keeps returning the wrapper
     * even after the base context is gone.
     */
    public boolean contextReady;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a manager that is fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Guards against injecting twice when onAttach runs again on the same instance.
     */
    public boolean injected;

    public VerificationCodeHiltFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            // Built only once, so later attaches reuse it; that is why onAttach(Activity) checks
            // the activity matches.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Checked without the lock first, then again under componentLock, so two racing threads
        // still create just one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is layered over the default factory instead of replacing it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach the base context is null; unless the fix is disabled, null is returned as a
        // plain Fragment would, instead of the old wrapper.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Every attach ensures the wrapper, but injection runs only on the first one.
        if (this.injected) {
            return;
        }
        this.injected = true;
        VerificationCodeFragmentInjector injector = (VerificationCodeFragmentInjector) generatedComponent();
        // The cast requires the concrete subclass to be VerificationCodeFragment; any other
        // subclass throws here.
        VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this;
        injector.injectVerificationCodeFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a context wrapped around this fragment, so inflated views
        // resolve through the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public VerificationCodeHiltFragment(int i) {
        super(i);
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach always passes because the wrapper is still null; later attaches must be
        // to the activity the wrapper was built from.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        VerificationCodeFragmentInjector injector = (VerificationCodeFragmentInjector) generatedComponent();
        VerificationCodeFragment verificationCodeFragment = (VerificationCodeFragment) this;
        injector.injectVerificationCodeFragment();
    }
}

/*
 * Hilt wiring for a fragment base that injects itself as a VerificationCodeForgotPasswordFragment.
 * generatedComponent builds a FragmentComponentManager on first use, each onAttach creates the
 * context wrapper and then injects once through VerificationFragmentInjector, and getContext, the
 * layout inflater and the default ViewModel factory route through that component. A repeat attach
 * to a different activity is rejected in the Activity overload.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.login_create_account.VerificationCodeForgotPasswordFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseVerificationFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Created by ensureContextWrapper at the first attach and returned by getContext from then on.
     */
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Volatile so the unlocked first check in generatedComponent sees either null or a manager
     * fully built under componentLock.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseVerificationFragment() {}

    /**
     * Passes the layout id to Fragment, which by default inflates it in onCreateView.
     */
    public HiltBaseVerificationFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Context getContext() {
        // Before the first attach disableGetContext is false, so a detached fragment returns null
        // here instead of wrapping a null base context.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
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
        // The flag is set first, so whichever onAttach overload runs second skips injection.
        if (!injected) {
            injected = true;
            VerificationFragmentInjector injector = (VerificationFragmentInjector) generatedComponent();
            // The cast throws ClassCastException unless the concrete subclass is a
            // VerificationCodeForgotPasswordFragment.
            VerificationCodeForgotPasswordFragment fragment = (VerificationCodeForgotPasswordFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A repeat attach passes only if the stored wrapper resolves to the same activity;
        // otherwise checkState throws IllegalStateException.
        Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                + " retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            VerificationFragmentInjector injector = (VerificationFragmentInjector) generatedComponent();
            VerificationCodeForgotPasswordFragment fragment = (VerificationCodeForgotPasswordFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context wrapping this fragment, so inflated views can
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
        // Guarded so the wrapper and the flag are computed once, from the context present at the
        // first attach.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

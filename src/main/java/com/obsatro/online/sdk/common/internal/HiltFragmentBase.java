package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.tallerio.contracts.fragments.PaymentMethodSelectorFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for PaymentMethodSelectorFragment. It wraps the fragment context and injects members once,
 * on first attach. The cast in onAttach means any other subclass throws ClassCastException there.
 */
public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock = new Object();
    public boolean contextAvailable = false;
    public boolean injected = false;

    public HiltFragmentBase() {
    }

    public HiltFragmentBase(int i) {
        super(i);
    }

    @Override
    public final Context getContext() {
        // With no host context and no earlier wrapper, null is returned rather than a wrapper
        // around null.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field lets other threads see a fully built manager
        // without taking the lock.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.i();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            // contextAvailable is set only when the wrapper is first built, and never changes
            // afterwards.
            this.contextAvailable = ContextUtils.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads may run for one attach, and the flag limits injection to a
        // single run.
        if (!this.injected) {
            this.injected = true;
            StateListener injector = (StateListener) i();
            PaymentMethodSelectorFragment fragment = (PaymentMethodSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // ensureContextWrapper never replaces an existing wrapper. A second attach must therefore
        // be to the same activity; otherwise the old context would stay wrapped.
        ViewBindings2.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.a.b(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            StateListener injector = (StateListener) i();
            PaymentMethodSelectorFragment fragment = (PaymentMethodSelectorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapped for this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final androidx.lifecycle.l.b getDefaultViewModelProviderFactory() {
        return f11.b(this, super.getDefaultViewModelProviderFactory());
    }
}

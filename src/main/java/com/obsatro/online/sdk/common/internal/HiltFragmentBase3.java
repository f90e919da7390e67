package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase3 extends Fragment implements xw1 {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and none was recorded as available;
        // otherwise returns the wrapped context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initContext();
        return this.componentContext;
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field makes the unlocked read see a fully built
        // manager, and the lock ensures only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Fragment's onAttach(Context) also calls onAttach(Activity), so this flag keeps onReady
        // to a single run.
        if (!this.injected) {
            this.injected = true;
            ReadyListener readyListener = (ReadyListener) i();
            // Only AddEvFragment may extend this base, because the cast throws ClassCastException
            // for any other subclass.
            AddEvFragment fragment = (AddEvFragment) this;
            readyListener.onReady();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper bound to this fragment.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        // The wrapper is built once, so later calls keep the first context.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = rs1.a(super.getContext());
        }
    }

    @Override
    public final androidx.lifecycle.l.b getDefaultViewModelProviderFactory() {
        return f11.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity than the one its
        // wrapper was built on.
        o14.Q0(this.componentContext == null || dagger.hilt.android.internal.managers.a.b(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ReadyListener readyListener = (ReadyListener) i();
            AddEvFragment fragment = (AddEvFragment) this;
            readyListener.onReady();
        }
    }
}

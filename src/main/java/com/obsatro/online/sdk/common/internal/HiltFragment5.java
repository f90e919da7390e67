package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Fragment base that lazily creates its component manager, wraps its context, and injects once on
 * attach.
 */
public abstract class HiltFragment5 extends Fragment implements GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.a componentManager;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object lock;
    public boolean injected;
    public boolean isHiltContext;

    public HiltFragment5() {
        this.lock = new Object();
        this.injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and none was recorded as a Hilt context.
        // Otherwise it returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.contextWrapper;
        }
    }

    @Override
    public final Object i() {
        // Double-checked creation. The volatile field lets the unlocked read see a fully built
        // manager.
        if (this.componentManager == null) {
            Object object = this.lock;
            synchronized (object) {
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
        this.ensureContextWrapper();
        // super.onAttach(context) may also run the Activity overload, and this flag keeps
        // injection to a single run.
        if (!this.injected) {
            this.injected = true;
            Notifier notifier = (Notifier) this.i();
            // The cast fails fast if this fragment is not the injectable type.
            InjectableFragment fragment = (InjectableFragment) this;
            notifier.onEvent();
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get the fragment-aware context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is created once. isHiltContext is recorded at the same moment.
        if (this.contextWrapper == null) {
            Context contextCompat = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(contextCompat, this);
            this.isHiltContext = HiltContextUtils.isHiltContext(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        // Attaching again to a different activity fails this check, because the wrapper still
        // holds the first context.
        BundleUtils.checkState(wrapper == null || dagger.hilt.android.internal.managers.a.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Notifier notifier = (Notifier) this.i();
            // The cast fails fast if this fragment is not the injectable type.
            InjectableFragment fragment = (InjectableFragment) this;
            notifier.onEvent();
        }

    }

    @Override
    public final androidx.lifecycle.l.b getDefaultViewModelProviderFactory() {
        // The framework's default factory is wrapped, not replaced.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Base fragment for the notifications screen that provides a dependency-injection component
 * through a wrapped context and calls refresh on that component once when first attached.
 * initContextWrapper builds the wrapper once from the host context, generatedComponent creates the
 * fragment component manager lazily, and the attach overloads tie these together. getContext,
 * onGetLayoutInflater and the default view model factory all use the same wrapper or component.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.NotificationsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableNotificationsFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Volatile, and paired with componentLock for double-checked creation, so a thread that skips
     * the lock still sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableNotificationsFragment() {
    }

    public InjectableNotificationsFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public final Context getContext() {
        // No host context with the fix flag off means the fragment is not attached, so null is
        // returned; with the flag on, the previously built wrapper comes back instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }

        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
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
        // The flag stops a second run when the framework's context overload also calls the
        // activity overload during the same attach.
        if (!this.injected) {
            this.injected = true;
            Refreshable component = (Refreshable) this.generatedComponent();
            // The component must be a Refreshable and the fragment a NotificationsFragment, or the
            // casts throw during attach.
            NotificationsFragment fragment = (NotificationsFragment) this;
            component.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A retained fragment reattached to another activity fails here, because its wrapper still
        // belongs to the first.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            Refreshable component = (Refreshable) this.generatedComponent();
            NotificationsFragment fragment = (NotificationsFragment) this;
            component.refresh();
        }
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapped around this fragment's component rather than
        // the plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

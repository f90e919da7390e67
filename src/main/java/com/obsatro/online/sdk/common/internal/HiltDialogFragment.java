/*
 * Base that adds dependency injection to a fragment that must be a ReportIssueGireveFragment. The
 * host context is wrapped once by FragmentComponentManager, and the component manager is created
 * lazily under a lock. On the first attach through either onAttach overload, the generated
 * component is cast to Startable and started. Inflaters are cloned into a wrapped context, and the
 * default ViewModel factory goes through the Hilt fragment factory, so views and view models
 * resolve from the same component.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltDialogFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    /**
     * Set from the FragmentGetContextFix flag when the wrapper is first built. It decides whether
     * getContext may still return the wrapper after detach.
     */
    public boolean hasContextBackup;
    /**
     * Never cleared, so a re-attached instance skips the start call.
     */
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object lock;

    public HiltDialogFragment() {
        lock = new Object();
        injected = false;
    }

    /**
     * Only the first non-null call builds the wrapper, and later host contexts are ignored.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextBackup = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Unattached and never wrapped, hasContextBackup is false, so null is returned.
        if (super.getContext() == null && !hasContextBackup) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile read avoids the lock after the first call, and the
        // recheck prevents two managers from being created.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = this.contextWrapper;
        // Attaching again to another activity throws, since the wrapper built earlier still points
        // at the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            // The flag is set first, so a re-entrant attach during start does not run it twice. A
            // component that is not Startable fails with ClassCastException.
            injected = true;
            Startable startable = (Startable) generatedComponent();
            // the cast checks that this fragment is the injection target
            ReportIssueGireveFragment target = (ReportIssueGireveFragment) this;
            startable.start();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            // Same one-time path as the Activity overload, but without the check that the activity
            // is unchanged.
            injected = true;
            Startable startable = (Startable) generatedComponent();
            // the cast checks that this fragment is the injection target
            ReportIssueGireveFragment target = (ReportIssueGireveFragment) this;
            startable.start();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built around each inflater, so inflated views can reach the fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework default factory is kept as the fallback inside the Hilt fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

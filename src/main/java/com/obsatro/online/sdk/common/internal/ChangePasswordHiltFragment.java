package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.ChangePasswordFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base class for {@link ChangePasswordFragment}. It creates the fragment component lazily,
 * injects the fragment on its first attach and wraps the fragment context and layout inflater
 * in a {@link ViewComponentManager.FragmentContextWrapper}.
 */
public abstract class ChangePasswordHiltFragment extends  Fragment
    implements GeneratedComponentManager<Object> {
    // Lazily initialized component manager
    public volatile FragmentComponentManager componentManager;
    // A lock object for componentManager
    public final Object lock = new Object();
    // A flag used to inject only once in onAttach
    public boolean injected = false;
    // Result of the base context check; lets getContext() return the wrapper before attach
    public boolean hasBaseContext;
    // FragmentContextWrapper which adds the Fragment to the context chain
    public ContextWrapper contextWrapper;

    public ChangePasswordHiltFragment() {
        super();
    }

    public ChangePasswordHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Ensures the wrapper context is created during attach
    @Override
    public final void onAttach(Context context) {
        // super.onAttach must run first so that super.getContext() is set when initContextWrapper
        // builds the wrapper around it.
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            injected = true;
            Refreshable4 injector = (Refreshable4) generatedComponent();
            ChangePasswordFragment fragment = (ChangePasswordFragment) this;
            // Injection happens once per instance. The flag is set before refresh(), so a refresh
            // that throws is not retried on a later attach.
            injector.refresh();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is only allowed to the same activity as the existing wrapper, because
        // the wrapper keeps the first context and is never rebuilt.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained."
        );
        initContextWrapper();
        if (!injected) {
            injected = true;
            Refreshable4 injector = (Refreshable4) generatedComponent();
            ChangePasswordFragment fragment = (ChangePasswordFragment) this;
            injector.refresh();
        }
    }

    // If not already attached we return null to avoid caching the application context
    @Override
    public final Context getContext() {
        // Returns null only when there is no fragment context and the wrapper was not built over a
        // context with a base. Otherwise the cached wrapper is returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    // Ensures that getLayoutInflater calls contain the fragment context wrapper
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call makes a new wrapper over the inflater's own context instead of reusing
        // contextWrapper.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    // Returns the generated fragment component, creating its manager on first use
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the manager built under the lock
        // visible to other threads, so each fragment gets one manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Initializes the contextWrapper if it is currently not initialized
    public final void initContextWrapper() {
        // Built only once, so the base context and hasBaseContext are fixed by the first call.
        // Both onAttach overloads call this after super.onAttach.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

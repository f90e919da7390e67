package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.login_create_account.FragmentLogin;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that creates its Hilt component on demand and wraps its context.
 */
public abstract class LoginHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    /**
     * Whether the injection already happened or not.
     */
    public boolean injected = false;

    /**
     * The {@link FragmentComponentManager} creating the component, set on first use.
     */
    public volatile FragmentComponentManager componentManager;

    public ContextWrapper contextWrapper;

    public boolean wrapperReady;

    /**
     * Creates a new fragment instance.
     */
    public LoginHiltFragment() {
        super();
    }

    /**
     * Creates a new fragment instance.
     *
     * @param layout layout for the UI of the fragment
     */
    public LoginHiltFragment(final int layout) {
        super(layout);
    }

    /**
     * Retrieves the context and initializing the wrapper when necessary.
     *
     * @return Retrieves the current context.
     */
    @Override
    public final Context getContext() {
        // Null only before any base context exists and no wrapper is marked ready; otherwise the
        // wrapper is returned, never the raw base context.
        if (super.getContext() == null && !wrapperReady) {
            return null;
        } else {
            this.initContextWrapper();
            return contextWrapper;
        }
    }

    /**
     * Returns the generated component, creating the {@link FragmentComponentManager} on first use.
     *
     * @return Returns the generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock; volatile makes the unlocked read see a fully
        // built manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Triggered when the fragment is attached; initializes the context wrapper and injects once.
     *
     * @param context related to the fragment
     */
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        // AndroidX calls onAttach(Activity) from onAttach(Context) when the host has an activity,
        // so this flag keeps injection to one run.
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // The unused cast still checks the type: any subclass other than FragmentLogin throws
            // ClassCastException here.
            FragmentLogin login = (FragmentLogin) this;
            injector.inject();
        }
    }

    /**
     * Triggered when the fragment is attached to an activity; checks that it is not attached
     * to a different context, initializes the context wrapper and injects once.
     *
     * @param activity where the fragment is attached
     */
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);

        // A first attach passes since contextWrapper is null; a later attach must come from the
        // same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");

        this.initContextWrapper();

        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            FragmentLogin login = (FragmentLogin) this;
            injector.inject();
        }
    }

    /**
     * Wraps the default view model factory of this fragment.
     *
     * @return Returns the wrapped factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the layout inflater for this fragment.
     *
     * @param savedInstanceState previously saved state of the view
     * @return new layout inflater for this fragment
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapper bound to this fragment instead of the
        // plain inflater context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void initContextWrapper() {
        // Created once only; later attaches keep the wrapper around the first base context.
        if (contextWrapper == null) {
            Context baseContext = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}

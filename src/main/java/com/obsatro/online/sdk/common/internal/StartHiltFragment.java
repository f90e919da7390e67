/*
 * Fragment base class that wires a fragment into Hilt's dependency graph. Its Context and
 * LayoutInflater are wrapped so that views built through them can reach the fragment's component.
 * That component is made lazily, only once, by a FragmentComponentManager. On the first onAttach
 * the context wrapper is set up and the component is reset once. The default ViewModel factory is
 * replaced by Hilt's fragment factory, which falls back to the normal one.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.ContentView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.myaccount.login_create_account.StartFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class StartHiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ContextWrapper contextWrapper;
    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, set in
     * initContext.
     */
    public boolean contextChecked;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time reset in onAttach. Both onAttach overloads can run for one attach, since
     * Fragment.onAttach(Context) calls onAttach(Activity) when there is a host activity.
     */
    public boolean injected = false;

    public StartHiltFragment() {
    }

    @ContentView
    public StartHiltFragment(int contentLayout) {
        super(contentLayout);
    }

    @Nullable
    @Override
    public final Context getContext() {
        // With no base context and the fix flag false, the result is null, as in a detached
        // fragment. Otherwise the wrapper is built if needed and returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @NonNull
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock. Together with the volatile field, it lets only
        // one manager be created when threads race.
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
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, when there is no wrapper yet, or on re-attach to the same
        // activity. Attaching to a different activity throws IllegalStateException.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initContext();
        // The casts fail with ClassCastException if the component is not Resettable or the
        // fragment is not a StartFragment.
        if (!injected) {
            injected = true;
            Resettable injector = ((Resettable) generatedComponent());
            StartFragment injectable = (StartFragment) this;
            injector.reset();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initContext();
        if (!injected) {
            injected = true;
            Resettable injector = ((Resettable) generatedComponent());
            StartFragment injectable = (StartFragment) this;
            injector.reset();
        }
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater defaultInflater = super.onGetLayoutInflater(savedInstanceState);
        // Fragment layouts are inflated with a clone of the inflater whose context is Hilt's
        // wrapper around this fragment.
        return defaultInflater.cloneInContext(FragmentComponentManager.createContextWrapper(defaultInflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void initContext() {
        // Runs once: after the first call the wrapper exists and contextChecked keeps its first
        // value. super.getContext() must be non-null at that point, so callers invoke this from
        // attach or from getContext.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(),
                    this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

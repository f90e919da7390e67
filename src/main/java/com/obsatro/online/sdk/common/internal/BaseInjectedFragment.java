/*
 * Hilt base fragment that builds a FragmentComponentManager lazily, injects on first attach, and
 * routes the fragment's context, layout inflater and default ViewModel factory through Hilt
 * wrappers. onAttach creates the context wrapper, and getContext and later attaches reuse it. The
 * injected flag makes injection run once per instance. Both onAttach overloads cast the component
 * to SendEmailFragmentInjector and this to SendEmailFragment, so any other subclass fails there
 * with ClassCastException.
 */
package com.obsatro.online.sdk.common.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tallerio.support.SendEmailFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseInjectedFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    /**
     * Created lazily under componentLock, and volatile so the double-checked read in
     * generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseInjectedFragment() {
    }

    public BaseInjectedFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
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
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper fragmentContextWrapper = this.contextWrapper;
        // A second attach is allowed only to the activity the existing wrapper was built for;
        // otherwise checkState throws IllegalStateException with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        // The flag is shared with the Context overload, so whichever overload runs first injects
        // and the other returns early.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SendEmailFragmentInjector component = (SendEmailFragmentInjector) generatedComponent();
        SendEmailFragment fragment = (SendEmailFragment) this;
        component.injectSendEmailFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (this.injected) {
            return;
        }
        this.injected = true;
        SendEmailFragmentInjector component = (SendEmailFragmentInjector) generatedComponent();
        SendEmailFragment fragment = (SendEmailFragment) this;
        component.injectSendEmailFragment();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a Hilt context wrapper makes views inflated by this fragment see the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Before the first attach the flag is still false, so this returns null. After detach it
        // returns null too, unless initContextWrapper found the fix disabled, in which case the
        // cached wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once; later calls keep the first wrapper even if the base context changes, which
        // is why onAttach checks the activity.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory, and ViewModelProvider
        // uses the result for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

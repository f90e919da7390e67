/*
 * Runs injection for the owning activity once its context is available: the owner's generated
 * component is cast to ContractsActivityInjector and its inject() is called. The injected flag is
 * set first, so later callbacks on the same owner do nothing.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.contracts.ContractsActivity;

public final class ContractsActivityCallback implements OnContextAvailableListener {
    public final GeneratedComponentActivity owner;

    @Override
    public final void onContextAvailable(Context context) {
        GeneratedComponentActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ContractsActivityInjector injector = (ContractsActivityInjector) owner.generatedComponent();
            ContractsActivity activity = (ContractsActivity) owner;
            injector.inject();
        }
    }

    public ContractsActivityCallback(GeneratedComponentActivity owner) {
        this.owner = owner;
    }
}

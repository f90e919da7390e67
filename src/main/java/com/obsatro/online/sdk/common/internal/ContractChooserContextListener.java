/*
 * Performs one-time dependency injection for a ContractChooserHiltActivity when its context first
 * becomes available, using the activity's generated component.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.contracts.chooser.ContractChooserActivity;

public final class ContractChooserContextListener implements OnContextAvailableListener {
    public final ContractChooserHiltActivity activity;

    public ContractChooserContextListener(ContractChooserHiltActivity contractChooserHiltActivity) {
        this.activity = contractChooserHiltActivity;
    }

    // Runs the injection once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        ContractChooserHiltActivity contractChooserHiltActivity = this.activity;
        // The injected flag turns later callbacks into no-ops; because it is set before initialize
        // runs, a repeat callback during initialization also returns early.
        if (contractChooserHiltActivity.injected) {
            return;
        }
        contractChooserHiltActivity.injected = true;
        // The generated component must be a ContractChooserComponent, or this cast throws
        // ClassCastException.
        ContractChooserComponent contractChooserComponent = (ContractChooserComponent) contractChooserHiltActivity.generatedComponent();
        ContractChooserActivity contractChooserActivity = (ContractChooserActivity) contractChooserHiltActivity;
        contractChooserComponent.initialize();
    }
}

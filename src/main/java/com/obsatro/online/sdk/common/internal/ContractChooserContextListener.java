package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.tallerio.contracts.chooser.ContractChooserActivity;

/**
 * Injects the contract chooser activity through its generated component, at most once per activity
 * instance.
 */
public final class ContractChooserContextListener implements OnContextAvailableListener {
    public final ContractChooserHiltActivity activity;

    public ContractChooserContextListener(ContractChooserHiltActivity injectableActivity3) {
        this.activity = injectableActivity3;
    }

    // Runs the injection once, the first time a context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        ContractChooserHiltActivity injectableActivity3 = this.activity;
        if (injectableActivity3.injected) {
            return;
        }
        // The flag is set before initialize runs, so a repeated or nested call returns early, and
        // a failed initialize is not retried.
        injectableActivity3.injected = true;
        ContractChooserComponent contractChooserComponent = (ContractChooserComponent) injectableActivity3.generatedComponent();
        ContractChooserActivity contractChooserActivity = (ContractChooserActivity) injectableActivity3;
        contractChooserComponent.initialize();
    }
}

package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects the host activity when a context arrives, once per activity.
 */
public final class PaymentMethodContextListener implements OnContextAvailableListener {
    public final PaymentMethodHiltActivity host;

    public PaymentMethodContextListener(PaymentMethodHiltActivity baseHiltActivity) {
        this.host = baseHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PaymentMethodHiltActivity baseHiltActivity = this.host;
        if (!baseHiltActivity.injectionDone) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            baseHiltActivity.injectionDone = true;
            ((PaymentMethodActivityInjector) baseHiltActivity.generatedComponent()).inject();
        }
    }
}

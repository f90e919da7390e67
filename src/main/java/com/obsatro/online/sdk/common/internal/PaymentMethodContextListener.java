/*
 * Context-available callback that injects the payment method activity through its Hilt component
 * the first time it runs.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PaymentMethodContextListener implements OnContextAvailableListener {
    public final PaymentMethodHiltActivity host;

    public PaymentMethodContextListener(PaymentMethodHiltActivity paymentMethodHiltActivity) {
        this.host = paymentMethodHiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PaymentMethodHiltActivity paymentMethodHiltActivity = this.host;
        // The flag lives on the host activity, so a repeated callback skips a second injection.
        if (!paymentMethodHiltActivity.injectionDone) {
            paymentMethodHiltActivity.injectionDone = true;
            ((PaymentMethodActivityInjector) paymentMethodHiltActivity.generatedComponent()).inject();
        }
    }
}

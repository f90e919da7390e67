package com.obsatro.online.sdk.common.internal;

import android.content.Context;

/**
 * Injects the host activity when a context arrives, once per activity.
 */
public final class PaymentMethodInjector implements ContextInitializer {
    public final BaseHiltActivity host;

    public PaymentMethodInjector(BaseHiltActivity baseHiltActivity) {
        this.host = baseHiltActivity;
    }

    @Override
    public final void attachContext(Context context) {
        BaseHiltActivity baseHiltActivity = this.host;
        if (!baseHiltActivity.injectionDone) {
            // The flag is set before injecting, so a re-entrant call cannot inject twice.
            baseHiltActivity.injectionDone = true;
            ((PaymentMethodActivityInjector) baseHiltActivity.i()).inject();
        }
    }
}

/*
 * Binds the base selector adapter to iDEAL payment methods and their handler. Its only behavior is
 * passing the context to the base constructor.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import com.adyen.checkout.components.model.payments.request.IdealPaymentMethod;

public final class IdealPaymentProvider extends BaseSelectorAdapter<IdealPaymentMethod, IdealPaymentHandler> {

    public IdealPaymentProvider(Context context) {
        super(context);
    }
}

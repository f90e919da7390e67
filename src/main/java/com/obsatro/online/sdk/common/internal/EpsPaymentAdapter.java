/*
 * Selector adapter typed to EPS payment methods and their view holders; it adds only a
 * constructor.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import com.adyen.checkout.components.model.payments.request.EPSPaymentMethod;

public final class EpsPaymentAdapter extends BaseSelectorAdapter<EPSPaymentMethod, EpsViewHolder> {
    public EpsPaymentAdapter(Context context) {
        super(context);
    }
}

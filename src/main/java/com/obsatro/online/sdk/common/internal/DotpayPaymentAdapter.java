/*
 * Selector adapter for Dotpay payment methods shown as DotpayItemView items; all of its behaviour
 * comes from BaseSelectorAdapter.
 */
package com.obsatro.online.sdk.common.internal;

import android.content.Context;

import com.adyen.checkout.components.model.payments.request.DotpayPaymentMethod;

public final class DotpayPaymentAdapter extends BaseSelectorAdapter<DotpayPaymentMethod, DotpayItemView> {

    public DotpayPaymentAdapter(Context context) {
        super(context);
    }
}

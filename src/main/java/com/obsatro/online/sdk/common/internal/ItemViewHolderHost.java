package com.obsatro.online.sdk.common.internal;

/**
 * The payment-method list as MultiClickListener's cases 0 and 1 read it: a header row or a
 * payment-method row clicked goes to its listener, if one is set.
 */
public class ItemViewHolderHost {
    public Listener listener;

    public interface Listener {
        void onHeaderClick(PaymentMethodHeader header);

        void onPaymentMethodClick(PaymentMethodModel paymentMethod);
    }
}

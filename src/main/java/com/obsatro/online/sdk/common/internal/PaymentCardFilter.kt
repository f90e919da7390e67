/*
 * A predicate that accepts only card payment items whose brand is in the supported brand list.
 */
package com.obsatro.online.sdk.common.internal

internal object PaymentCardFilter : Function1<PaymentItem, Boolean> {
    override fun invoke(paymentMethod: PaymentItem): Boolean {
        return paymentMethod is CardPaymentItem &&
            CollectionUtils.contains(Brands.SUPPORTED, Exceptions.brand(paymentMethod))
    }
}

package com.obsatro.online.sdk.common.internal

/**
 * A payment method that the shopper saved earlier, as the payment list shows it.
 */
abstract class StoredPaymentMethodModel {
    abstract val id: String
    abstract val imageId: String
    abstract val isRemovable: Boolean
}

/*
 * A stored card: base payment-method fields plus the last four digits and the expiry month and
 * year.
 */
package com.obsatro.online.sdk.common.internal

data class StoredCardModel(
    override val id: String,
    override val imageId: String,
    override val isRemovable: Boolean,
    val lastFour: String,
    val expiryMonth: String,
    val expiryYear: String
): StoredPaymentMethodModel()

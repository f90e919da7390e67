/*
 * Holds a gift card's image id, last four digits, optional amount and limit, and locale as a list
 * item.
 */
package com.obsatro.online.sdk.common.internal

import com.adyen.checkout.components.model.payments.Amount
import java.util.Locale

internal data class GiftCardPaymentMethodModel(
    val imageId: String,
    val lastFour: String,
    val amount: Amount?,
    val transactionLimit: Amount?,
    val shopperLocale: Locale?
) : ListItem {
    override val viewType: Int
        get() = 4
}

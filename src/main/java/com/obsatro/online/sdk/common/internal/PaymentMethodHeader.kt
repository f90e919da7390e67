/*
 * A list header item that picks its title and an optional remove-button string from its type code
 * and reports view type 1.
 */
package com.obsatro.online.sdk.common.internal

import androidx.annotation.StringRes
import com.tallerio.gocharge.R

// type: 0 stored methods, 1 other methods, 3 gift cards
data class PaymentMethodHeader(val type: Int) :
    ListItem {
    @StringRes
    val titleRes: Int = when (type) {
        // Any other type, such as 2, falls back to the generic header title.
        0 -> R.string.store_payment_methods_header
        1 -> R.string.other_payment_methods
        3 -> R.string.checkout_giftcard_payment_methods_header
        else -> R.string.payment_methods_header
    }

    @StringRes
    val removeButtonRes: Int? = if (type == 3) {
        R.string.checkout_giftcard_remove_button
    } else {
        null
    }

    override val viewType: Int
        get() = 1
}

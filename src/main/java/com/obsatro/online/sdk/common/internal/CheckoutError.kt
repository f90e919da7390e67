/*
 * Models checkout failures either as a string-resource message, flagged when it is the built-in
 * default, or as a case that carries no message.
 */
package com.obsatro.online.sdk.common.internal

import androidx.annotation.StringRes
import com.tallerio.gocharge.R

internal sealed class CheckoutError {
    class MessageResourceError private constructor(
        @StringRes
        val messageResourceId: Int,
        val hasDefaultMessage: Boolean
    ) : CheckoutError() {
        /**
         * A resource chosen by the caller is never marked as the default.
         */
        constructor(@StringRes messageResourceId: Int) : this(
            messageResourceId = messageResourceId,
            hasDefaultMessage = false
        )

        /**
         * The no-argument form uses the fixed fallback resource and marks it as the default.
         */
        constructor() : this(
            messageResourceId = R.string.checkout_card_brand_not_supported,
            hasDefaultMessage = true
        )
    }

    object NoMessageError : CheckoutError()
}

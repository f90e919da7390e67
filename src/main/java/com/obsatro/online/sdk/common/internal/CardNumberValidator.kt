/*
 * Turns an Int validation code into a ValidationResult that always carries the card number
 * unchanged.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.R

internal class CardNumberValidator {

    fun validateCardNumber(cardNumber: String, validation: Int): ValidationResult<String> {
        return ValidationResult(
            value = cardNumber,
            error = when (validation) {
                1 -> CheckoutError.NoMessageError
                2 -> CheckoutError.MessageResourceError(R.string.checkout_card_number_not_valid)
                3 -> CheckoutError.MessageResourceError(R.string.checkout_card_number_not_valid)
                4 -> CheckoutError.MessageResourceError(R.string.checkout_card_number_not_valid)
                5 -> CheckoutError.MessageResourceError(R.string.checkout_card_number_not_valid)
                6 -> CheckoutError.MessageResourceError()
                else -> throw NoWhenBranchMatchedException()
            }
        )
    }
}

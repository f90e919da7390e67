/*
 * Validates a mobile phone number once, at construction, pairing the input with either no error or
 * a not-valid message resource.
 */
package com.obsatro.online.sdk.common.internal

import android.text.TextUtils
import com.tallerio.gocharge.R

/**
 * A basic phone number validation.
 */
internal class PhoneNumberValidation(
    mobilePhoneNumber: String
) : OutputData {
    val validatedPhoneNumber: ValidationResult<String>

    init {
        // An empty string fails before the pattern runs, and the whole string must match the
        // pattern, not just part of it.
        validatedPhoneNumber = if (!TextUtils.isEmpty(mobilePhoneNumber) &&
            PhoneNumberPatterns.PHONE_NUMBER_PATTERN.matcher(mobilePhoneNumber).matches()
        ) {
            ValidationResult(mobilePhoneNumber, CheckoutError.NoMessageError)
        } else {
            ValidationResult(
                mobilePhoneNumber,
                CheckoutError.MessageResourceError(R.string.checkout_mbway_phone_number_not_valid)
            )
        }
    }
}

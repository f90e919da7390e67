/*
 * Holds the validation result for each address field, together with a flag marking the address as
 * optional, and reports whether every field passed validation without an error message.
 */
package com.obsatro.online.sdk.common.internal

internal data class AddressOutputData(val postalCode: ValidationResult<String>, val street: ValidationResult<String>, val stateOrProvince: ValidationResult<String>,
                             val houseNumberOrName: ValidationResult<String>, val apartmentSuite: ValidationResult<String>,
                             val city: ValidationResult<String>, val country: ValidationResult<String>, val isOptional: Boolean) : OutputData {
    /**
     * This is true only when all seven field results carry NoMessageError. isOptional is not read
     * here.
     */
    val isComplete: Boolean
        get() = postalCode.error is CheckoutError.NoMessageError && street.error is CheckoutError.NoMessageError && stateOrProvince.error is CheckoutError.NoMessageError && houseNumberOrName.error is CheckoutError.NoMessageError && apartmentSuite.error is CheckoutError.NoMessageError && city.error is CheckoutError.NoMessageError && country.error is CheckoutError.NoMessageError

}

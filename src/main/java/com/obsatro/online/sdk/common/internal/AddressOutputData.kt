package com.obsatro.online.sdk.common.internal

data class AddressOutputData(val postalCode: FormField<String>, val street: FormField<String>, val stateOrProvince: FormField<String>,
                             val houseNumberOrName: FormField<String>, val apartmentSuite: FormField<String>,
                             val city: FormField<String>, val country: FormField<String>, val isOptional: Boolean) : OutputData {
    /**
     * True only when all seven fields carry NoMessageError. isOptional is not consulted, so an
     * optional address still needs every field error-free.
     */
    val isComplete: Boolean
        get() = postalCode.error is CheckoutError.NoMessageError && street.error is CheckoutError.NoMessageError && stateOrProvince.error is CheckoutError.NoMessageError && houseNumberOrName.error is CheckoutError.NoMessageError && apartmentSuite.error is CheckoutError.NoMessageError && city.error is CheckoutError.NoMessageError && country.error is CheckoutError.NoMessageError

}

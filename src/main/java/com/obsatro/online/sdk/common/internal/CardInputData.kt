/*
 * Mutable holder for what is entered in a card checkout form: strings start empty, expiry at
 * ExpiryDate.EMPTY, no installment is chosen, and selectedCardIndex is -1, which lies outside any
 * list index.
 */
package com.obsatro.online.sdk.common.internal

internal data class CardInputData(
    var cardNumber: String = "",
    var expiryDate: ExpiryDate = ExpiryDate.EMPTY,
    var securityCode: String = "",
    var holderName: String = "",
    var socialSecurityNumber: String = "",
    var kcpBirthDateOrTaxNumber: String = "",
    var kcpCardPassword: String = "",
    var postalCode: String = "",
    var address: AddressInputModel = AddressInputModel(),
    var isStorePaymentSelected: Boolean = false,
    var selectedCardIndex: Int = -1,
    var installmentOption: InstallmentModel? = null,
) : CheckoutInputData

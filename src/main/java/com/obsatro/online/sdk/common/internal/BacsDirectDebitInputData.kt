/*
 * Holds mutable form input for a Bacs direct debit entry, with empty text and unchecked consents
 * as defaults.
 */
package com.obsatro.online.sdk.common.internal

data class BacsDirectDebitInputData(
    var holderName: String = "",
    var bankAccountNumber: String = "",
    var sortCode: String = "",
    var shopperEmail: String = "",
    var isAmountConsentChecked: Boolean = false,
    var isAccountConsentChecked: Boolean = false,
    var mode: Int = 1
) : CheckoutInputData

/*
 * Holds whether the user chose to store the payment, and bases equality and hashing only on that
 * flag so equal inputs hash alike.
 */
package com.obsatro.online.sdk.common.internal

class CashAppPayInputData : CheckoutInputData {
    var isStorePaymentSelected: Boolean = false

    override fun toString(): String {
        return "CashAppPayInputData(isStorePaymentSelected=$isStorePaymentSelected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CashAppPayInputData) return false
        return isStorePaymentSelected == other.isStorePaymentSelected
    }

    override fun hashCode(): Int {
        // Maps true to 1 and false to 0, which matches equals.
        return if (isStorePaymentSelected) 1 else 0
    }
}

package com.obsatro.online.sdk.common.internal

/**
 * A card's expiry month and year; EMPTY stands for no date entered.
 */
data class ExpiryDate(val expiryMonth: Int, val expiryYear: Int) {
    companion object {
        @JvmField
        val EMPTY = ExpiryDate(0, 0)
    }
}

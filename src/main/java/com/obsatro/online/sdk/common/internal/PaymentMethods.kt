/*
 * Holds the fixed list of payment method names, containing only pix.
 */
package com.obsatro.online.sdk.common.internal

object PaymentMethods {
    val paymentMethods: List<String> = listOf("pix")
}

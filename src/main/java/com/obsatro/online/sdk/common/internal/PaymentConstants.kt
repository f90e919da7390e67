/*
 * Holds the log tag and the supported payment method and country codes.
 */
package com.obsatro.online.sdk.common.internal

object PaymentConstants {
    val TAG: String = LogTags4.getTag()

    val METHODS = arrayOf("mbway")

    val COUNTRIES = listOf("PT", "ES")
}

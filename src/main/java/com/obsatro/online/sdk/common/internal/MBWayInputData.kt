/*
 * Mutable checkout input that holds a country code and a local phone number.
 */
package com.obsatro.online.sdk.common.internal

data class MBWayInputData(
    var countryCode: String = "",
    var localPhoneNumber: String = "",
) : CheckoutInputData

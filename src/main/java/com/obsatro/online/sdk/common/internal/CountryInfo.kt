/*
 * Holds one country's ISO code, calling code and emoji as strings, compared by value as a data
 * class.
 */
package com.obsatro.online.sdk.common.internal

data class CountryInfo(
        val isoCode: String,
        val callingCode: String,
        val emoji: String
)

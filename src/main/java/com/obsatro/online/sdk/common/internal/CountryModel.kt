package com.obsatro.online.sdk.common.internal

/**
 * A country in a phone number's country list: its flag emoji, name and calling code.
 * The list is searched by the country's name.
 */
data class CountryModel(
    val countryName: String,
    val callingCode: String,
    val emoji: String
) : SearchableItem {
    override fun label(): String = countryName
}

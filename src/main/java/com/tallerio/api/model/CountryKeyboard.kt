package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Whether a country's tax numbers are typed on a numeric keyboard.
 */
data class CountryKeyboard(
    @SerializedName("countryCode")
    var countryCode: String?,
    @SerializedName("numericKeyboard")
    var numericKeyboard: Boolean?
) : Serializable

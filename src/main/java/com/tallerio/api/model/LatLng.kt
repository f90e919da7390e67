/*
 * A mutable latitude and longitude pair that Gson, kotlinx.serialization and Java serialization
 * can all handle.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

@kotlinx.serialization.Serializable
data class LatLng(
    @field:SerializedName("latitude")
    var latitude: Double,
    @field:SerializedName("longitude")
    var longitude: Double
): Serializable

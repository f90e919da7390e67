package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A GeoJSON point: coordinates are longitude, then latitude.
 */
@kotlinx.serialization.Serializable
data class Geometry(
    @SerializedName("coordinates")
    var coordinates: List<Double>?,
    @SerializedName("type")
    var type: String? = "Point"
) : Serializable

package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A point of interest near a charger. photos holds one photo reference; icon is used without one.
 */
@kotlinx.serialization.Serializable
data class Poi(
    @SerializedName("name")
    var name: String?,
    @SerializedName("geometry")
    var geometry: PoiGeometry?,
    @SerializedName("rating")
    var rating: Double?,
    @SerializedName("icon")
    var icon: String?,
    @SerializedName("photos")
    var photos: String?
) : Serializable {
    @kotlinx.serialization.Serializable
    data class PoiGeometry(@SerializedName("location") var location: Location?) : Serializable

    @kotlinx.serialization.Serializable
    data class Location(
        @SerializedName("lat") var lat: Double?,
        @SerializedName("lng") var lng: Double?
    ) : Serializable
}

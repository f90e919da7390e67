/*
 * Holds one charging station as decoded from API JSON by either Gson or kotlinx.serialization, and
 * can be written with Java serialization. Every property is a nullable var that defaults to null,
 * so a key missing from the JSON leaves null rather than failing, and readers must null-check each
 * one. Gson uses the SerializedName keys, some of which differ from the property names:
 * infrastructure fills chargerId, defaultImage fills imageCode and createUser fills createdUser.
 * kotlinx.serialization ignores that annotation and matches the property names instead. The nested
 * Fleet is a separate type from the package-level Fleet and carries only a fleetId.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A charging station as the API returns it: chargerType names its network, geometry its place,
 * distance (km) is set by searches around a point.
 */
@kotlinx.serialization.Serializable
data class Charger(
    @SerializedName("_id")
    var id: String? = null,
    @SerializedName("hwId")
    var hwId: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("chargerType")
    var chargerType: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("geometry")
    var geometry: Geometry? = null,
    @SerializedName("address")
    var address: Address? = null,
    @SerializedName("plugs")
    var plugs: List<Plug>? = null,
    @SerializedName("rating")
    var rating: Double? = null,
    @SerializedName("parkingType")
    var parkingType: String? = null,
    @SerializedName("network")
    var network: String? = null,
    @SerializedName("accessType")
    var accessType: String? = null,
    @SerializedName("availability")
    var availability: Availability? = null,
    @SerializedName("pois")
    var pois: List<Poi>? = null,
    @SerializedName("distance")
    var distance: Double? = null,
    @SerializedName("hostId")
    var hostId: String? = null,
    @SerializedName("countryCode")
    var countryCode: String? = null,
    @SerializedName("images")
    var images: MutableList<String>? = null,
    @SerializedName("image")
    var image: String? = null,
    @SerializedName("imageName")
    var imageName: String? = null,
    @SerializedName("wrongBehaviour")
    var wrongBehaviour: Boolean? = null,
    @SerializedName("imageKey")
    var imageKey: String? = null,
    @SerializedName("createUser")
    var createdUser: String? = null,
    @SerializedName("groups")
    var groups: MutableList<Group>? = null,
    /** The charging place (infrastructure) the charger is in: the charger form's "var1". */
    @SerializedName("infrastructure")
    var chargerId: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null,
    @SerializedName("allowBooking")
    var allowBooking: Boolean? = null,
    @SerializedName("additionalInformation")
    var additionalInfo: String? = null,
    @SerializedName("providerId")
    var providerId: String? = null,
    @SerializedName("externalId")
    var externalId: String? = null,
    @SerializedName("vehiclesType")
    var vehicleTypes: List<VehicleType>? = null,
    @SerializedName("defaultImage")
    var imageCode: String? = null,
    @SerializedName("photoFolder")
    var photoFolder: String? = null,
    @SerializedName("fleets")
    var fleets: List<Fleet>? = null,
    @SerializedName("voltageLevel")
    var voltageLevel: String? = null,
    @SerializedName("fees")
    var fees: Fees? = null,
    @SerializedName("relevance")
    var relevance: Int? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("info")
    var info: String? = null,
    @SerializedName("operator")
    var operator: String? = null,
    @SerializedName("operatorEmail")
    var operatorEmail: String? = null,
    @SerializedName("operatorContact")
    var operatorContact: String? = null,
    @SerializedName("identifier")
    var identifier: String? = null,
    @SerializedName("manufacturer")
    var manufacturer: String? = null,
    @SerializedName("model")
    var model: String? = null,
    @SerializedName("statusMessage")
    var statusMessage: String? = null,
    // A roaming charger's currency and its OCPI location, EVSE and connector ids (TariffPriceCoroutine).
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("locationId")
    var locationId: String? = null,
    @SerializedName("evseId")
    var evseId: String? = null,
    @SerializedName("connectorId")
    var connectorId: String? = null
) : Serializable {
    // The operator and its contacts under the names the report screens read them by.
    val operatorName: String? get() = operator
    // Computed from operatorContact on every read, so it follows later changes to that var. It has
    // no backing field and sits outside the constructor, so it is left out of equals, hashCode,
    // copy and toString, and kotlinx.serialization does not write it.
    val phoneNumber: String? get() = operatorContact
    // Likewise an alias of operatorEmail: it is null whenever operatorEmail is null, and setting
    // operatorEmail changes what this returns.
    val email: String? get() = operatorEmail

    /**
     * A fleet whose contracts the charger takes.
     */
    @kotlinx.serialization.Serializable
    data class Fleet(
        @SerializedName("fleetId")
        var fleetId: String? = null
    ) : Serializable

    /**
     * Fees the charger's country adds to a charge (per kWh).
     */
    @kotlinx.serialization.Serializable
    data class Fees(
        @SerializedName("energyFee")
        var energyFee: Double? = null
    ) : Serializable
}

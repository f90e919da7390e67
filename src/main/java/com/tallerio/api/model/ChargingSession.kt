/*
 * Models one charging session as exchanged with the API, with every field nullable so partial
 * payloads still deserialize. Gson maps each backing field to its JSON key through
 * @SerializedName, which renames ev to "evId" and plan to "tariffCEME"; kotlinx.serialization
 * ignores those annotations and uses the property names, converting both Date fields with
 * DateSerializer. The var fields can be updated in place after parsing. Coordinates are combined
 * into a LatLng on demand.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import com.obsatro.online.sdk.common.location.LatLng
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * java.io.Serializable is implemented as well, so instances can also go through Java
 * serialization.
 */
@Serializable
data class ChargingSession(
    @field:SerializedName("_id") val id: String?,
    @field:SerializedName("batteryCharged") var batteryCharged: Double?,
    @field:SerializedName("chargerType") val chargerType: String?,
    @field:SerializedName("command") val command: String?,
    @field:SerializedName("estimatedPrice") var estimatedPrice: Double?,
    @field:SerializedName("evId") var ev: Ev?,
    @field:SerializedName("hwId") val hwId: String?,
    @field:SerializedName("plugId") val plugId: String?,
    @field:SerializedName("sessionId") var sessionId: String?,
    @field:SerializedName("readingPoints") val readingPoints: List<ReadingPoint>?,
    @field:SerializedName("sessionPrice") val sessionPrice: Double?,
    @field:SerializedName("startDate") @Serializable(with = DateSerializer::class) var startDate: Date?,
    @field:SerializedName("status") var status: String?,
    @field:SerializedName("stopDate") @Serializable(with = DateSerializer::class) var stopDate: Date?,
    @field:SerializedName("timeCharged") var timeCharged: Double?,
    @field:SerializedName("totalPower") var totalPower: Double?,
    @field:SerializedName("userId") val userId: String?,
    @field:SerializedName("address") val address: Address?,
    @field:SerializedName("idTag") val idTag: String?,
    @field:SerializedName("tariff") val tariff: Tariff?,
    @field:SerializedName("timeLeft") val timeLeft: Double?,
    @field:SerializedName("fees") val fees: Fees?,
    @field:SerializedName("serviceCost") var serviceCost: ServiceCost?,
    @field:SerializedName("tariffCEME") var plan: Ceme.Plan?,
    @field:SerializedName("voltageLevel") val voltageLevel: String?,
    @field:SerializedName("latitude") val latitude: Double?,
    @field:SerializedName("longitude") val longitude: Double?,
    @field:SerializedName("source") val source: String?,
    @field:SerializedName("planId") val planId: String?,
    @field:SerializedName("tariffId") val tariffId: String?,
    @field:SerializedName("countryCode") var countryCode: String?,
    @field:SerializedName("acceptKMs") var acceptKMs: Boolean?,
    @field:SerializedName("evKms") var evKms: EvKms?,
    @field:SerializedName("updateKMs") var updateKMs: Boolean?,
) : java.io.Serializable {
    // Computed on every read and not stored, so it has no backing field and is left out of the
    // serialized JSON.
    val latLng: LatLng?
        get() {
            // Either coordinate missing yields null, so a half-filled location never becomes a
            // LatLng; for example latitude 38.7 with longitude null returns null.
            val lng = longitude ?: return null
            val lat = latitude ?: return null
            // LatLng takes latitude first, the reverse of the order in which the two values are
            // read above.
            return LatLng(lat, lng)
        }

    // Builds a session from only hardware id, charger type and plug id, leaving the other 31
    // fields null, so latLng is null for such an instance.
    constructor(hwId: String?, chargerType: String?, plugId: String?) : this(
        id = null,
        batteryCharged = null,
        chargerType = chargerType,
        command = null,
        estimatedPrice = null,
        ev = null,
        hwId = hwId,
        plugId = plugId,
        sessionId = null,
        readingPoints = null,
        sessionPrice = null,
        startDate = null,
        status = null,
        stopDate = null,
        timeCharged = null,
        totalPower = null,
        userId = null,
        address = null,
        idTag = null,
        tariff = null,
        timeLeft = null,
        fees = null,
        serviceCost = null,
        plan = null,
        voltageLevel = null,
        latitude = null,
        longitude = null,
        source = null,
        planId = null,
        tariffId = null,
        countryCode = null,
        acceptKMs = null,
        evKms = null,
        updateKMs = null,
    )
}

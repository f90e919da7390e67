package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import com.obsatro.online.sdk.common.location.LatLng
import java.util.Date
import kotlinx.serialization.Serializable

/**
 * Every property is nullable, so readers must handle null for each one. The class also implements
 * java.io.Serializable, so any non-null nested value (Ev, Address, Tariff and the rest) must be
 * java-serializable too, or Java serialization of a session fails.
 */
@Serializable
data class ChargingSession(
    @field:u05("_id") val id: String?,
    @field:u05("batteryCharged") var batteryCharged: Double?,
    @field:u05("chargerType") val chargerType: String?,
    @field:u05("command") val command: String?,
    @field:u05("estimatedPrice") var estimatedPrice: Double?,
    @field:u05("evId") var ev: Ev?,
    @field:u05("hwId") val hwId: String?,
    @field:u05("plugId") val plugId: String?,
    @field:u05("sessionId") var sessionId: String?,
    @field:u05("readingPoints") val readingPoints: List<ReadingPoint>?,
    @field:u05("sessionPrice") val sessionPrice: Double?,
    @field:u05("startDate") @Serializable(with = px0::class) var startDate: Date?,
    @field:u05("status") var status: String?,
    @field:u05("stopDate") @Serializable(with = px0::class) var stopDate: Date?,
    @field:u05("timeCharged") var timeCharged: Double?,
    @field:u05("totalPower") var totalPower: Double?,
    @field:u05("userId") val userId: String?,
    @field:u05("address") val address: Address?,
    @field:u05("idTag") val idTag: String?,
    @field:u05("tariff") val tariff: Tariff?,
    @field:u05("timeLeft") val timeLeft: Double?,
    @field:u05("fees") val fees: Fees?,
    @field:u05("serviceCost") var serviceCost: ServiceCost?,
    @field:u05("tariffCEME") var plan: Ceme.Plan?,
    @field:u05("voltageLevel") val voltageLevel: String?,
    @field:u05("latitude") val latitude: Double?,
    @field:u05("longitude") val longitude: Double?,
    @field:u05("source") val source: String?,
    @field:u05("planId") val planId: String?,
    @field:u05("tariffId") val tariffId: String?,
    @field:u05("countryCode") var countryCode: String?,
    @field:u05("acceptKMs") var acceptKMs: Boolean?,
    @field:u05("evKms") var evKms: EvKms?,
    @field:u05("updateKMs") var updateKMs: Boolean?,
) : java.io.Serializable {
    // Computed on each read, not stored, and null unless both coordinates are present. For
    // example, latitude 38.7 and longitude -9.1 give LatLng(38.7, -9.1).
    val latLng: LatLng?
        get() {
            val lng = longitude ?: return null
            val lat = latitude ?: return null
            // LatLng takes latitude first, the reverse of the order the two values are read above.
            return LatLng(lat, lng)
        }

    // Builds a session from charger identifiers alone, with every other field null. The var
    // properties, such as status and sessionId, can be set afterwards.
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

/*
 * Holds the inputs of a tariff or cost request for one charging session: the session's start and
 * stop times, power, charging and parking times and energy, its location and time zone, party,
 * plan and EVSE-group identifiers, and optionally price elements, a tariff and a currency. The
 * class only carries data and does no checks; every field is nullable, so any of them may be null.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.tallerio.api.model.ServiceCost
import com.tallerio.api.model.Tariff
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson reads the JSON keys named in SerializedName, including the snake_case total_* keys.
 * kotlinx.serialization ignores that annotation and uses the Kotlin property names instead.
 */
@Serializable
data class OcpiOpoTariffsRequest(
    @field:SerializedName("elements")
    val elements: List<ServiceCost.Element>?,
    @field:SerializedName("offset")
    val offset: Int?,
    @field:SerializedName("power")
    val power: Double?,
    @field:SerializedName("sessionStartDate")
    val sessionStartDate: String?,
    @field:SerializedName("sessionStopDate")
    val sessionStopDate: String?,
    @field:SerializedName("total_charging_time")
    val totalChargingTime: Double?,
    @field:SerializedName("total_energy")
    val totalEnergy: Double?,
    @field:SerializedName("total_parking_time")
    val totalParkingTime: Double?,
    @field:SerializedName("countryCode")
    val countryCode: String?,
    @field:SerializedName("latitude")
    val latitude: Double?,
    @field:SerializedName("longitude")
    val longitude: Double?,
    @field:SerializedName("timeZone")
    val timeZone: String?,
    @field:SerializedName("partyId")
    val partyId: String?,
    @field:SerializedName("source")
    val source: String?,
    @field:SerializedName("evseGroup")
    val evseGroup: String?,
    @field:SerializedName("roamingPlanId")
    val roamingPlanId: String?,
    @field:SerializedName("planId")
    val planId: String?,
    @field:SerializedName("voltageLevel")
    val voltageLevel: String?,
    @field:SerializedName("address")
    val address: Address?,
    @field:SerializedName("tariff")
    val tariff: Tariff?,
    @field:SerializedName("currency")
    val currency: String?
)

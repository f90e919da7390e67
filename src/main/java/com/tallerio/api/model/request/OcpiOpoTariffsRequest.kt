package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.tallerio.api.model.ServiceCost
import com.tallerio.api.model.Tariff
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Every property is nullable but has no default, so callers must pass all of them, null included,
 * and kotlinx decoding treats each one as required unless the format lets nulls be left out. Three
 * u05 strings are snake_case while their properties are camelCase.
 */
@Serializable
data class OcpiOpoTariffsRequest(
    @field:u05("elements")
    val elements: List<ServiceCost.Element>?,
    @field:u05("offset")
    val offset: Int?,
    @field:u05("power")
    val power: Double?,
    @field:u05("sessionStartDate")
    val sessionStartDate: String?,
    @field:u05("sessionStopDate")
    val sessionStopDate: String?,
    @field:u05("total_charging_time")
    val totalChargingTime: Double?,
    @field:u05("total_energy")
    val totalEnergy: Double?,
    @field:u05("total_parking_time")
    val totalParkingTime: Double?,
    @field:u05("countryCode")
    val countryCode: String?,
    @field:u05("latitude")
    val latitude: Double?,
    @field:u05("longitude")
    val longitude: Double?,
    @field:u05("timeZone")
    val timeZone: String?,
    @field:u05("partyId")
    val partyId: String?,
    @field:u05("source")
    val source: String?,
    @field:u05("evseGroup")
    val evseGroup: String?,
    @field:u05("roamingPlanId")
    val roamingPlanId: String?,
    @field:u05("planId")
    val planId: String?,
    @field:u05("voltageLevel")
    val voltageLevel: String?,
    @field:u05("address")
    val address: Address?,
    @field:u05("tariff")
    val tariff: Tariff?,
    @field:u05("currency")
    val currency: String?
)

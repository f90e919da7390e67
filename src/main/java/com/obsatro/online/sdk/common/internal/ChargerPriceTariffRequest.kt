/*
 * Prices one charger plug for an optional energy amount and charging duration. fetch sends a
 * tariff request through the repository's service, filling only the plug power, the charger's
 * country code and address, the energy and the time in minutes. processResult takes the raw value
 * returned by fetch, casts it to PricesTariffGenericResponse and wraps the totals in a
 * ChargerItemPrice.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.PricesTariffGenericResponse

class ChargerPriceTariffRequest(
    private val energy: Double?,
    private val durationSeconds: Double?,
    private val charger: Charger,
    private val plug: Plug,
    private val apiHolder: EvRepository
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        // The service wants minutes, so seconds are divided by 60: 5400 seconds becomes 90.0
        // minutes, and a null duration stays null.
        val chargingTime = durationSeconds?.div(60)
        return apiHolder.a.service.requestGenericTariffPrices(
            OcpiOpoTariffsRequest(
                elements = null,
                offset = null,
                power = plug.power,
                sessionStartDate = null,
                sessionStopDate = null,
                totalChargingTime = chargingTime, // double in minutes
                totalEnergy = energy,
                totalParkingTime = null,
                countryCode = charger.countryCode,
                latitude = null,
                longitude = null,
                timeZone = null,
                partyId = null,
                source = null,
                evseGroup = null,
                roamingPlanId = null,
                planId = null,
                voltageLevel = null,
                address = charger.address,
                tariff = null,
                currency = null
            )
        )
    }

    override fun processResult(any: Any?): Any {
        // A null response still builds an item with null amounts. The duration is stored in
        // seconds, not minutes, and becomes 0.0 when absent.
        val response = any as PricesTariffGenericResponse?
        return ChargerItemPrice(
            id = charger.id + plug.plugId,
            charger = charger,
            plug = plug,
            inclAmount = response?.total?.incl_vat,
            inclKWh = energy,
            totalByKWh = response?.detail?.total?.totalBykWh,
            totalByTime = response?.detail?.total?.totalByTime,
            durationAmount = durationSeconds?.toDouble() ?: 0.0
        )
    }
}

/*
 * Estimates what a charge at one plug will cost. It builds an OCPI tariff request from the plug's
 * service cost, the charger's location and properties, and a session window, then maps the reply
 * into a ChargerItemPrice. A missing start means now. Times are sent as UTC ISO-8601 strings with
 * milliseconds, and duration is sent in hours. Missing response fields become null prices, and a
 * missing duration becomes 0.0.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.OcpiOpoTariffsResponse
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Requests OCPI OPO tariffs and maps the response to a ChargerItemPrice.
 */
class TariffPriceFetcher(
    val startTime: Date?,
    val endTime: Date?,
    val plug: Plug,
    val durationMinutes: Double?,
    val maxPower: Double?,
    val energy: Double?,
    val charger: Charger,
    val countryCode: String?,
    val partyId: String?,
    val repository: ApiClient
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        val s = startTime ?: Date()
        // Without an end time, the end is 30 minutes after the start.
        val e = endTime ?: Date(s.time + 30 * 60 * 1000)
        // A new formatter is created for each call; SimpleDateFormat keeps mutable state, so a
        // shared instance cannot be used across threads. Setting UTC makes the literal 'Z' suffix
        // correct.
        val startFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        startFormat.timeZone = TimeZone.getTimeZone("UTC")
        val startDate = startFormat.format(s)
        val endFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        endFormat.timeZone = TimeZone.getTimeZone("UTC")
        val endDate = endFormat.format(e)

        return repository.service.fetchOcpiTariffs(
            OcpiOpoTariffsRequest(
                elements = plug.serviceCost?.elements,
                offset = null,
                power = plug.power,
                sessionStartDate = startDate,
                sessionStopDate = endDate,
                totalChargingTime = durationMinutes?.div(60.0),
                totalEnergy = energy,
                totalParkingTime = null,
                countryCode = countryCode,
                latitude = EvDataConverter.geometryToEvLatLng(charger.geometry)?.latitude,
                longitude = EvDataConverter.geometryToEvLatLng(charger.geometry)?.longitude,
                timeZone = null,
                partyId = partyId,
                source = charger.chargerType,
                evseGroup = plug.evseGroup,
                roamingPlanId = null,
                planId = null,
                voltageLevel = charger.voltageLevel,
                address = charger.address,
                tariff = null,
                currency = plug.serviceCost?.currency
            )
        )
    }

    /**
     * The id joins hwId and plugId with no separator, so hwId "A1" with plugId "2" gives "A12".
     */
    override fun processResult(result: Any?): Any? = (result as OcpiOpoTariffsResponse?).let { response ->
        ChargerItemPrice(
            "${charger.hwId}${plug.plugId}",
            charger,
            plug,
            response?.totalCost?.inclVat,
            maxPower,
            response?.detail?.total?.totalBykWh,
            response?.detail?.total?.totalByTime,
            durationMinutes ?: 0.0
        )}
}

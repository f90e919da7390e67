package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Address
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The price of a charge at a roaming charger's plug (TariffPriceCoroutine): the OCPI tariff
 * prices for the session's dates, minutes, energy and parking time at the charger's place, under
 * the plan [tariffId]; the answer's parts (energy, flat, time, parking) are what the page adds up.
 * The request has no field for the location, EVSE and connector ids.
 */
class TariffRequest(
    private val startDate: Date?,
    private val endDate: Date?,
    private val plug: Plug?,
    private val duration: Double?,
    private val energy: Double?,
    private val parkingTime: Double?,
    private val currency: String?,
    private val latitude: Double?,
    private val longitude: Double?,
    private val locationId: String?,
    private val evseId: String?,
    private val connectorId: String?,
    private val evseGroup: String?,
    private val tariffId: String?,
    private val address: Address?,
    private val apiClient: ApiClient
) : AbstractFunction() {

    // The dates in UTC, as TariffPriceFetcher sends them; none when not given.
    private fun utc(date: Date?): String? = date?.let {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }.format(it)
    }

    override suspend fun fetch(): Any? = apiClient.service.fetchOcpiTariffs(
        OcpiOpoTariffsRequest(
            elements = plug?.serviceCost?.elements,
            offset = null,
            power = plug?.power,
            sessionStartDate = utc(startDate),
            sessionStopDate = utc(endDate),
            totalChargingTime = duration,
            totalEnergy = energy,
            totalParkingTime = parkingTime,
            countryCode = null,
            latitude = latitude,
            longitude = longitude,
            timeZone = null,
            partyId = null,
            source = null,
            evseGroup = evseGroup,
            roamingPlanId = tariffId,
            planId = null,
            voltageLevel = null,
            address = address,
            tariff = null,
            currency = currency
        )
    )
}

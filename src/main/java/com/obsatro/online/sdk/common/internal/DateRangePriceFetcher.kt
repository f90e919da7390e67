package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

/**
 * The price of a charge at a MOBIE ("004") charger's plug over a date range (calculateTariffPrices):
 * the energy (kWh) and seconds asked, from the start to the end date (none: now, and the start plus
 * the seconds), under the plan [tariffCode]. The request has no field for a total cost.
 */
class DateRangePriceFetcher(
    private val startDate: Date?,
    private val endDate: Date?,
    private val plug: Plug,
    private val durationSeconds: Double,
    private val energy: Double,
    private val totalCost: Double?,
    private val charger: Charger,
    private val tariffCode: String,
    private val repository: EvRepository
) : AbstractFunction() {

    override suspend fun fetch(): Any? {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = startDate ?: Date()
        val end = endDate ?: Date(start.time + (durationSeconds * 1000).toLong())
        val place = EvDataConverter.geometryToEvLatLng(charger.geometry)
        return repository.a.service.requestMobieTariffPrices(
            OcpiOpoTariffsRequest(
                elements = plug.serviceCost?.elements, offset = null, power = plug.power,
                sessionStartDate = format.format(start), sessionStopDate = format.format(end),
                totalChargingTime = durationSeconds / 60, totalEnergy = energy, totalParkingTime = null,
                countryCode = charger.countryCode, latitude = place?.latitude, longitude = place?.longitude,
                timeZone = null, partyId = null, source = charger.chargerType, evseGroup = plug.evseGroup,
                roamingPlanId = null, planId = tariffCode.ifEmpty { null }, voltageLevel = charger.voltageLevel,
                address = charger.address, tariff = null, currency = plug.serviceCost?.currency
            )
        )
    }

    // The id is the charger's and the plug's, as the comparator's rows name them; the duration
    // stays in seconds.
    override fun processResult(result: Any?): Any? = (result as MobieTariffPriceResponse?).let { response ->
        ChargerItemPrice(
            charger.id + plug.plugId, charger, plug, response?.detail?.total?.total, energy,
            response?.detail?.total?.totalBykWh, response?.detail?.total?.totalByTime, durationSeconds
        )
    }
}

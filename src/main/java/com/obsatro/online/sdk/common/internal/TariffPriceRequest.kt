package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Plug
import com.tallerio.api.model.Tariff
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.PricesTariffGenericResponse

/**
 * The price of a charge at a plug that carries its own tariffs (calculateTariffPrices): the energy
 * (kWh) and seconds asked under the tariff that the user gets there (ViewBindings2.findTariff).
 */
class TariffPriceRequest(
    private val tariff: Tariff?,
    private val energy: Double,
    private val durationSeconds: Double,
    private val charger: Charger,
    private val repository: EvRepository,
    private val plug: Plug
) : AbstractFunction() {

    override suspend fun fetch(): Any? = repository.a.service.requestGenericTariffPrices(
        OcpiOpoTariffsRequest(
            elements = null, offset = null, power = plug.power, sessionStartDate = null, sessionStopDate = null,
            totalChargingTime = durationSeconds / 60, totalEnergy = energy, totalParkingTime = null,
            countryCode = charger.countryCode, latitude = null, longitude = null, timeZone = null, partyId = null,
            source = charger.chargerType, evseGroup = plug.evseGroup, roamingPlanId = null, planId = null,
            voltageLevel = null, address = charger.address, tariff = tariff, currency = null
        )
    )

    // As ChargerPriceTariffRequest gives it: the duration stays in seconds.
    override fun processResult(result: Any?): Any? = (result as PricesTariffGenericResponse?).let { response ->
        ChargerItemPrice(
            charger.id + plug.plugId, charger, plug, response?.total?.incl_vat, energy,
            response?.detail?.total?.totalBykWh, response?.detail?.total?.totalByTime, durationSeconds
        )
    }
}

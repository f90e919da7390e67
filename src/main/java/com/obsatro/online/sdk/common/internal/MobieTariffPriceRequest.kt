/*
 * Builds a coroutine block that sends one tariff price request and passes each state of it to the
 * view model's detailEvents. The request is an anonymous AbstractFunction whose fetch calls the
 * service. asFlow turns it into a flow of EvsResult run on the IO dispatcher, and each emitted
 * state becomes a DetailResult. The session starts at startDate, or now when that is null, and
 * ends the given minutes later; both ends are formatted in UTC.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.api.model.Tariff
import com.tallerio.api.model.request.OcpiOpoTariffsRequest
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The tariff price page's request (TariffMobieFragment): what a charge of the energy (kWh) and
 * minutes asked costs at the plug from the start date on, with the contract's plan, sent to the
 * page as the view model's detail events (the price's detail on success).
 */
fun MobieTariffPriceRequest(
    viewModel: TariffsViewModel, charger: Charger, plug: Plug, minutes: Double, energy: Double?,
    parkingMinutes: Double, startDate: Date?, planId: String?, roamingPlanId: String?, tariff: Tariff?
): suspend CoroutineScope.() -> Unit = {
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
    val start = startDate ?: Date()
    val place = EvDataConverter.geometryToEvLatLng(charger.geometry)
    object : AbstractFunction() {
        // minutes.toLong() drops the fraction: 90.7 minutes gives a stop date 90 minutes after the
        // start, while totalChargingTime still sends 90.7. A null place sends null coordinates.
        override suspend fun fetch(): Any? = viewModel.repository.a.service.requestMobieTariffPrices(
            OcpiOpoTariffsRequest(
                elements = plug.serviceCost?.elements, offset = null, power = plug.power,
                sessionStartDate = format.format(start),
                sessionStopDate = format.format(Date(start.time + TimeUnit.MINUTES.toMillis(minutes.toLong()))),
                totalChargingTime = minutes, totalEnergy = energy, totalParkingTime = parkingMinutes,
                countryCode = charger.countryCode, latitude = place?.latitude, longitude = place?.longitude,
                timeZone = null, partyId = null, source = charger.chargerType, evseGroup = plug.evseGroup,
                roamingPlanId = roamingPlanId, planId = planId, voltageLevel = charger.voltageLevel,
                address = charger.address, tariff = tariff, currency = plug.serviceCost?.currency
            )
        )
    }.asFlow<MobieTariffPriceResponse>().flowOn(Dispatchers.IO).collect {
        viewModel.detailEvents.send(
            when (it) {
                // A success without a detail is shown as the generic error text. An error's
                // message is used as a translation key, and falls back to the raw message when it
                // resolves to null.
                EvsResult.Loading -> TariffsViewModel.DetailResult.LoadingResult
                is EvsResult.Success -> it.data.detail?.let { detail -> TariffsViewModel.DetailResult.Success(detail) }
                    ?: TariffsViewModel.DetailResult.ShowError(viewModel.resolveString("generic_errorMessage"))
                is EvsResult.Error -> TariffsViewModel.DetailResult.ShowError(viewModel.resolveString(it.message) ?: it.message)
                // An expired session shows the text resolved from the user-not-valid key.
                EvsResult.SessionExpired -> TariffsViewModel.DetailResult.ShowError(viewModel.resolveString("server_user_not_valid"))
            }
        )
    }
}

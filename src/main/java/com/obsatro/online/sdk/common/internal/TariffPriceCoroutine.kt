/*
 * Requests a tariff for a charger and plug and republishes each outcome as a MapViewModel tariff
 * event. The request is built from charger, plug, price and date data, and its flow is collected
 * with upstream work moved to Dispatchers.IO. Each EvsResult maps to a TariffState: success emits
 * the tariff and then a summed total, loading and errors emit their own states, and an expired
 * session starts a logout. The function suspends until the request flow completes.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.api.model.responses.OcpiOpoTariffsResponse
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.util.Date

internal suspend fun TariffPriceCoroutine(
    viewModel: MapViewModel,
    charger: Charger?,
    plug: Plug?,
    priceDetails: CostResult?,
    startDate: Date?,
    endDate: Date?,
    tariffId: String?
) {
    val chargeService = viewModel.getMapService()

    // Latitude is read from this converted value, while longitude is taken from a second
    // conversion of the same geometry. A null charger makes both null through the safe calls.
    val latLng = EvDataConverter.geometryToEvLatLng(charger?.geometry)

    // Request arguments: dates, plug, duration, energy, power, currency, coordinates,
    // location/evse/connector ids, evse group, tariff id, address and the service.
    TariffRequest(
        startDate,
        endDate,
        plug,
        priceDetails?.duration,
        priceDetails?.energy,
        0.0,
        charger?.currency,
        latLng?.latitude,
        EvDataConverter.geometryToEvLatLng(charger?.geometry)?.longitude,
        charger?.locationId,
        charger?.evseId,
        charger?.connectorId,
        plug?.evseGroup,
        tariffId,
        charger?.address,
        chargeService
    )
        .asFlow<OcpiOpoTariffsResponse>()
        .flowOn(Dispatchers.IO)
        .collect { result ->

            when (result) {

                is EvsResult.Success -> {
                    val tariff = result.data
                    // The tariff is emitted before the total, so observers receive Success first
                    // and then TotalPrice.
                    viewModel.getTariffEvents().emit(MapViewModel.TariffState.Success(tariff))

                    // Adds the price of each component that is present and skips the absent ones.
                    // For example, energy 0.30 and flat 1.00 with no time or parking give 1.30.
                    var total = 0.0
                    tariff.energy?.price?.let { total += it.toDouble() }
                    tariff.flat?.price?.let { total += it.toDouble() }
                    tariff.time?.price?.let { total += it.toDouble() }
                    tariff.parking?.price?.let { total += it.toDouble() }

                    viewModel.getTariffEvents().emit(MapViewModel.TariffState.TotalPrice(total))
                }
                EvsResult.Loading -> {
                    viewModel.getTariffEvents().emit(MapViewModel.TariffState.Loading)
                }

                is EvsResult.Error -> {
                    val appContext = viewModel.context
                    val db = viewModel.database
                    val genericMessage = "generic_errorMessage"
                    val language = db.currentLocale()

                    // Treats the error message as a string key, looked up in the database's
                    // current locale. An empty result falls back to the generic_errorMessage key.
                    val localized = BundleUtils.getLocalizedString(appContext, result.message, language)
                    val errorText =
                        if (localized.isEmpty()) BundleUtils.getLocalizedString(appContext, genericMessage, language)
                        else localized

                    viewModel.getTariffEvents().emit(MapViewModel.TariffState.Error(errorText))
                }
                EvsResult.SessionExpired -> {
                    val context = viewModel.context
                    val helper = LogoutListener(context, context)
                    // Logout runs in a GlobalScope IO coroutine that is not tied to this
                    // collection, and no tariff event is emitted for this case.
                    GlobalScope.launch(Dispatchers.IO) { helper.onUpdate() }
                }
            }
        }
}

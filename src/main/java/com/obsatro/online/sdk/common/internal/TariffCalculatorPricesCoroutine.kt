package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import java.util.Date

/**
 * Sends price events for the plug, chosen by charger type; a type matching no branch sends
 * nothing. The "004" and roaming branches derive an end date from the charge start and power. The
 * roaming branch always passes 0.0 as total cost and the "Gireve" plan of the selected contract,
 * if any.
 */
suspend fun calculateTariffPrices(charger: Charger, viewModel: TariffsViewModel, plug: Plug, power: Double, readings: Double, totalCost: Double?, dateCharged: Date?, tariffCode: String, ) { 
  // Contract stored as JSON in the preferences; a missing or empty value means no contract
  fun TariffsViewModel.selectedContract(): Contract? { val contractJson = preferences.prefs.getString("contractSelected", ""); return if (contractJson.isNullOrEmpty()) null else EvDataConverter.json.decodeFromString<Contract>(contractJson) }
  // Maps each result to one price event. An error without a message falls back to the
  // "generic_errorMessage" key. A refused session sends no event and signs out on a global IO
  // coroutine that outlives the caller.
  suspend fun EvsResult<ChargerItemPrice>.resultPrices(viewModel2: TariffsViewModel) { when (this) { is EvsResult.Error -> viewModel2.priceEvents.send(TariffsViewModel.PriceResult.ErrorResult(viewModel2.resolveString(message ?: "generic_errorMessage"))); EvsResult.Loading -> viewModel2.priceEvents.send(TariffsViewModel.PriceResult.LoadingResult); is EvsResult.Success -> viewModel2.priceEvents.send(TariffsViewModel.PriceResult.SuccessResult(data)); EvsResult.SessionExpired -> viewModel2.context.let { context -> GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() } } } } 
  // Each charger type is priced by its own request
  when (charger.chargerType) { "004" -> DateRangePriceFetcher(dateCharged, viewModel.calculateEndDate(dateCharged?.time, power), plug, power, readings, totalCost, charger, tariffCode, viewModel.repository).asFlow<ChargerItemPrice>().flowOn(Dispatchers.IO).collect { it.resultPrices(viewModel) }; in ChargerStatus.tariffStatuses -> { val fleetId = viewModel.selectedContract()?.takeIf { it.contractType == "fleet" }?.fleetId; TariffPriceRequest(ViewBindings2.findTariff(viewModel.preferences.getUserId(), charger, plug, fleetId), readings, power, charger, viewModel.repository, plug).asFlow<ChargerItemPrice>().flowOn(Dispatchers.IO).collect { it.resultPrices(viewModel) } }; in ChargerStatus.roamingStatuses -> TariffPriceFetcher(dateCharged, viewModel.calculateEndDate(dateCharged?.time, power), plug, power, readings, 0.0, charger, plug.evseGroup, viewModel.selectedContract()?.tariffRoaming?.find { it.network == "Gireve" }?.planId, viewModel.repository.a).asFlow<ChargerItemPrice>().flowOn(Dispatchers.IO).collect { it.resultPrices(viewModel) }; "009" -> ChargerPriceTariffRequest(readings, power, charger, plug, viewModel.repository).asFlow<ChargerItemPrice>().flowOn(Dispatchers.IO).collect { it.resultPrices(viewModel) } } 
}

/*
 * Collects tariff states and shows them in a charger point details fragment's price area: the
 * progress bar, the estimate icon and the price text. Each emitted state takes one branch of the
 * when block. The whole block runs inside the fragment's scope.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import com.tallerio.map.MapViewModel.TariffState
import kotlinx.coroutines.flow.FlowCollector

/** Shows the tariff state of the map view model in the details page's price. */
class PriceUpdateContinuation(private val fragment: ChargerPointDetailsFragment) : FlowCollector<TariffState> {
    override suspend fun emit(value: TariffState) {
        // Inside with, binding, context and mapViewModel resolve to the fragment's own members.
        with(fragment) {
            when (value) {
                is TariffState.ErrorState -> {
                    binding!!.priceProgressBar.visibility = View.GONE
                    binding.priceTv.text = "-"
                }
                // The idle state only shows the spinner and leaves the last price text in place.
                TariffState.IdleState -> binding!!.priceProgressBar.visibility = View.VISIBLE
                is TariffState.ResponseSuccess -> {
                    // This branch only hides the spinner and leaves the text unchanged.
                    binding!!.priceProgressBar.visibility = View.GONE
                }
                is TariffState.ValueSuccess -> {
                    binding!!.priceProgressBar.visibility = View.GONE
                    binding!!.infoEstimateCoatIv.visibility = View.VISIBLE
                    val progressLabel = binding.priceTv
                    val context = context
                    // This local shadows the emitted state and holds the nullable price.
                    val value = value.value
                    val translation = mapOf("general_moreIva" to mapViewModel.translate("general_moreIva"))
                    // A non-null price becomes a space, the formatted number, " € " and the
                    // translated suffix. A null price shows "-", the same as the error state.
                    progressLabel.text = value?.let { price ->
                        buildString {
                            append(' ')
                            append(EvDataConverter.formatNumber(context, price))
                            append(" € ")
                            append(translation["general_moreIva"])
                        }
                    } ?: "-"
                }
            }
        }
    }
}

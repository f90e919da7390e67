package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.map.MapViewModel.TariffState

/** Shows the tariff state of the map view model in the binding while the view is at least started. */
suspend fun ChargerPointFullDetailsFragment.updatePriceBinding() {
    // Collection is cancelled when the view drops below STARTED and starts again each time it
    // reaches STARTED.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        mapViewModel.errorFlow.collect {
            when (it) {
                is TariffState.ErrorState -> {
                    binding!!.priceProgressBar.visibility = View.GONE
                    binding!!.progressLabel.text = "-"
                }
                // Only the idle state shows the progress bar; every other state hides it.
                TariffState.IdleState -> binding!!.priceProgressBar.visibility = View.VISIBLE
                is TariffState.ResponseSuccess -> {
                    binding!!.priceProgressBar.visibility = View.GONE
                }
                is TariffState.ValueSuccess -> {
                    binding!!.priceProgressBar.visibility = View.GONE
                    binding!!.infoEstimateCoatIv.visibility = View.VISIBLE
                    val progressLabel = binding!!.progressLabel
                    val context = context
                    val value = it.value
                    // Translations are read again on each value, so the suffix follows the current
                    // language.
                    val translation = mapViewModel.translationRepository.translations()
                    // A null value shows "-". Otherwise the text is a space, the formatted price,
                    // " € ", then the general_moreIva translation.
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

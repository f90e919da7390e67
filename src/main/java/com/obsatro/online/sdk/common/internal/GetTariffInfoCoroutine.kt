/*
 * Renders the fragment's tariff detail state into its view binding for as long as the fragment's
 * view exists. run collects viewModel.detailState inside repeatOnLifecycle, so collection stops
 * when the view drops below STARTED and restarts when it returns. Each state is handled by kind:
 * an error hides the progress bar, shows a toast and navigates back; loading shows the progress
 * bar; success fills the eMSP, CPO and price, VAT, total and ACP difference sections. Every step
 * reads and writes fragment.binding and fragment.viewModel directly. For this reason, run must be
 * called from a coroutine only after the fragment's view has been created, because
 * viewLifecycleOwner throws before that.
 */
package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics

class GetTariffInfoCoroutine(val fragment: TariffMobieFragment) {

    suspend fun run () {
        // repeatOnLifecycle suspends until the view lifecycle is destroyed, so run does not return
        // while the view is alive.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.detailState.collect { state ->
                when (state) {
                    is TariffsViewModel.DetailResult.ShowError -> {
                        fragment.binding.progressBar.root.visibility = View.GONE
                        Analytics.showToast(fragment.requireActivity(), state.message)
                        // When the back navigation fails, the exception is reported to Crashlytics
                        // instead of being thrown, so the collector keeps running; when there is
                        // no activity, the safe calls skip the navigation.
                        try {
                            fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    }
                    TariffsViewModel.DetailResult.LoadingResult -> {
                        fragment.binding.progressBar.root.visibility = View.VISIBLE
                    }
                    is TariffsViewModel.DetailResult.Success -> {
                        fragment.binding.progressBar.root.visibility = View.GONE
                        fragment.binding.contentLl.visibility = View.VISIBLE
                        val tariffDetail = state.data
                        val timeGroup = tariffDetail.emsp
                        // The eMSP block and its container are only updated when emsp is present;
                        // otherwise itemComponentCemeLl keeps whatever visibility it already had.
                        if (timeGroup != null){
                            fragment.binding.emspTotalBykWh.setValue(timeGroup.totalBykWh)
                            fragment.binding.emspTotal.setValue(timeGroup.total)
                            val timeComponent = timeGroup.entries
                            // The first entry whose collapseGroup is "activation" fills the header
                            // row, and its title key comes from the restrictionType of its first
                            // title.
                            timeComponent?.find { time -> time?.collapseGroup == "activation" }?.let {
                                fragment.binding.activationTitle.setTranslatedText(it.title?.firstOrNull()?.restrictionType)
                                fragment.binding.activationPrice.setValue(it.unitPrice)
                                fragment.binding.activationQuantity.setPlainText(
                                    fragment.formatQuantity(
                                        it.unit,
                                        it.quantity
                                    )
                                )
                                fragment.binding.activationTotal.setValue(it.total)
                            }
                            // The container is cleared before rows are added, so a repeated
                            // Success does not duplicate rows; only entries whose group is exactly
                            // "activation" are added.
                            fragment.binding.contentGroupActivationLl.removeAllViews()
                            timeComponent?.forEach {
                                if (it?.group == "activation")
                                    fragment.addDetailItem(fragment.binding.contentGroupActivationLl, it, 0)
                            }

                            timeComponent?.find { time -> time?.collapseGroup == "energy" }?.let {
                                fragment.binding.energyTitle.setTranslatedText(it.title?.firstOrNull()?.restrictionType)
                                fragment.binding.energyPrice.setValue(it.unitPrice)
                                fragment.binding.energyQuantity.setPlainText(
                                    fragment.formatQuantity(
                                        it.unit,
                                        it.quantity
                                    )
                                )
                                fragment.binding.energyTotal.setValue(it.total)
                            }
                            fragment.binding.contentGroupEnergyLl.removeAllViews()
                            timeComponent?.forEach {
                                if (it?.group == "energy")
                                    fragment.addDetailItem(fragment.binding.contentGroupEnergyLl, it, 0)
                            }
                            fragment.binding.itemComponentCemeLl.visibility = View.VISIBLE
                        }

                        val operatorComponent = tariffDetail.cpo
                        fragment.binding.cpoTotalBykWh.setValue(operatorComponent?.totalBykWh)
                        fragment.binding.cpoTotal.setValue(operatorComponent?.total)
                        fragment.binding.opcTitle.setTranslatedText("mobieTariffPrice_opcOperatorCharger")
                        // The CPO rows are cleared here and then added first; the price component
                        // rows below are appended to the same container without another clear.
                        fragment.binding.contentGroupOpcLl.removeAllViews()
                        operatorComponent?.entries?.forEach {
                            fragment.addDetailItem(fragment.binding.contentGroupOpcLl, it, 1)
                        }

                        val priceComponent = tariffDetail.priceComponent
                        // The third argument to addDetailItem is 1 when the charger's type is in
                        // ChargerStatus.roamingTypes and 0 otherwise, so a missing charger yields
                        // 0 unless roamingTypes contains null.
                        val horizontalAdd = if (ChargerStatus.roamingTypes.contains(fragment.charger?.chargerType)) 1 else 0
                        fragment.binding.cpoTotalBykWh.setValue(priceComponent?.totalBykWh)
                        fragment.binding.cpoTotal.setValue(priceComponent?.total)
                        fragment.binding.opcTitle.setTranslatedText("mobieTariffPrice_opcOperatorCharger")
                        priceComponent?.entries?.forEach {
                            fragment.addDetailItem(fragment.binding.contentGroupOpcLl, it, horizontalAdd)
                        }

                        val vatComponent = tariffDetail.vat
                        vatComponent?.let {
                            // The VAT label is only rewritten when a percentage is present. For
                            // example, a percentage of 23 gives the resolved "estimatedCost_vat"
                            // text followed by " (23%)", with the number formatted for the
                            // fragment's context.
                            vatComponent.percentage?.toDouble()?.let { percent ->
                                fragment.binding.estimatedCostTv.text = fragment.viewModel.resolveString("estimatedCost_vat") + " (${EvDataConverter.formatNumber(fragment.context, percent)}%)"
                            }
                            fragment.binding.vatTotalBykWh.setValue(vatComponent.totalBykWh)
                            fragment.binding.vatTotal.setValue(vatComponent.total)
                        }

                        val totalTariffComponent = tariffDetail.total
                        totalTariffComponent?.let {
                            fragment.binding.totalBykWhValue.setValue(it.totalBykWh)
                            fragment.binding.totalValue.setValue(it.total)
                        }

                        val informationAcp = tariffDetail.acpDifference
                        informationAcp?.let {
                            // The difference is formatted with two decimals and the euro sign, and
                            // the result can be null.
                            val difference = EvDataConverter.formatCurrency(fragment.requireContext(), it.difference, 2, "\u20ac")
                            fragment.binding.textInfoPriceBottomTv.visibility = View.VISIBLE
                            // The text is the resolved label, a space, the difference and a full
                            // stop; with a null difference it ends in " .".
                            fragment.binding.textInfoPriceBottomTv.setPlainText("${fragment.viewModel.resolveString(it.label)} ${difference.orEmpty()}.")
                            // Highlighting is applied only when a formatted difference exists to
                            // match in the text.
                            if (difference != null) {
                                ViewUtils2.highlightMatch(
                                    fragment.binding.textInfoPriceBottomTv.context,
                                    fragment.binding.textInfoPriceBottomTv,
                                    fragment.binding.textInfoPriceBottomTv.text.toString(),
                                    difference
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}

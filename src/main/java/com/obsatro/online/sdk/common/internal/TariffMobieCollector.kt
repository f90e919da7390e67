/*
 * Turns tariff load results into TariffDataResult events sent on model.tariffEvents: errors become
 * ErrorResult with resolved text, loading becomes LoadingResult and success becomes TariffSuccess.
 * TariffMobieFetchJob drives this collector from the loader's flow.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.TariffOcpi
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class TariffMobieCollector(private val model: TariffsViewModel) :
    FlowCollector<EvsResult<TariffOcpi>> {
    override suspend fun emit(value: EvsResult<TariffOcpi>) {
        when (val result = value) {
            is EvsResult.Error -> {
                // A null message falls back to the key generic_errorMessage, and resolveString
                // turns the chosen key into display text.
                val msg = result.message ?: "generic_errorMessage"
                model.tariffEvents.send(
                    element = TariffsViewModel.TariffDataResult.ErrorResult(model.resolveString(
                        msg
                    ))
                )
            }

            EvsResult.Loading -> {
                model.tariffEvents.send(element = TariffsViewModel.TariffDataResult.LoadingResult)
            }

            is EvsResult.Success<*> -> {
                // Success is matched as Success<*>, so data is cast to TariffOcpi; any other
                // payload type throws ClassCastException.
                model.tariffEvents.send(element = TariffsViewModel.TariffDataResult.TariffSuccess(result.data as TariffOcpi))
            }

            // An expired session sends no event; logout is triggered only while the view model still
            // holds a context.
            EvsResult.SessionExpired -> {
                model.context.let { context ->
                    GlobalScope.launch(Dispatchers.IO) {
                        LogoutListener(context, context).onUpdate()
                    }
                }
            }
        }
    }
}

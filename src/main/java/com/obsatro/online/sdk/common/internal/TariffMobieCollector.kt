package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.TariffOcpi
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class TariffMobieCollector(private val model: TariffsViewModel) :
    FlowCollector<EvsResult> {
    override suspend fun emit(value: EvsResult) {
        when (val result = value) {
            is EvsResult.Error -> {
                // A null error message falls back to the "generic_errorMessage" key, which is then
                // resolved through the view model.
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
                model.tariffEvents.send(element = TariffsViewModel.TariffDataResult.TariffSuccess(result.data as TariffOcpi))
            }

            // Unauthorized sends no event; logout is triggered only while the view model still
            // holds a context.
            EvsResult.Unauthorized -> {
                model.context?.let { context ->
                    performLogout(
                        LogoutListener(context = context, activity = context),
                        scope = wz1.a,
                        dispatcher = Dispatchers.IO
                    )
                }
            }
        }
    }
}

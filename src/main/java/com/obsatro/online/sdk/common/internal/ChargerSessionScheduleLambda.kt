/*
 * Builds a ChargingScheduleCall from the charger's id, fees, name and address plus the six time
 * and session strings. It runs the call's flow on the IO dispatcher and hands each emitted
 * EvsResult to ResultCollector. The collector turns each result into a MapViewModel.StatusState
 * sent on statusChannel, translating messages through BundleUtils and the database translations.
 * When the session has expired, it starts a logout instead.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * A charge asked for later from the full details page (its schedule mode): the charger's plug,
 * the EV, the stop and start dates, the contract and the plug's tariff go to
 * submitChargingSchedule (ChargingScheduleCall); the outcome goes to the map's statusChannel.
 */
class ChargerSessionScheduleLambda(
    private val model: MapViewModel,
    private val charger: Charger?,
    private val startTime: String?,
    private val endTime: String?,
    private val sessionFrom: String?,
    private val sessionTo: String?,
    private val sessionTitle: String?,
    private val sessionNote: String?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null charger passes null for all four charger fields. flowOn moves only the upstream
        // call onto IO, while collect runs in the caller's context.
        ChargingScheduleCall(model.apiClient, charger?.id, startTime, endTime, sessionFrom, sessionTo, sessionTitle, sessionNote, charger?.fees, charger?.name, charger?.address)
            .asFlow<Any?>().flowOn(Dispatchers.IO).collect(ResultCollector(model))
    }

    class ResultCollector(private val model: MapViewModel) : FlowCollector<EvsResult<Any?>> {

        override suspend fun emit(value: EvsResult<Any?>) {
            val result = value

            if (result is EvsResult.Error) {
                val ctx = this.model.context
                val dictionary = this.model.database.translations()
                var error = BundleUtils.getTranslation(ctx, result.message, dictionary)

                // An error text with no translation comes back empty and is replaced by the
                // translated generic error message.
                if (error.length == 0)
                    error = BundleUtils.getTranslation(ctx, "generic_errorMessage", dictionary)

                this.model.statusChannel.send(MapViewModel.StatusState.ErrorState(error))
            } else if (result == EvsResult.Loading) {
                // Loading clears any earlier status by sending IdleState.
                this.model.statusChannel.send(MapViewModel.StatusState.IdleState)
            } else if (result is EvsResult.Success) {
                // Success data is cast to GenericSuccessResponse, and a null code falls back to
                // the general_success key before translation.
                val code = (result.data as GenericSuccessResponse).code

                this.model.statusChannel.send(MapViewModel.StatusState.MessageSuccess(
                        BundleUtils.getTranslation(this.model.context, code ?: "general_success", this.model.database.translations())))
            } else {
                // Other results send nothing. SessionExpired starts LogoutListener in a
                // GlobalScope IO coroutine, which is not bound to the collecting scope, and only
                // when context is non-null.
                if (result == EvsResult.SessionExpired) {
                    val ctx = this.model.context

                    if (ctx != null)
                        GlobalScope.launch(Dispatchers.IO) { LogoutListener(ctx, ctx).onUpdate() }
                }
            }
        }
    }
}

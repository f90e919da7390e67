package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.responses.GenericSuccessResponse
import com.tallerio.map.MapViewModel

class ChargerSessionScheduleLambda(
    private val model: MapViewModel,
    private val charger: Charger?,
    private val startTime: String?,
    private val endTime: String?,
    private val sessionFrom: String?,
    private val sessionTo: String?,
    private val sessionTitle: String?,
    private val sessionNote: String?,
    completion: ko0<Any?>?
) : ne5(2, completion), kv1<hq0, ko0<wr5>, Any?> {
    // 0 before the flow is collected, 1 when resumed after collecting
    var label = 0

    /**
     * Runs in two steps. Label 0 starts collecting the flow, label 1 is the resume after
     * collection ends, and any other label throws.
     */
    override fun invokeSuspend(obj: Any?): Any? {
        val suspended = iq0.COROUTINE_SUSPENDED
        val i = this.label
        if (i != 0) {
            if (i != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            xn5.J0(obj)
        } else {
            xn5.J0(obj)

            // The label is set before collecting so that a resume after suspension goes to the
            // branch that only finishes.
            this.label = 1

            val result = oy0.c0(ConnectionStationCall2(model.repository, charger?.id, startTime, endTime, sessionFrom, sessionTo, sessionTitle, sessionNote, charger?.fees, charger?.name, charger?.address).asFlow(), o61.b).a(ResultCollector(model), this)

            // The suspension marker is passed up so the caller waits. The later resume then
            // returns wr5.a.
            if (result == suspended)
                return suspended
        }
        return wr5.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: ko0<*>): ko0<wr5> {
        return ChargerSessionScheduleLambda(this.model, this.charger, this.startTime, this.endTime, this.sessionFrom, this.sessionTo, this.sessionTitle, this.sessionNote, completion as ko0<Any?>) as ko0<wr5>
    }

    override fun invoke(p1: hq0, p2: ko0<wr5>): Any? {
        // Each invoke builds a fresh instance through create, so the label starts at 0 every time.
        return (create(p1, p2) as ChargerSessionScheduleLambda).invokeSuspend(wr5.a)
    }

    class ResultCollector(private val model: MapViewModel) : to1<Any?> {

        override fun c(value: Any?, completion: ko0<wr5>): Any? {
            // This cast throws if the flow emits anything that is not an ApiResult.
            val result = value as ApiResult
            val suspended = iq0.COROUTINE_SUSPENDED
            var outcome: Any?

            if (result is ApiResult.Error) {
                val ctx = this.model.context
                val dictionary = this.model.database.dictionary()
                var error = ViewBindings2.translate(ctx, result.message, dictionary)

                // An empty translation falls back to the generic error text.
                if (error.length == 0)
                    error = ViewBindings2.translate(ctx, "generic_errorMessage", dictionary)

                outcome = this.model.statusChannel.b(MapViewModel.MessageState.ErrorState(error), completion)
                // Pass the suspension marker through, otherwise report completion
                if (outcome != suspended)
                    outcome = wr5.a
            } else if (result == ApiResult.Loading) {
                outcome = this.model.statusChannel
                        .b(MapViewModel.MessageState.IdleState, completion)
                if (outcome != suspended)
                    outcome = wr5.a
            } else if (result is ApiResult.Success) {
                val code = (result.data as GenericSuccessResponse).code

                outcome = this.model.statusChannel.b(MapViewModel.MessageState.MessageSuccess(
                        this.model.database.dictionary().get(code ?: "general_success")), completion)
                if (outcome != suspended)
                    outcome = wr5.a
            } else {
                // Unauthorized sends no status; it only launches a logout when a context exists.
                // Any other result is ignored.
                if (result == ApiResult.Unauthorized) {
                    val ctx = this.model.context

                    if (ctx != null)
                        FragmentViewModelExtras.launchTask(
                                LogoutListener(ctx, ctx), null, wz1.a, o61.b, 2
                        )
                }
                outcome = wr5.a
            }

            return outcome
        }
    }
}

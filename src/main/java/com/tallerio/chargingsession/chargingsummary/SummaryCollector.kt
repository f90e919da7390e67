package com.tallerio.chargingsession.chargingsummary

import com.tallerio.api.model.ChargerSessionSummary
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel.SummaryState
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.y1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class SummaryCollector(private val viewModel: ChargingSummaryViewModel) : FlowCollector<dr3> {
    override suspend fun emit(value: dr3) {
        when (value) {
            is dr3.a -> {
                // prefer the locally stored text for the error key
                val resolvedMessage = viewModel.dataBse.messages().get(value.b) ?: value.a
                // send suspends until summaryStateFlow is collected, so this collector waits while
                // the UI is not listening.
                viewModel.summaryStateChannel.send(SummaryState.ShowError(resolvedMessage))
            }

            dr3.b -> {
                viewModel.summaryStateChannel.send(SummaryState.Empty)
            }

            is dr3.c -> {
                // The payload must be a ChargerSessionSummary; any other type throws
                // ClassCastException here.
                viewModel.summaryStateChannel.send(SummaryState.Success(value.a as ChargerSessionSummary))
            }

            dr3.d -> {
                // This case sends nothing on summaryStateChannel.
                viewModel.context?.let { y1.s(bi(it, it), null, wz1.a, Dispatchers.IO, 2) }
            }
        }
    }
}

package com.tallerio.chargingsession.chargingsummary

import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel.InvoiceState
import com.obsatro.online.sdk.common.internal.bi
import com.obsatro.online.sdk.common.internal.dr3
import com.obsatro.online.sdk.common.internal.wz1
import com.obsatro.online.sdk.common.internal.y1
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

class InvoiceCollector(private val viewModel: ChargingSummaryViewModel) : FlowCollector<dr3> {
    override suspend fun emit(value: dr3) {
        when (value) {
            is dr3.a -> {
                // prefer the locally stored text for the error key
                val resolvedMessage = viewModel.dataBse.messages().get(value.b) ?: value.a
                // send suspends until invoiceStateFlow is collected, so this collector waits while
                // the UI is not listening.
                viewModel.invoiceStateChannel.send(InvoiceState.ShowError(resolvedMessage))
            }

            dr3.b -> {
                viewModel.invoiceStateChannel.send(InvoiceState.Empty)
            }

            is dr3.c -> {
                // The payload must be an InvoiceDocumentResponse; any other type throws
                // ClassCastException here.
                viewModel.invoiceStateChannel.send(InvoiceState.Success(value.a as InvoiceDocumentResponse))
            }

            dr3.d -> {
                // This case sends nothing on invoiceStateChannel.
                viewModel.context?.let { y1.s(bi(it, it), null, wz1.a, Dispatchers.IO, 2) }
            }
        }
    }
}

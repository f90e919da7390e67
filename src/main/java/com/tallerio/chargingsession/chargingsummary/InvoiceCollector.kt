/*
 * Maps each EvsResult of the invoice download to an InvoiceState on the view model's
 * invoiceStateChannel, suspending on each send until the screen collects it. An expired session
 * sends no state and starts a logout instead.
 */
package com.tallerio.chargingsession.chargingsummary

import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel.InvoiceState
import com.obsatro.online.sdk.common.internal.EvsResult
import com.obsatro.online.sdk.common.internal.LogoutListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class InvoiceCollector(private val viewModel: ChargingSummaryViewModel) : FlowCollector<EvsResult<Any?>> {
    override suspend fun emit(value: EvsResult<Any?>) {
        when (value) {
            is EvsResult.Error -> {
                // prefer the locally stored text for the error key
                val resolvedMessage = viewModel.dataBse.translations().get(value.message) ?: value.error
                viewModel.invoiceStateChannel.send(InvoiceState.ShowError(resolvedMessage))
            }

            EvsResult.Loading -> {
                viewModel.invoiceStateChannel.send(InvoiceState.Empty)
            }

            is EvsResult.Success -> {
                // The cast throws ClassCastException if the data is not an
                // InvoiceDocumentResponse.
                viewModel.invoiceStateChannel.send(InvoiceState.Success(value.data as InvoiceDocumentResponse))
            }

            EvsResult.SessionExpired -> {
                // GlobalScope keeps the logout running even after viewModelScope is cancelled.
                viewModel.context?.let { GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() } }
            }
        }
    }
}

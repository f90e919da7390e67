package com.obsatro.online.sdk.common.internal

import com.tallerio.mychargers.MyChargersViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each request result to a view-model event. Logout is the only case that emits nothing.
 */
class UpdatePlugCollector(private val viewModel: MyChargersViewModel) : FlowCollector<EvsResult> {

    override suspend fun emit(value: EvsResult) {
        when(value){
            is EvsResult.Error -> {
               // An error without a message falls back to the generic_errorMessage key.
               viewModel.events.emit(MyChargersViewModel.Event.Error(viewModel.resolveMessage(value.message ?: "generic_errorMessage")))
            }
            EvsResult.Idle -> {
               viewModel.events.emit(MyChargersViewModel.Event.Empty)
            }
            is EvsResult.Success -> {
                // The text resolved from the response code wins. The server's message is used only
                // when that resolves to null.
                val message = (viewModel.resolveMessage(value.response.code) ?: value.response.message)
               viewModel.events.emit(MyChargersViewModel.Event.Success(message))
            }
            EvsResult.Logout -> {
                // The logout flow starts only while the view model still has a context. Otherwise
                // the result is dropped.
                viewModel.context?.let {
                    MessageBuilder.launchDefault(LogoutListener(it, it), null, DefaultScope, Dispatchers.IO, 2)
                }
            }
        }
    }
}

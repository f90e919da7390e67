/*
 * Turns each EvsResult of a plug update into a MyChargersViewModel.UpdatePlugState event on the
 * view model's events. Errors and successes carry text resolved through resolveMessage. An expired
 * session emits no event and instead starts a logout. Because emit suspends on each events.emit
 * call, the flow waits until each state has been delivered.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.mychargers.MyChargersViewModel

import com.tallerio.api.model.responses.GenericSuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class UpdatePlugCollector(private val viewModel: MyChargersViewModel) : FlowCollector<EvsResult<Any?>> {

    override suspend fun emit(value: EvsResult<Any?>) {
        when(value){
            is EvsResult.Error -> {
               // A null error message falls back to the "generic_errorMessage" key before it is
               // resolved.
               viewModel.events.emit(MyChargersViewModel.UpdatePlugState.Error(viewModel.resolveMessage(value.message ?: "generic_errorMessage")))
            }
            EvsResult.Loading -> {
               viewModel.events.emit(MyChargersViewModel.UpdatePlugState.Loading)
            }
            is EvsResult.Success -> {
                // Throws ClassCastException if the success data is not a GenericSuccessResponse.
                val response = value.data as GenericSuccessResponse
                // Text resolved from the response code wins; the raw message is used only when
                // resolveMessage returns null.
                val message = (viewModel.resolveMessage(response.code) ?: response.message)
               viewModel.events.emit(MyChargersViewModel.UpdatePlugState.Success(message))
            }
            EvsResult.SessionExpired -> {
                // Nothing happens without a context. The logout runs in GlobalScope on IO, so it
                // outlives this collector, and emit returns without waiting for it.
                viewModel.context?.let {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                }
            }
        }
    }
}

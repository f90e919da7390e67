/*
 * Turns each EV-removal result into view-model updates. Success refreshes, starts a fleet reload
 * and publishes the fleet. An error publishes a translated message. Loading publishes a loading
 * state. An expired session logs out on the IO dispatcher.
 */
package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RemoveEvCollector(private val viewModel: EvsViewModel): FlowCollector<EvsResult<Fleet>> {

    override suspend fun emit(value: EvsResult<Fleet>) {
        when(value){
            is EvsResult.Success -> {
                EvsViewModel.refresh(viewModel)
                // The reload is launched without waiting, so the success state below may arrive
                // before it finishes.
                viewModel.viewModelScope.launch{
                    LoadFleetsAction(viewModel).run()
                }
                // send suspends until the channel accepts the state, holding up the flow
                // meanwhile.
                viewModel.fleetChannel.send(EvsViewModel.FleetState.Success(value.data))
            }
            is EvsResult.Error ->{
                val context = viewModel.context
                val keyValueStore = viewModel.dataBse.translations()
                var messageId = BundleUtils.getTranslation(context, value.message, keyValueStore)
                // Fall back to the generic message when the error key has no text
                if(messageId.isEmpty()){
                    messageId = BundleUtils.getTranslation(context,"generic_errorMessage",keyValueStore )
                }
                viewModel.fleetChannel.send(EvsViewModel.FleetState.ShowError(messageId))
            }
            EvsResult.Loading -> {
                viewModel.fleetChannel.send(EvsViewModel.FleetState.Loading)
            }
            EvsResult.SessionExpired -> {
                // With a null context no logout happens. GlobalScope keeps the logout independent
                // of the view model's scope.
                viewModel.context?.let {
                    GlobalScope.launch(Dispatchers.IO) { LogoutListener(it,it).onUpdate() }
                }
            }
        }
    }

}

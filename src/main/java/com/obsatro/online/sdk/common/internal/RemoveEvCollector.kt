package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class RemoveEvCollector(private val viewModel: EvsViewModel): FlowCollector<EvsResult<Fleet>> {

    override suspend fun emit(value: EvsResult<Fleet>) {
        when(value){
            is EvsResult.Success -> {
                viewModel.refresh()
                // The fleet reload is launched separately, so the success state below is sent
                // without waiting for it.
                viewModel.viewModelScope.launch{
                    LoadFleetsAction(viewModel).run()
                }
                viewModel.fleetChannel.send(EvsViewModel.FleetSelectionState.Success(value.fleet))
            }
            is EvsResult.Error ->{
                val context = viewModel.context
                val keyValueStore = viewModel.database.keyValueStore
                // Treats the error message as a string key to resolve.
                var messageId = resolveString(context, value.message, keyValueStore)
                // Fall back to the generic message when the error key has no text
                if(messageId.isEmpty()){
                    messageId = resolveString(context,"generic_errorMessage",keyValueStore )
                }
                viewModel.fleetChannel.send(EvsViewModel.FleetSelectionState.ShowError(messageId))
            }
            EvsResult.Empty -> {
                viewModel.fleetChannel.send(EvsViewModel.FleetSelectionState.Empty)
            }
            EvsResult.Logout -> {
                // With no context, the logout result is ignored.
                viewModel.context?.let {
                    MessageBuilder.show(LogoutListener(it,it), scope = ApplicationScope, dispatcher = Dispatchers.IO)
                }
            }
        }
    }

}

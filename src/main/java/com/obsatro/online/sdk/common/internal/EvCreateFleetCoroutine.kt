package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import com.tallerio.evs.EvsViewModel.ActionState.Empty
import com.tallerio.evs.EvsViewModel.ActionState.Idle
import com.tallerio.evs.EvsViewModel.ActionState.ShowError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * Only the request flow runs on IO; collection and channel sends stay on the caller's context.
 */
suspend fun createEvToFleet(model: EvsViewModel, ev: Ev) = EvSelectionStep(model.repository, ev).flow().flowOn(Dispatchers.IO).collect {
  // An error message that resolves to an empty string is replaced by the generic error message.
  when (it) {
    is EvsResult.Error -> { val errorMessage = it.message; val context = model.context; val dao = model.database.keyValueDao(); val result = context.resolveString(errorMessage, dao); model.selectionChannel.send(ShowError(result.ifEmpty { context.resolveString("generic_errorMessage", dao) })) }
    EvsResult . Loading -> model.selectionChannel.send(Empty)
    // The new EV is only kept in the list when its fleet is one of the user's fleets
    is EvsResult.Success -> { val data = it.data; data.fleetId = ev.fleetId; if (model.myFleets.value.orEmpty().find { myFleet -> myFleet.id == data?.fleetId } == null) model.myEvs.value = ArrayList() else if (data != null) { model.myEvs.value?.add(data); model.myEvs.value = model.myEvs.value }; model.refresh(); model.selectionChannel.send(Idle) }
    // Logout sends no selection state; the refresh runs in the global scope, so cancelling the
    // caller does not stop it.
    EvsResult . Logout -> model.context?.let { context -> GlobalScope.launch(Dispatchers.IO) { context.refresh("") } }
  }
}

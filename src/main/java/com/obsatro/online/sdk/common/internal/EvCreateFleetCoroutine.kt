/*
 * Adds an EV to a fleet by collecting an EV selection step on the IO dispatcher and turning each
 * result into an action on the view model's channel. Errors are translated, and the generic error
 * key is used when that translation comes back empty.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Ev
import com.tallerio.evs.EvsViewModel
import com.tallerio.evs.EvsViewModel.ActionState.Loading
import com.tallerio.evs.EvsViewModel.ActionState.Success
import com.tallerio.evs.EvsViewModel.ActionState.ShowError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The !! throws if the model has no repository, before any result is collected or any action is
 * sent.
 */
suspend fun createEvToFleet(model: EvsViewModel, ev: Ev) = EvSelectionStep(model.repository!!, ev).asFlow<Ev>().flowOn(Dispatchers.IO).collect {
  when (it) {
    is EvsResult.Error -> { val errorMessage = it.message; val context = model.context; val dao = model.dataBse.translations(); val result = BundleUtils.getTranslation(context, errorMessage, dao); model.actionChannel.send(ShowError(result.ifEmpty { BundleUtils.getTranslation(context, "generic_errorMessage", dao) })) }
    EvsResult . Loading -> model.actionChannel.send(Loading)
    // The new EV is only kept in the list when its fleet is one of the user's fleets
    is EvsResult.Success -> { val data = it.data; data.fleetId = ev.fleetId; if (data != null && model.getMyFleets().value.orEmpty().find { myFleet -> myFleet.id == data?.fleetId } != null) { (model.getMyEvs().value as MutableList<Ev>?)?.add(data); model.getMyEvs().value = model.getMyEvs().value }; EvsViewModel.refresh(model); model.actionChannel.send(Success) }
    // A refused session sends no action; with a null context nothing happens, otherwise a logout
    // runs on a global IO coroutine that outlives the caller.
    EvsResult . SessionExpired -> model.context?.let { context -> GlobalScope.launch(Dispatchers.IO) { LogoutListener(context, context).onUpdate() } }
  }
}

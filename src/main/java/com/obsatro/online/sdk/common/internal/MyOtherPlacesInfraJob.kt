/*
 * Loads charger places on the IO dispatcher and turns each result into a view model event. An
 * error becomes a translated message, loading becomes Idle and success carries the data. An empty
 * result emits no event and instead starts a background context task.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.mychargers.MyChargersViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn

private suspend fun myOtherPlacesInfra(model: MyChargersViewModel) {
    val holder = model.dataSource
    PlaceChargerLoader(holder)
        .load()
        .flowOn(AppDispatchers.io)
        .collect { state ->
            when (state) {
                is EvsResult.Error -> {
                    val context = model.context

                    val language = model.settings.currentLanguage()

                    val s = ViewBindings2.translate(context, state.messageKey, language)
                    // An empty translation for the error's key falls back to the generic error
                    // message key in the same language.
                    val message = if (s.isEmpty()) {
                        ViewBindings2.translate(context, "generic_errorMessage", language)
                    } else {
                        s
                    }
                    model.events.emit(MyChargersViewModel.State.Error(message))
                }
                is EvsResult.Loading -> model.events.emit(MyChargersViewModel.State.Idle)
                is EvsResult.Success -> model.events.emit(MyChargersViewModel.State.Loaded(state.data))
                is EvsResult.Empty -> {
                    // Runs only while the model has a context; otherwise an empty result does
                    // nothing.
                    model.context?.let {
                        TaskRunner.execute(ContextTask(it, it), scope = GlobalTaskScope, dispatcher = AppDispatchers.io)
                    }
                }
            }
        }
}

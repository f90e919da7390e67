package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargersState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

/**
 * Loads the user's favourite chargers from the backend and sends each load state to the view
 * model's chargerSelectionFlow.
 */
class ChargerListLoader(private val model: ChargerChooserViewModel) {

    suspend operator fun invoke() {
        object : AbstractFunction() {
            override suspend fun fetch(): Any? = model.apiClient.service.getFavourites()
        }.asFlow<List<Charger>>().flowOn(Dispatchers.IO).collect { result ->
            model.chargerSelection.send(
                when (result) {
                    EvsResult.Loading -> ChargersState.ChargersStateEmpty
                    is EvsResult.Success -> ChargersState.ChargersStateSuccess(result.data)
                    is EvsResult.Error -> ChargersState.ChargersStateError(
                        model.localize(result.message) ?: result.message
                    )
                    EvsResult.SessionExpired -> ChargersState.ChargersStateError(
                        model.localize("server_user_not_valid") ?: "server_user_not_valid"
                    )
                }
            )
        }
    }
}

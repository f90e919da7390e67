package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * One check of a session that is starting (SessionInfoFetcher: checkSession on its id and charger
 * type); its answer goes to the start screen's navigation events. None once the screen's checks
 * have ended.
 */
class ChargingCheckTask(
    private val fragment: StartChargingFragment,
    private val sessionId: String,
    private val chargerType: String,
    private val evId: String,
    private val plugId: String,
    private val hwId: String
) : Runnable {
    override fun run() {
        if (!fragment.isChecking()) return
        val viewModel = fragment.viewModel
        viewModel.viewModelScope.launch {
            SessionInfoFetcher(viewModel, sessionId, chargerType, evId, plugId, hwId).fetch()
        }
    }
}

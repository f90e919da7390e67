/*
 * Runs a FleetLoader flow for the given fleet on the IO dispatcher and turns each EvsResult into a
 * FleetDetailState sent on fleetDetailChannel, so consumers receive loading, error and success in
 * emission order. A session-expired result sends nothing on the channel and starts a logout
 * instead.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun EvsViewModel.updateFleet(fleet: Fleet) {
            FleetLoader(
                repository!!, fleet
            ).asFlow<Fleet>().flowOn(
            Dispatchers.IO
        )
            .collect { dr: EvsResult<Fleet> ->
                when (dr) {
                    EvsResult.Loading -> {
                        fleetDetailChannel.send(EvsViewModel.FleetDetailState.Loading)
                    }

                    is EvsResult.Error -> {
                        val translations = dataBse.translations()
                        // The error message is looked up as a translation key; if that lookup
                        // yields an empty string, the generic_errorMessage translation is sent
                        // instead.
                        var errorMessage = BundleUtils.getTranslation(context, dr.message, translations)
                        if (errorMessage.isEmpty()) {
                            errorMessage = BundleUtils.getTranslation(
                                context,
                                "generic_errorMessage",
                                translations
                            )
                        }
                        fleetDetailChannel.send(EvsViewModel.FleetDetailState.ShowError(errorMessage))
                    }

                    is EvsResult.Success -> {
                        fleetDetailChannel.send(EvsViewModel.FleetDetailState.Success(dr.data))
                    }

                    EvsResult.SessionExpired -> {
                        context?.let {
                            // Nothing happens when context is null; the logout runs on
                            // GlobalScope, so cancelling this collection does not cancel it.
                            GlobalScope.launch(Dispatchers.IO) { LogoutListener(it, it).onUpdate() }
                        }
                    }
                }
            }
    }

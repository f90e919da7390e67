package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel

internal suspend fun EvsViewModel.updateFleet(fleet: Fleet) {
        oy0.c0(
            fh1(
                repository, fleet
            ).b(),
            o61.b
        )
            .a { dr: dr3<Fleet> ->
                when (dr) {
                    dr3.b -> {
                        primaryEvChannel.b(EvsViewModel.FleetDetailState.Empty)
                    }

                    is dr3.a -> {
                        val translations = keyValueStore.c()
                        // Translates the key from dr.b, and falls back to generic_errorMessage
                        // when the first lookup yields an empty string.
                        var errorMessage = o14.z1(context, dr.b, translations)
                        if (errorMessage.isEmpty()) {
                            errorMessage = o14.z1(
                                context,
                                "generic_errorMessage",
                                translations
                            )
                        }
                        // Every failure sends ShowError with a message, which may itself be empty
                        // if the fallback is also missing.
                        primaryEvChannel.b(EvsViewModel.FleetDetailState.ShowError(errorMessage))
                    }

                    is dr3.c -> {
                        primaryEvChannel.b(EvsViewModel.FleetDetailState.Success(dr.a))
                    }

                    dr3.d -> {
                        // This branch does nothing when context is null.
                        context?.let {
                            y1.s(bi(it, it), null, wz1.a, o61.b, 2)
                        }
                    }
                }
            }
    }

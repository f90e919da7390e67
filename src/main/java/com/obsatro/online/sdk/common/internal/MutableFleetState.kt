package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

/**
 * The last list of chargers a charger chooser screen showed (ChargerChooserViewModel.lastSearchFlow).
 */
class MutableFleetState {
    var lastChargerSearch: List<Charger>? = null

    fun update(chargers: List<Charger>?) {
        lastChargerSearch = chargers
    }
}

package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger

/**
 * The last list of chargers a charger chooser screen showed (ChargerChooserViewModel.lastSearchFlow).
 */
class MutableFleetState {
    var lastChargerSearch: MutableList<Charger>? = null

    /**
     * The same list, as a favourite's removal (FavouriteUpdateCollector) edits it.
     */
    var value: MutableList<Charger>?
        get() = lastChargerSearch
        set(list) {
            lastChargerSearch = list
        }

    fun update(chargers: List<Charger>?) {
        lastChargerSearch = chargers?.toMutableList()
    }
}

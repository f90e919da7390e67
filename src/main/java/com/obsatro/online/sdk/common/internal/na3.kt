package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.Fragment

/**
 * The map's charger list, as far as the map screen calls it: G selects a charger by id.
 */
class na3 : Fragment() {
    var selectedId: String? = null

    fun G(id: String) {
        selectedId = id
    }
}

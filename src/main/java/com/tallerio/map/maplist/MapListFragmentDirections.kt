package com.tallerio.map.maplist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tallerio.gocharge.R

/**
 * The list's way back to the map in the map's navigation graph (nav_graph_map), as the
 * navigation build's safe arguments would write it.
 */
class MapListFragmentDirections private constructor() {
    companion object {
        fun actionMapListFragmentToMapFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_mapListFragment_to_mapFragment)
    }
}

package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.map.OnMapReadyCallback
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.map.MapFragment

/**
 * The map screen's map-ready callback (index 2): the map is kept in the view model, the screen
 * listens to it, and the chargers of the area in view are loaded.
 */
class MapReadyCallback(private val fragment: MapFragment, private val index: Int) : OnMapReadyCallback {
    override fun onMapReady(map: TomtomMap) {
        fragment.mapViewModel.tomtomMap = map
        fragment.registerMapCallbacks()
        fragment.updateChargersInView(null)
    }
}

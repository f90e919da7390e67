package com.obsatro.online.sdk.common.internal

import androidx.lifecycle.Observer
import com.obsatro.online.sdk.map.CameraPosition
import com.tallerio.api.model.LatLng
import com.tallerio.map.MapFragment

/**
 * The map screen's observers: 0 a position the map is moved to, 1 a request for the user's
 * location, 2 a new filter (the chargers are loaded again with it).
 */
class MapEventsObserver(private val fragment: MapFragment, private val index: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (index) {
            0 -> (value as? LatLng)?.let {
                fragment.mapViewModel.tomtomMap?.centerOn(
                    CameraPosition.builder()
                        .focusPosition(com.obsatro.online.sdk.common.location.LatLng(it.latitude, it.longitude))
                        .build()
                )
            }
            1 -> if (value == true) fragment.onCurrentLocationClick()
            else -> if (value != null) fragment.getChargerNow(null)
        }
    }
}

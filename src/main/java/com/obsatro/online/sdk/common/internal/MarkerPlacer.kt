/*
 * Callable that, for each charger without a distance yet, requests directions from the map's
 * current location to the charger's coordinates. It passes along a marker click handler built for
 * that charger and the whole list. A null list does nothing.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.Charger
import com.tallerio.api.model.LatLng

class MarkerPlacer(
    private val chargers: List<Charger>?,
    private val fragment: MapListFragment
) : () -> Unit {
    override fun invoke() {
        chargers?.forEach { charger ->
            if (charger.distance == null) {
                charger.geometry?.coordinates?.let { coordinates ->
                    val targetPosition = LatLng(coordinates[1], coordinates[0])
                    requestDirections(
                        fragment.context,
                        fragment.mapViewModel.currentLocation,
                        targetPosition,
                        ChargerMarkerClickHandler(fragment, charger, chargers)
                    )
                }
            }
        }
    }
}

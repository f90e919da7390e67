/*
 * Requests directions for each charger in the host's list that has no marker yet. It passes the
 * charger's coordinates and a callback bound to that charger.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.api.model.LatLng

class ChargerMarkerAction(private val screenHost: EventPayload) : Function0<Unit> {

    override fun invoke() {
        this.screenHost.chargers?.let { list ->
            for (charger in list) {
                // Chargers that already have a marker are skipped. Chargers without geometry or
                // coordinates are passed over silently.
                if (charger.marker == null) {
                    charger.geometry?.coordinates?.let { coordinates ->
                        // Coordinates are stored as [longitude, latitude]
                        requestDirections(screenHost.context, screenHost.mapViewModel.mapView, LatLng(coordinates[1], coordinates[0]), ChargerDirectionsCallback(screenHost, charger))
                    }
                }
            }
        }
    }
}

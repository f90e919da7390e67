package com.obsatro.online.sdk.common.internal

import android.location.Location
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.TomtomMap

/**
 * Centres the map on the location at the given zoom; nothing moves while there is no map.
 */
fun moveMapCamera(location: Location, map: TomtomMap?, zoom: Double) {
    map?.uiSettings?.setCameraPosition(
        CameraPosition.builder().focusPosition(LatLng(location.latitude, location.longitude)).zoom(zoom).build()
    )
}

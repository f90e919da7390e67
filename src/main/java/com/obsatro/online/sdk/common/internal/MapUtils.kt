package com.obsatro.online.sdk.common.internal

import android.location.Location
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.TomtomMap
import com.tallerio.api.model.LatLng

/**
 * Map helpers of the app's screens, and the date form the API takes.
 */
object MapUtils {
    /**
     * A date as the API takes it: ISO 8601 in UTC, with milliseconds.
     */
    @JvmStatic
    fun toApiDate(date: java.util.Date): String =
        java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(date)

    /**
     * Centres the map on a place at the given zoom; nothing happens without a map.
     */
    @JvmStatic
    fun centerOn(location: Location, map: TomtomMap?, zoom: Double) {
        map?.centerOn(
            CameraPosition.builder()
                .focusPosition(com.obsatro.online.sdk.common.location.LatLng(location))
                .zoom(zoom)
                .build()
        )
    }

    /**
     * True when the four corners of the area in view are the ones seen last, in that order.
     */
    @JvmStatic
    fun isSameArea(sw: LatLng, nw: LatLng, se: LatLng, ne: LatLng, last: List<LatLng>?): Boolean =
        last == listOf(sw, nw, se, ne)
}

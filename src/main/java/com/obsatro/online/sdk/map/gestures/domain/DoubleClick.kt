package com.obsatro.online.sdk.map.gestures.domain

import com.obsatro.online.sdk.common.location.LatLng

/**
 * Double click gesture occur.
 *
 * @param position on map.
 */
data class DoubleClick(val position: LatLng) : GestureEvent()

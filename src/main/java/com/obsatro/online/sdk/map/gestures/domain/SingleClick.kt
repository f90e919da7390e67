package com.obsatro.online.sdk.map.gestures.domain

import com.obsatro.online.sdk.common.location.LatLng

/**
 * Single click gesture occur - finger tap on screen.
 *
 * @param position of click on map.
 */
data class SingleClick(val position: LatLng) : GestureEvent()

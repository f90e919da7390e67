package com.obsatro.online.sdk.map.gestures.domain

import com.obsatro.online.sdk.common.location.LatLng

/**
 * Long click gesture occur.
 *
 * @param position on map.
 */
data class LongClick(val position: LatLng) : GestureEvent()

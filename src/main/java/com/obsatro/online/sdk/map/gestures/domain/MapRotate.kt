package com.obsatro.online.sdk.map.gestures.domain

/**
 * Map gestures that rotate map.
 *
 * @param angle of rotate.
 */
data class MapRotate(val angle: Double) : GestureEvent()

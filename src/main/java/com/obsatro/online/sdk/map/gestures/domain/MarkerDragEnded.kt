package com.obsatro.online.sdk.map.gestures.domain

/**
 * Marker drag event ended. User doesn't tap dragged marker anymore.
 */
object MarkerDragEnded : GestureEvent()

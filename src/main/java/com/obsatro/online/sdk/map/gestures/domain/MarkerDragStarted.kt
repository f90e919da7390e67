package com.obsatro.online.sdk.map.gestures.domain

/**
 * Marker drag event started. User starts tap a marker.
 */
object MarkerDragStarted : GestureEvent()

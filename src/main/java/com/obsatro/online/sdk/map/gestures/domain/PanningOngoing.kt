package com.obsatro.online.sdk.map.gestures.domain

/**
 * When panning gesture moved on map, when user drag finger on screen.
 */
object PanningOngoing : GestureEvent()

package com.obsatro.online.sdk.map.gestures.domain

/**
 * Panning gesture started. User begins drag finger on screen.
 */
object PanningStarted : GestureEvent()

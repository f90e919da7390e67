package com.obsatro.online.sdk.map.gestures.domain

/**
 * Panning gesture ended. User removes finger from screen.
 */
object PanningEnded : GestureEvent()

package com.obsatro.online.sdk.map.gestures.application

import com.obsatro.online.sdk.map.gestures.domain.GestureEvent

/**
 * Interface through which client can listen to [GestureEvent].
 */
interface GestureEventsListener {
    /**
     * Method invoked when particular [GestureEvent] will occur.
     */
    fun onGestureEvent(event: GestureEvent)
}

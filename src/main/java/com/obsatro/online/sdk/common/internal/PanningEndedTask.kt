package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.map.gestures.MapPanningStatus
import com.obsatro.online.sdk.map.gestures.MoveGestureListener
import com.obsatro.online.sdk.map.gestures.domain.PanningEnded

/**
 * Runs when the viewport has stopped changing after a move: the panning is over.
 */
class PanningEndedTask(private val listener: MoveGestureListener) : Runnable {
    override fun run() {
        listener.panningStatus = MapPanningStatus.NONE
        listener.gestureEventPublisher.publish(PanningEnded)
    }
}

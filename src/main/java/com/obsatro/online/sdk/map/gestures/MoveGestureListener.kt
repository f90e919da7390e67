/*
 * Translates move-gesture callbacks into both marker-drag and panning events on one publisher.
 * Begin publishes drag started and PanningStarted, and each move publishes the drag offset and
 * PanningOngoing. End publishes drag ended and PanningOngoing, then arms a delayed
 * PanningEndedTask, so the end of panning is only reported after a quiet period. Viewport changes
 * passed to onMapViewPortChanged replay the stored status.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import android.os.Handler

import com.obsatro.online.sdk.common.internal.Logger4
import com.mapbox.android.gestures.MoveGestureDetector
import com.obsatro.online.sdk.common.internal.PanningEndedTask
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragEnded
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragOngoing
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragStarted
import com.obsatro.online.sdk.map.gestures.domain.PanningOngoing
import com.obsatro.online.sdk.map.gestures.domain.PanningStarted

class MoveGestureListener(
    internal val gestureEventPublisher: EventPublisher<GestureEvent>) : MoveGestureDetector.OnMoveGestureListener {

    /**
     * Only onMoveEnd assigns this here; begin and move pass their status straight to
     * updatePanningStatus without storing it.
     */
    internal var panningStatus = MapPanningStatus.NONE
    private val handler = Handler()

    override fun onMove(moveGestureDetector: MoveGestureDetector, distanceX: Float, distanceY: Float): Boolean {
        Logger4.d("onMove() $distanceX $distanceY")
        // Both deltas are sign-flipped: distanceX 5 and distanceY -3 give a correction of (-5, 3).
        val panningCorrection = PointF(-distanceX, -distanceY)
        gestureEventPublisher.publish(MarkerDragOngoing(panningCorrection))
        updatePanningStatus(MapPanningStatus.ONGOING)
        // Returning true tells the detector that the event was handled.
        return true
    }

    override fun onMoveBegin(moveGestureDetector: MoveGestureDetector): Boolean {
        gestureEventPublisher.publish(MarkerDragStarted)
        updatePanningStatus(MapPanningStatus.STARTED)
        return true
    }

    /**
     * Notifies that the move gesture event has ended.
     */
    override fun onMoveEnd(detector: MoveGestureDetector, velocityX: Float, velocityY: Float) {
        gestureEventPublisher.publish(MarkerDragEnded)
        panningStatus = MapPanningStatus.ENDING
        updatePanningStatus(panningStatus)
    }

    private fun updatePanningStatus(panningStatus: MapPanningStatus) {
        when (panningStatus) {
            MapPanningStatus.STARTED -> {
                gestureEventPublisher.publish(PanningStarted)
            }
            MapPanningStatus.ONGOING -> {
                gestureEventPublisher.publish(PanningOngoing)
            }
            // Ending still publishes PanningOngoing. Clearing the handler before posting keeps one
            // pending PanningEndedTask, so each call pushes the end back by 200 ms.
            MapPanningStatus.ENDING -> {
                gestureEventPublisher.publish(PanningOngoing)
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(PanningEndedTask(this), PANNING_ENDED_DELAY.toLong())
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * While the stored status is ENDING, each viewport change republishes PanningOngoing and
     * restarts the end timer; with NONE it does nothing.
     */
    fun onMapViewPortChanged() {
        updatePanningStatus(panningStatus)
    }

    companion object {

        /**
         * Milliseconds of quiet after a move ends before PanningEndedTask runs.
         */
        private const val PANNING_ENDED_DELAY = 200

    }
}

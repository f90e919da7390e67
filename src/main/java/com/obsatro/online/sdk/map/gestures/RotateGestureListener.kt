/*
 * Turns a rotate gesture into map bearing changes once the accumulated rotation passes a
 * threshold, and publishes a MapRotate event for each applied step. onRotateBegin and onRotateEnd
 * reset the running sum, so each gesture is measured from zero. Each applied step cancels running
 * transitions before setting the bearing through the adapter.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import com.obsatro.online.sdk.common.internal.Logger
import com.mapbox.android.gestures.RotateGestureDetector
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.MapRotate
import kotlin.math.abs

/**
 * Rotate gesture listener implementation that publish MapRotate event once user changes map
 * orientation.
 */
class RotateGestureListener(private val gestureEventPublisher: EventPublisher<GestureEvent>,
                            private val mapGesturesAdapter: MapGesturesAdapter) : RotateGestureDetector.SimpleOnRotateGestureListener() {

    companion object {
        const val MIN_DEGREES_TO_START = 30f
    }

    var rotationDeltaSum = 0.0

    var isInProgress = false

    override fun onRotate(detector: RotateGestureDetector, rotationDegreesSinceLast: Float, rotationDegreesSinceFirst: Float): Boolean {
        Logger.instance.d("onRotate(): %f", rotationDegreesSinceFirst)
        // The angle since the last event is added on every event, so the sum follows the real
        // rotation since the gesture began.
        rotationDeltaSum += rotationDegreesSinceLast

        // With the 30-degree threshold, events of 12, 10 and 9 degrees give sums of 12, 22 and 31.
        // Only the third event is applied, and only its 9 degrees are added to the bearing.
        // Turning back under 30 switches isInProgress off again.
        isInProgress = abs(rotationDeltaSum) >= MIN_DEGREES_TO_START
        if (!isInProgress) {
            return false
        }

        val rotation = mapGesturesAdapter.rawBearing + rotationDegreesSinceLast
        val focalPoint: PointF = detector.focalPoint
        mapGesturesAdapter.cancelTransitions()
        mapGesturesAdapter.setBearing(rotation, focalPoint.x, focalPoint.y)

        gestureEventPublisher.publish(MapRotate(rotation))

        return true
    }

    override fun onRotateBegin(detector: RotateGestureDetector): Boolean {
        Logger.instance.d("onRotateBegin()")

        rotationDeltaSum = 0.0
        isInProgress = false
        return super.onRotateBegin(detector)
    }

    override fun onRotateEnd(detector: RotateGestureDetector, velocityX: Float, velocityY: Float, angularVelocity: Float) {
        Logger.instance.d("onRotateEnd()")
        isInProgress = false
        rotationDeltaSum = 0.0
        super.onRotateEnd(detector, velocityX, velocityY, angularVelocity)
    }
}

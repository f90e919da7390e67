package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import android.view.MotionEvent
import com.mapbox.android.gestures.StandardGestureDetector
import com.obsatro.online.sdk.common.internal.Logger4
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.DoubleClick
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.LongClick
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationClicked
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationLongClicked
import com.obsatro.online.sdk.map.gestures.domain.SingleClick

/**
 * For all touch related events e.g. scrolling, single/double click and long clicks.
 * <br></br>
 * Handles the following gestures: Scroll, Fling, Double-Tap, Single-Tap, Long-Press.
 */
class TouchGestureListener(
        private val gestureEventPublisher: EventPublisher<GestureEvent>,
        private val mapGesturesAdapter: MapGesturesAdapter,
        private val screenDensity: Double) : StandardGestureDetector.SimpleStandardOnGestureListener() {

    /**
     * Set on the ACTION_DOWN passed to onDoubleTapEvent and compared against the following
     * ACTION_UP.
     */
    var tapFocalPoint = PointF()

    /**
     * To check if event is consumed or should be propagated to OS or SDK Widget.
     * @param event MotionEvent.
     * @return boolean value.
     */
    private fun shouldPublishEvent(event: MotionEvent): Boolean {
        val areMapGesturesEnabled = mapGesturesAdapter.gesturesConfiguration.enableEventsIntercepting
        val isLayerHandlingEvent = mapGesturesAdapter.hasRenderedFeatures(event.x.toDouble(), event.y.toDouble())
        // Publishes when intercepting is enabled or no rendered feature lies under the point. Only
        // a feature hit with intercepting off suppresses the event.
        return areMapGesturesEnabled || !isLayerHandlingEvent
    }

    /**
     * Handles double tapping. Called for the events within a double-tap gesture.
     *
     * @param event An event of the double-tap gesture.
     *
     * @return true if the event is consumed, else false
     */
    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        Logger4.INSTANCE.d("onDoubleTapEvent(%s)", event)
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            tapFocalPoint = PointF(event.x, event.y)
        } else if (event.actionMasked == MotionEvent.ACTION_UP) {
            val deltaX = Math.abs(event.x - tapFocalPoint.x)
            val deltaY = Math.abs(event.y - tapFocalPoint.y)
            // Both axes must move less than 10 px. A finger that drifts 10 px or more on either
            // axis gets no zoom and false is returned.
            if (deltaX < DOUBLE_TAP_FOCAL_POINT_MOVE_THRESHOLD && deltaY < DOUBLE_TAP_FOCAL_POINT_MOVE_THRESHOLD) {
                Logger4.INSTANCE.i("onDoubleTapEvent(): setDoubleTap zoom=" + DOUBLE_TAP_ZOOM_PROGRESS)

                val latLng = mapGesturesAdapter.getLatLngFromPx(event.x, event.y)
                val latitude = latLng.latitude
                val longitude = latLng.longitude

                if (shouldPublishEvent(event)) {
                    gestureEventPublisher.publish(DoubleClick(LatLng(latitude, longitude)))
                }
                // The zoom runs whether or not the DoubleClick was published.
                mapGesturesAdapter.apply {
                    cancelTransitions()
                    zoomBy(DOUBLE_TAP_ZOOM_PROGRESS, event.x, event.y, DOUBLE_TAP_ANIMATION_DURATION_TIME_IN_MILLIS)
                }

                return true
            }
        }
        return false
    }

    /**
     * Handles fling motions. Called when the user finishes a scroll action with a quick motion event.
     *
     * @param e1 The down motion event of the first tap.
     * @param e2 The up motion event that triggered the current onFling.
     * @param velocityX The initial velocity of the fling in pixels per second.
     * @param velocityY The initial velocity of the fling in pixels per second.
     *
     * @return true if the event is consumed, else false
     */
    override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        Logger4.INSTANCE.d("onFling()")
        // Velocity is divided by screen density before the threshold check. For example, 1200 and
        // 1600 px/s at density 2 give 600 and 800, a hypot of exactly 1000. That is not below the
        // threshold, so it flings.
        val velocity = Math.hypot(velocityX.toDouble() / screenDensity, velocityY.toDouble() / screenDensity)

        if (velocity < FLING_VELOCITY_THRESHOLD) {
            Logger4.INSTANCE.d("onFling(): ignore gesture, lower than thresh")
            return false
        }
        val divisor = screenDensity
        mapGesturesAdapter.apply {
            cancelTransitions()
            // Moves by the density-scaled velocity over 1000 ms. At density 2, 1200 px/s becomes a
            // 600 offset.
            moveBy((velocityX.toDouble() / divisor), (velocityY.toDouble() / divisor),
                    PAN_ANIMATION_DURATION_TIME_IN_MILLIS)
        }

        return true
    }

    /**
     * Handles long clicks. Called when a long (press) click is detected.
     *
     * @param e The initial on down motion event that started the longpress.
     */
    override fun onLongPress(e: MotionEvent) {
        Logger4.INSTANCE.d("onLongPress")
        mapGesturesAdapter.cancelTransitions()

        val latLng = mapGesturesAdapter.getLatLngFromPx(e.x, e.y)
        if (shouldPublishEvent(e)) {
            gestureEventPublisher.publish(LongClick(latLng))
        }
        // Published on every long press regardless of shouldPublishEvent, using the raw screen
        // point rather than LatLng.
        gestureEventPublisher.publish(MapAnnotationLongClicked(PointF(e.x, e.y)))
    }

    /** Handles scroll / panning of the camera.
     *
     * @param e1 The first down motion event that started the scrolling.
     * @param e2 The move motion event that triggered the current onScroll.
     * @param distanceX The distance along the X axis that has been scrolled since the last call to onScroll.
     * This is NOT the distance between [.onDown] and [.onFling].
     * @param distanceY The distance along the Y axis that has been scrolled since the last call to onScroll.
     * This is NOT the distance between [.onDown] and [.onFling].
     *
     * @return true if the event is consumed, else false
     */
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        Logger4.INSTANCE.d("onScroll()")
        mapGesturesAdapter.apply {
            cancelTransitions()
            // Each scroll step is applied over 1 ms, against 1000 ms for a fling.
            moveBy((-distanceX).toDouble(), (-distanceY).toDouble(), SCROLL_FLOW_DURATION_TIME_IN_MILLIS)
        }

        return true
    }

    /**
     * onSingleTapConfirmed() versus onSingleTapUp()
     *
     * onSingleTapUp will be fired when the ACTION_UP in the gesture is observed.
     * However, onSingleTapUp won't be fired when a double-tap event occurs; the ACTION_UP in the
     * double-tap will be ignored.
     *
     * But what if you want single-tap&double-tap events to be mutually exclusive?
     * When a single tap event occurs, you may want to take an action after a little delay since
     * the gesture could still turn into a double tap.
     * Then, if the double tap gesture event occurs, you may want to cancel the action.
     * onSingleTapConfirmed() will be only fired when it is sure it isn't a double-tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        Logger4.INSTANCE.d("onSingleTapConfirmed on point x=%s y=%s", e.x, e.y)

        mapGesturesAdapter.cancelTransitions()

        val latLng = mapGesturesAdapter.getLatLngFromPx(e.x, e.y)
        if (shouldPublishEvent(e)) {
            gestureEventPublisher.publish(SingleClick(latLng))
        }
        // Published on every confirmed tap, even when the SingleClick was suppressed.
        gestureEventPublisher.publish(MapAnnotationClicked(PointF(e.x, e.y)))

        return true
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    companion object {

        /**
         * A threshold for ignoring gestures.
         */
        private val FLING_VELOCITY_THRESHOLD = 1000.0f

        /**
         * A threshold for filtering out move events.
         */
        private val DOUBLE_TAP_FOCAL_POINT_MOVE_THRESHOLD = 10f
        const val DOUBLE_TAP_ANIMATION_DURATION_TIME_IN_MILLIS = 800L
        const val DOUBLE_TAP_ZOOM_PROGRESS = 1.0
        const val PAN_ANIMATION_DURATION_TIME_IN_MILLIS = 1000L
        const val SCROLL_FLOW_DURATION_TIME_IN_MILLIS = 1L
    }
}

package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import com.google.common.collect.Range
import com.mapbox.android.gestures.StandardScaleGestureDetector
import com.obsatro.online.sdk.common.internal.Logger4
import kotlin.math.log10

/**
 * For all zoom related events.
 */
class ZoomGestureListener(
        private val mapGesturesAdapter: MapGesturesAdapter,
        private val screenDensity: Double)
    : StandardScaleGestureDetector.StandardOnScaleGestureListener {

    var scaleFactor = 0f
    var startZoom = 0.0
    var scalePoint = PointF()
    var originPoint = PointF()

    /**
     * Called when the user is performing a scaling gesture.
     *
     * @param detector the detector that was used to detect a scaling gesture
     *
     * @return boolean indicating whether the detector generated a scaling event, for a false return
     * value it would be more appropriate for the detector to reset the gesture so it can generate
     * a scaling event on the next move.
     */
    override fun onScale(detector: StandardScaleGestureDetector): Boolean {
        Logger4.INSTANCE.d("onScale()")
        // Running product across calls, starting from the 1 set in onScaleBegin.
        scaleFactor *= detector.scaleFactor
        Logger4.INSTANCE.d("onScale(): scaleFactor %f", scaleFactor)

        // While the running product stays within 0.95–1.05 inclusive, for example at 1.03, nothing
        // zooms and false is returned.
        if (scaleRange.contains(scaleFactor)) {
            Logger4.INSTANCE.i("onScale(): not in scale range")
            return false
        }

        // a single pointer means a quick scale gesture
        if (detector.pointersCount != 1) {
            handleStandardZoom(detector)
        } else {
            handleQuickZoom(detector)
        }

        return true
    }

    private fun handleStandardZoom(detector: StandardScaleGestureDetector) {
        // With detector.scaleFactor at 1.1 and density 2, this gives log10(1.1) × 2 × 2 ≈ 0.166. Values
        // below 1 give a negative zoomBy.
        val zoomBy = log10(detector.scaleFactor.toDouble()) * STANDARD_ZOOM_FACTOR * screenDensity

        Logger4.INSTANCE.i("handleStandardZoom(): zoomBy=$zoomBy")
        mapGesturesAdapter.apply {
            cancelTransitions()
            zoomBy(zoomBy, scalePoint.x, scalePoint.y, ZOOM_1X_ANIMATION_DURATION)
        }
    }

    private fun handleQuickZoom(detector: StandardScaleGestureDetector) {
        val yDiff = Math.abs(detector.focalPoint.y - originPoint.y).toDouble()
        val positiveGesture = detector.focalPoint.y < originPoint.y
        // Target is set relative to startZoom, not added step by step. For example, 200 px of
        // travel on a 1000 px tall map gives 0.2 × 3 = 0.6. Moving up subtracts it, and moving
        // down adds it.
        val normalizedGestureLength = yDiff / mapGesturesAdapter.mapHeight * QUICK_ZOOM_FACTOR
        val targetZoom = if (positiveGesture) startZoom - normalizedGestureLength else startZoom + normalizedGestureLength
        Logger4.INSTANCE.i("handleQuickZoom(): setZoom=$targetZoom")
        mapGesturesAdapter.apply {
            cancelTransitions()
            setZoom(targetZoom, scalePoint, ZOOM_TO_ANIMATION_DURATION)
        }
    }

    /**
     * Called when the user starts a scaling gesture.
     *
     * @param detector the detector that was used to detect a scaling gesture.
     *
     * @return boolean To determine if zoom events should be handled by the SDK Zoom system.
     */
    override fun onScaleBegin(detector: StandardScaleGestureDetector): Boolean {
        Logger4.INSTANCE.d("onScaleBegin(): quickScale=$detector.")

        scaleFactor = 1f
        startZoom = mapGesturesAdapter.zoom
        Logger4.INSTANCE.i("onScale(): starZoom=$startZoom")
        originPoint = detector.focalPoint
        val onScalePoint = detector.focalPoint
        // When d() is 1, zoom centres on the map middle, for example (540, 960) on a 1080×1920
        // map.
        scalePoint = if (detector.pointersCount != 1)
            onScalePoint
        else
            PointF(mapGesturesAdapter.mapWidth * 0.5f, mapGesturesAdapter.mapHeight * 0.5f)

        // State above is reset even when zooming is disabled.
        return mapGesturesAdapter.gesturesConfiguration.zoomEnabled
    }

    /**
     * Called when a scaling gesture has ended.
     *
     * @param detector the detector that was used to detect a scaling gesture.
     */
    override fun onScaleEnd(detector: StandardScaleGestureDetector, velocityX: Float, v1: Float) {
        Logger4.INSTANCE.d("onScaleEnd()")
    }

    private companion object {

        private val ZOOM_1X_ANIMATION_DURATION = 0L
        private val ZOOM_TO_ANIMATION_DURATION = 0L
        private val STANDARD_ZOOM_FACTOR = 2f
        private val QUICK_ZOOM_FACTOR = 3f
        private val scaleRange: Range<Float> = Range.closed(0.95f, 1.05f)
    }
}

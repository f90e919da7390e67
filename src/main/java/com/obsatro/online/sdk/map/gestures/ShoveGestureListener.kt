/*
 * Turns a vertical shove gesture into camera tilt changes, turning long-press detection off on the
 * shared gesture manager for the shove's duration.
 */
package com.obsatro.online.sdk.map.gestures

import com.mapbox.android.gestures.ShoveGestureDetector
import com.obsatro.online.sdk.common.internal.Logger4
import com.mapbox.android.gestures.AndroidGesturesManager

class ShoveGestureListener(private val gesturesManager: AndroidGesturesManager, private val mapGesturesAdapter: MapGesturesAdapter) : ShoveGestureDetector.SimpleOnShoveGestureListener() {

    override fun onShove(detector: ShoveGestureDetector, deltaPixelsSinceLast: Float, deltaPixelsSinceStart: Float): Boolean {
        Logger4.INSTANCE.d("onShove()")
        // Long-press stays off until onShoveEnd re-enables it, so the press held during a shove is
        // not reported as a long press.
        gesturesManager.standardGestureDetector.setIsLongpressEnabled(false)

        // new tilt, clamped between MIN_TILT and MAX_TILT
        val newTilt = Math.max(MIN_TILT, Math.min(MAX_TILT, mapGesturesAdapter.tilt - deltaPixelsSinceLast * PIXEL_TO_ANGLE_FACTOR))

        // Running transitions are cancelled before the new tilt is applied.
        mapGesturesAdapter.cancelTransitions()
        mapGesturesAdapter.setTilt(newTilt)

        return true
    }

    override fun onShoveEnd(detector: ShoveGestureDetector, deltaPixelsSinceLast: Float, deltaPixelsSinceStart: Float) {
        gesturesManager.standardGestureDetector.setIsLongpressEnabled(true)

        super.onShoveEnd(detector, deltaPixelsSinceLast, deltaPixelsSinceStart)
    }

    private companion object {
        private val MIN_TILT = 0.0
        private val MAX_TILT = 60.0
        /**
         * Each pixel changes tilt by 0.1: from tilt 30, a delta of 50 gives 25, while -400 gives
         * 70, clamped to 60.
         */
        private val PIXEL_TO_ANGLE_FACTOR = 0.1f
    }
}

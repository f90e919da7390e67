package com.obsatro.online.sdk.map.gestures

import com.obsatro.online.sdk.common.internal.q35
import com.obsatro.online.sdk.common.internal.qi5
import com.obsatro.online.sdk.common.internal.tc

class ShoveGestureListener(private val gesturesManager: tc, private val mapGesturesAdapter: MapGesturesAdapter) : q35.b() {

    override fun onShove(detector: q35, deltaPixelsSinceLast: Float, deltaPixelsSinceStart: Float): Boolean {
        qi5.a.d("onShove()")
        gesturesManager.standardGestureDetector.g = false

        // new tilt, clamped between MIN_TILT and MAX_TILT
        val newTilt = Math.max(MIN_TILT, Math.min(MAX_TILT, mapGesturesAdapter.tilt - deltaPixelsSinceLast * PIXEL_TO_ANGLE_FACTOR))

        mapGesturesAdapter.cancelTransitions()
        mapGesturesAdapter.tilt = newTilt

        return true
    }

    override fun onShoveEnd(detector: q35, deltaPixelsSinceLast: Float, deltaPixelsSinceStart: Float) {
        // Undoes the false set in onShove, so the flag is false only while a shove is in progress.
        gesturesManager.standardGestureDetector.g = true

        super.onShoveEnd(detector, deltaPixelsSinceLast, deltaPixelsSinceStart)
    }

    private companion object {
        private val MIN_TILT = 0.0
        private val MAX_TILT = 60.0
        private val PIXEL_TO_ANGLE_FACTOR = 0.1f
    }
}

package com.obsatro.online.sdk.map.gestures

/**
 * Zoom range; normalize() raises the max to the min when the range is inverted.
 */
class ZoomLimit(val min: Double, val max: Double) {

    /**
     * (15, 10) becomes (15, 15). A range that is not inverted returns this same instance.
     */
    fun normalize(): ZoomLimit {
        return if (min > max) ZoomLimit(min, min) else this
    }
}

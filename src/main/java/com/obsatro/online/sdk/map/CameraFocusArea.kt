package com.obsatro.online.sdk.map

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.BoundingBox

/**
 * @property bearing clockwise angle [0, 360] relative to the directly up (relative to the map
 * component) in which the camera should be facing -- default value is [DEFAULT_BEARING].
 * @property pitch viewing angle of the camera should move towards -- default value is
 * [NO_PITCH_CHANGES].
 *
 */
@Keep
data class CameraFocusArea internal constructor(
    val boundingBox: BoundingBox,
    val pitch: Double,
    val bearing: Double
) {
    companion object {
        private const val DEFAULT_BEARING = 0.0
        /**
         * -1 is a marker for "keep the current pitch". Bearing 0 is a real angle, so an unset
         * bearing still turns the camera to face directly up.
         */
        private const val NO_PITCH_CHANGES = -1.0
    }

    /**
     * Builder for creating [CameraFocusArea] class.
     *
     * @property boundingBox area that the camera should move to.
     */
    @Keep
    class Builder(private val boundingBox: BoundingBox) {

        /**
         * Stays at the no-change marker unless pitch() is called; neither pitch nor bearing is
         * range checked.
         */
        private var pitch: Double = NO_PITCH_CHANGES
        private var bearing: Double = DEFAULT_BEARING

        /**
         * Set if the camera should move with given [bearing].
         *
         * @param bearing - angle (clockwise) between new position of the camera and the directly up
         * (relative to the map component) relative to the map component.
         */
        fun bearing(bearing: Double): Builder = apply { this.bearing = bearing }

        /**
         * Builds [CameraFocusArea] based on added parameters.
         *
         * @return Instance of [CameraFocusArea].
         */
        fun build(): CameraFocusArea = CameraFocusArea(
            boundingBox,
            pitch,
            bearing
        )

        /**
         * Set if the camera should move with given [pitch].
         *
         * @param pitch - pitch value.
         */
        fun pitch(pitch: Double): Builder = apply { this.pitch = pitch }
    }
}

package com.obsatro.online.sdk.map

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.location.UndefinedLatLng

/**
 * The property is an abstraction for the World in Map.
 *
 * @property focusPosition position the world in the map is centered around.
 * @property zoom level value in which the camera should move to.
 * @property pitch -- viewing angle of the camera should move towards.
 * @property bearing clockwise angle [0, 360] relative to the directly up (relative to the map
 * component) in which the camera should be facing.
 * @property animationDuration -- duration of the camera position transition.
 */
@Keep
data class CameraPosition internal constructor(
    val focusPosition: LatLng,
    val zoom: Double,
    val pitch: Double,
    val bearing: Double,
    val animationDuration: Int
) {
    /**
     * Every field starts at an "unset" marker, so build() with no setters gives a position that
     * changes nothing.
     */
    @Keep
    class CameraPositionBuilder {
        /**
         * UndefinedLatLng marks "no centre given" in place of a null.
         */
        private var focusPosition: LatLng = UndefinedLatLng()
        /**
         * Zoom, pitch and bearing use -1 as "unset", so passing -1 to a setter is the same as not
         * calling it.
         */
        private var zoom: Double = NO_ZOOM
        private var bearing: Double = NO_BEARING
        private var pitch: Double = NO_PITCH
        /**
         * -1 means the default duration is used; any other value is kept as given.
         */
        private var animationDuration: Int = DEFAULT_ANIMATION_DURATION

        /**
         * Define animation duration to set camera position.
         *
         * @param animationDuration the animation duration default -1 mean use default duration.
         * @return the builder.
         */
        fun animationDuration(animationDuration: Int): CameraPositionBuilder = apply {
            this.animationDuration = animationDuration
        }

        /**
         * Define bearing to set camera position.
         *
         * @param bearing clockwise angle, 0° - 360°. default -1 mean not define bearing.
         * @return the builder.
         */
        fun bearing(bearing: Double): CameraPositionBuilder = apply { this.bearing = bearing }

        /**
         * Build a CameraPosition.
         *
         * @return the CameraPosition which define by Builder.
         */
        fun build(): CameraPosition = CameraPosition(
            focusPosition,
            zoom,
            pitch,
            bearing,
            animationDuration
        )

        /**
         * Define the position for the map to center around. By default the position is
         * undefined.
         *
         * @param focusPosition the center map position.
         * @return the builder.
         */
        fun focusPosition(focusPosition: LatLng) = apply { this.focusPosition = focusPosition }

        /**
         * Define pitch to set camera position.
         * @param pitch viewing angle.
         * @return the builder.
         */
        fun pitch(pitch: Double): CameraPositionBuilder = apply { this.pitch = pitch }

        /**
         * Define zoom level to set camera position.
         * @param zoom zoom value
         * @return the builder.
         */
        fun zoom(zoom: Double): CameraPositionBuilder = apply { this.zoom = zoom }
    }

    /**
     * These markers are private, so callers can only get them by leaving a setter uncalled or by
     * passing -1 themselves.
     */
    companion object {
        private const val NO_ZOOM = -1.0
        private const val NO_PITCH = -1.0
        private const val NO_BEARING = -1.0
        private const val DEFAULT_ANIMATION_DURATION = -1  //use default duration

        /**
         * Create builder class to set a properties value
         *
         * @return the builder.
         */
        @JvmStatic
        fun builder(): CameraPositionBuilder = CameraPositionBuilder()
    }
}

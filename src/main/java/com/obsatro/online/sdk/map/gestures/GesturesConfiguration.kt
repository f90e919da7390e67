/*
 * Holds an immutable set of gesture switches, zoom limits and optional bounds, with a builder that
 * fills in defaults for anything not set. A gesture adapter keeps the latest instance and checks
 * it on each gesture call, and a converter maps it to and from the core settings type.
 */
package com.obsatro.online.sdk.map.gestures

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.BoundingBox
import java.io.Serializable

@Keep
data class GesturesConfiguration(val rotationEnabled: Boolean,
                                 val zoomEnabled: Boolean,
                                 val panningEnabled: Boolean,
                                 val minZoom: Double,
                                 val maxZoom: Double,
                                 val forceMinMaxZoom: Boolean,
                                 val tiltEnabled: Boolean,
                                 val maxBounds: BoundingBox?,
                                 val enableEventsIntercepting: Boolean
) : Serializable {

    companion object {
        /**
         * Marks minZoom or maxZoom as not chosen. The adapter compares against it by exact
         * equality and then uses the renderer's own limit instead, so any other negative value
         * counts as a real limit.
         */
        const val UNSPECIFIED_ZOOM_LEVEL = -1.0
    }

    @Keep
    class Builder {
        private var enableEventsIntercepting = false
        private var forceMinMaxZoom = false

        fun enableEventsIntercepting(enableEventsIntercepting: Boolean): Builder {
            this.enableEventsIntercepting = enableEventsIntercepting
            return this
        }

        fun forceMinMaxZoom(forceMinMaxZoom: Boolean): Builder {
            this.forceMinMaxZoom = forceMinMaxZoom
            return this
        }

        fun maxBounds(maxBounds: BoundingBox) =
            apply { this.maxBounds = maxBounds }

        fun maxZoom(maxZoom: Double) =
            apply { this.maxZoom = maxZoom }

        fun minZoom(minZoom: Double) =
            apply { this.minZoom = minZoom }

        fun panningEnabled(panningEnabled: Boolean) =
            apply { this.panningEnabled = panningEnabled }

        fun rotationEnabled(rotationEnabled: Boolean) =
            apply { this.rotationEnabled = rotationEnabled }

        fun tiltEnabled(tiltEnabled: Boolean) =
            apply { this.tiltEnabled = tiltEnabled }

        fun zoomEnabled(zoomEnabled: Boolean) =
            apply { this.zoomEnabled = zoomEnabled }

        /**
         * With these defaults, build() on a fresh builder has all four gesture kinds on, no
         * bounds, and both zoom limits left to the renderer.
         */
        private var maxBounds: BoundingBox? = null
        private var rotationEnabled: Boolean = true
        private var zoomEnabled: Boolean = true
        private var panningEnabled: Boolean = true
        private var minZoom: Double = UNSPECIFIED_ZOOM_LEVEL
        private var maxZoom: Double = UNSPECIFIED_ZOOM_LEVEL
        private var tiltEnabled = true

        /**
         * The fields are passed by position, so they must follow the constructor order. Swapping
         * two Booleans or the two Doubles would still compile but would mix the settings up.
         */
        fun build(): GesturesConfiguration {
            return GesturesConfiguration(rotationEnabled, zoomEnabled,
                panningEnabled, minZoom, maxZoom, forceMinMaxZoom, tiltEnabled,
                maxBounds, enableEventsIntercepting)
        }
    }
}

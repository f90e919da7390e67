/*
 * Wraps a NativeMapView so gesture listeners can move, zoom, rotate and tilt the map only as far
 * as the current GesturesConfiguration allows. Movement, rotation, zoom and tilt calls each check
 * their enabled flag and do nothing when it is off; reads pass straight through.
 * updateGesturesConfiguration replaces the stored configuration and pushes the bounds and the
 * resulting zoom range into the view.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import com.obsatro.core.maps.NativeMapView
import com.obsatro.online.sdk.common.functional.Maybe
import com.obsatro.online.sdk.common.internal.Logger
import com.obsatro.online.sdk.common.location.BoundingBox
import com.obsatro.online.sdk.common.location.LatLng
import kotlin.math.max

class MapBlockableGestureAdapter(private val mapView: NativeMapView) : MapGesturesAdapter {

    companion object

    /**
     * Starts from the builder defaults, so until updateGesturesConfiguration is called every
     * gesture is allowed and no limits are pushed to the view.
     */
    private var currentGesturesConfiguration = GesturesConfiguration.Builder().build()

    override val gesturesConfiguration: GesturesConfiguration
        get() = currentGesturesConfiguration

    /**
     * Replaces the unspecified sentinel with the renderer's minimum. computeMaxZoom does the same
     * for the maximum.
     */
    private fun computeMinZoom(): Double {
        return if (gesturesConfiguration.minZoom != GesturesConfiguration.UNSPECIFIED_ZOOM_LEVEL) {
            gesturesConfiguration.minZoom
        } else {
            mapView.rendererMinZoom
        }
    }

    private fun computeMaxZoom(): Double {
        return if (gesturesConfiguration.maxZoom != GesturesConfiguration.UNSPECIFIED_ZOOM_LEVEL) {
            gesturesConfiguration.maxZoom
        } else {
            mapView.rendererMaxZoom
        }
    }

    // Pixel of the map center; the map size is twice its coordinates.
    private val centerPixel: PointF
        get() {
            val centerLatLng = mapView.latLng
            return mapView.pixelForLatLng(centerLatLng.latitude, centerLatLng.longitude)
        }

    override fun cancelTransitions() {
        Logger.instance.d("cancelTransitions")
        mapView.cancelTransitions()
    }

    override fun getLatLngFromPx(x: Float, y: Float): LatLng {
        return mapView.getLatLngFromPx(x, y)
    }

    override val zoom: Double
        get() = mapView.zoom

    override val rawBearing: Double
        get() = mapView.bearing

    override val tilt: Double
        get() = mapView.pitch

    override val mapHeight: Int
        get() = (centerPixel.y / 0.5f).toInt()

    override val mapWidth: Int
        get() = (centerPixel.x / 0.5f).toInt()

    override fun hasRenderedFeatures(x: Double, y: Double): Boolean {
        return mapView.hasRenderedFeatures(x, y)
    }

    override fun moveBy(x: Double, y: Double, duration: Long) {
        if (gesturesConfiguration.panningEnabled) {
            mapView.moveBy(x, y, duration)
        }
    }

    override fun setBearing(bearing: Double, focalX: Float, focalY: Float) {
        if (gesturesConfiguration.rotationEnabled) {
            mapView.setBearing(bearing, focalX.toDouble(), focalY.toDouble(), 0L)
        }
    }

    override fun setZoom(zoom: Double, focalPoint: PointF, duration: Long) {
        if (gesturesConfiguration.zoomEnabled) {
            mapView.setZoom(zoom, focalPoint.x.toDouble(), focalPoint.y.toDouble(), duration)
        }
    }

    override fun zoomBy(delta: Double, focusX: Float, focusY: Float) {
        // Zooms relative to the view's current level with no animation. zoomEnabled is still
        // checked inside setZoom.
        setZoom(mapView.zoom + delta, PointF(focusX, focusY), 0L)
    }

    override fun zoomBy(delta: Double, focusX: Float, focusY: Float, duration: Long) {
        setZoom(mapView.zoom + delta, PointF(focusX, focusY), duration)
    }

    override fun setTilt(delta: Double) {
        if (gesturesConfiguration.tiltEnabled) {
            mapView.setPitch(delta, 0L)
        }
    }

    override fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration) {
        // This must be stored first, because computeMinZoom and computeMaxZoom read it through the
        // gesturesConfiguration getter.
        this.currentGesturesConfiguration = gesturesConfiguration

        // When maxBounds is set, the view is limited to those bounds and the zoom range is derived
        // from them. Otherwise the orElse branch builds the range from the configured or renderer
        // limits alone.
        Maybe.ofNullable<BoundingBox>(gesturesConfiguration.maxBounds)
            .ifJust { bounds ->
                mapView.setMaxBounds(bounds.topLeft, bounds.bottomRight)
            }
            .map { bounds ->
                var zoomLimit = ZoomLimit(computeMinZoom(), computeMaxZoom())

                if (!this.currentGesturesConfiguration.forceMinMaxZoom) {
                    val minZoomForBounds = mapView.getZoomLevelForBounds(
                            bounds.topLeft, bounds.bottomRight)

                    // Both ends are raised to at least the zoom the view reports for the bounds.
                    // For example, an unspecified min with renderer limits 0 to 22 and a bounds
                    // zoom of 5 gives 5 to 22. A configured max of 3 would become 5.
                    val min = max(zoomLimit.min, minZoomForBounds)
                    val max = max(zoomLimit.max, minZoomForBounds)

                    zoomLimit = ZoomLimit(min, max).normalize()
                }
                return@map zoomLimit
            }
            .orElse {
                val zoomLimit = ZoomLimit(computeMinZoom(), computeMaxZoom())

                // With forceMinMaxZoom, the limits are used exactly as computed and normalize() is
                // skipped.
                if (this.currentGesturesConfiguration.forceMinMaxZoom) {
                    Maybe.just(zoomLimit)
                } else {
                    Maybe.just(zoomLimit.normalize())
                }
            }.ifJust { zoomLimit: ZoomLimit ->
                mapView.setMinZoom(zoomLimit.min)
                mapView.setMaxZoom(zoomLimit.max)
            }
    }
}

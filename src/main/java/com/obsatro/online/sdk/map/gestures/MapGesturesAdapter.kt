/*
 * Declares the camera operations and readings that gesture listeners call, such as
 * RotateGestureListener reading rawBearing and calling setBearing. MapBlockableGestureAdapter
 * implements it by gating each change on its stored GesturesConfiguration.
 */
package com.obsatro.online.sdk.map.gestures

import android.graphics.PointF
import com.obsatro.online.sdk.common.location.LatLng

interface MapGesturesAdapter {

    fun cancelTransitions()

    fun getLatLngFromPx(x: Float, y: Float): LatLng

    fun hasRenderedFeatures(x: Double, y: Double): Boolean

    fun moveBy(x: Double, y: Double, duration: Long)

    fun zoomBy(delta: Double, focusX: Float, focusY: Float)

    fun zoomBy(delta: Double, focusX: Float, focusY: Float, duration: Long)

    fun setBearing(bearing: Double, focalX: Float, focalY: Float)

    fun setZoom(zoom: Double, focalPoint: PointF, duration: Long)

    fun setTilt(delta: Double)

    val gesturesConfiguration: GesturesConfiguration

    fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration)

    val zoom: Double

    val rawBearing: Double

    val tilt: Double

    val mapHeight: Int

    val mapWidth: Int
}

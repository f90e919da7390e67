/*
 * Camera event carrying latitude, longitude, zoom level, pitch and bearing values.
 */
package com.obsatro.online.sdk.map.camera.domain

data class CameraChanged(
        val latitude: Double,
        val longitude: Double,
        val zoomLevel: Double,
        val pitch: Double,
        val bearing: Double,
) : CameraEvent()

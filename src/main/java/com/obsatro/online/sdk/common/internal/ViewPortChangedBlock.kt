/*
 * Adapts a captured camera state to the map viewport callback.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.TomtomMapCallback
import com.obsatro.online.sdk.map.camera.domain.CameraChanged

/**
 * Forwards a camera change to an [TomtomMapCallback.OnMapViewPortChanged] listener.
 */
class ViewPortChangedBlock<T>(private val camera: CameraChanged) : Block<T> {
    /**
     * The callback must implement OnMapViewPortChanged or the cast throws ClassCastException;
     * latitude, longitude, pitch and bearing are narrowed to Float, while zoomLevel passes
     * unchanged.
     */
    override fun apply(callback: T) {
        (callback as TomtomMapCallback.OnMapViewPortChanged)
            .onMapViewPortChanged(
                camera.latitude.toFloat(),
                camera.longitude.toFloat(),
                camera.zoomLevel,
                camera.pitch.toFloat(),
                camera.bearing.toFloat()
            )
    }
}

/*
 * Delivers a fixed camera position to a camera-changed listener when applied as a block.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.TomtomMapCallback

class CameraChangedBlock<T>(private val position: CameraPosition) :
    Block<T> {
    /**
     * A t that is not an OnCameraChangedListener throws ClassCastException.
     */
    override fun apply(t: T) {
        ((t as TomtomMapCallback.OnCameraChangedListener).onCameraChanged(position))
    }
}

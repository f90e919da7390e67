package com.obsatro.online.sdk.map.camera.application

import com.obsatro.online.sdk.common.Disposable

/**
 * Turns the renderer's camera changes into camera move events.
 */
interface CameraEventsService : Disposable {
    fun startListeningForCameraChanges()

    fun stopListeningForCameraChanges()

    fun cancelEvents()
}

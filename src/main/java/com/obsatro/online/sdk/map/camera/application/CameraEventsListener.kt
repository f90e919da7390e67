/*
 * Single-method receiver that CameraEventsPublisher calls once per published CameraEvent.
 */
package com.obsatro.online.sdk.map.camera.application

import com.obsatro.online.sdk.map.camera.domain.CameraEvent

interface CameraEventsListener {
    fun onCameraEvent(event: CameraEvent)
}

package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.map.camera.application.DefaultCameraEventsService
import com.obsatro.online.sdk.map.camera.domain.CameraMoveFinished
import com.obsatro.online.sdk.map.camera.domain.CameraMoveStatus

/**
 * Runs when the camera has not changed for the finish delay: the move is over.
 */
internal class CameraMoveFinishedTask(private val service: DefaultCameraEventsService) : Runnable {
    override fun run() {
        service.cameraMoveStatus = CameraMoveStatus.FINISHED
        service.cameraEventPublisher.publish(CameraMoveFinished)
    }
}

/*
 * Four reusable Blocks, one per camera move listener type, each calling its listener's single
 * no-argument callback. None holds state, so their shared instances can be run on any number of
 * listeners.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveCanceledListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveFinishedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveStartedListener

/**
 * The blocks that CameraListenersContainer runs on its camera move listeners.
 */
class CameraMoveStartedBlock : Block<OnCameraMoveStartedListener> {
    override fun apply(listener: OnCameraMoveStartedListener) = listener.onCameraMoveStarted()

    companion object {
        // @JvmField makes INSTANCE a plain static field for Java callers, with no getter.
        @JvmField
        val INSTANCE = CameraMoveStartedBlock()
    }
}

object CameraMoveBlocks {
    @JvmField
    val cameraMoveBlock = Block<OnCameraMoveListener> { it.onCameraMove() }
}

object CameraMoveFinishedBlocks {
    @JvmField
    val cameraMoveFinishedBlock = Block<OnCameraMoveFinishedListener> { it.onCameraMoveFinished() }
}

object CameraMoveCanceledBlocks {
    @JvmField
    val cameraMoveCanceledBlock = Block<OnCameraMoveCanceledListener> { it.onCameraMoveCanceled() }
}

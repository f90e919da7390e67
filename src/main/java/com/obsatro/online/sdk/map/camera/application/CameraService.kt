/*
 * Declares the centering operations of the map: move the camera to a focus area with an animation
 * duration, or to a full CameraPosition, each optionally reporting completion through
 * OnMapCenteredCallback, plus cancellation; as a Disposable it also has a dispose step.
 */
package com.obsatro.online.sdk.map.camera.application

import com.obsatro.online.sdk.common.Disposable
import com.obsatro.online.sdk.map.AnimationDuration
import com.obsatro.online.sdk.map.CameraFocusArea
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.camera.OnMapCenteredCallback

/**
 * Handles camera operations on screen.
 */
interface CameraService : Disposable {

    fun centerOn(cameraFocusArea: CameraFocusArea, animationDuration: AnimationDuration)

    fun centerOn(cameraFocusArea: CameraFocusArea, animationDuration: AnimationDuration, callback: OnMapCenteredCallback)

    fun centerOn(cameraPosition: CameraPosition)

    fun centerOn(cameraPosition: CameraPosition, callback: OnMapCenteredCallback)

    fun cancelCentering()
}

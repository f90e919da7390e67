package com.obsatro.online.sdk.map

import androidx.annotation.Keep

import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraChangedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveCanceledListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveFinishedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveStartedListener

/**
 * This interface contains methods for adding and removing listeners reacting to movements of
 * the camera.
 */
@Keep
interface CameraCallbacksExtension {
    /**
     * Add [OnCameraChangedListener].
     *
     * @param onCameraChangedListener Listener for camera changes.
     */
    fun addOnCameraChangedListener(onCameraChangedListener: OnCameraChangedListener)

    /**
     * Add [OnCameraMoveCanceledListener].
     *
     * @param onCameraMoveCanceledListener Listener for canceled camera movement.
     */
    fun addOnCameraMoveCanceledListener(onCameraMoveCanceledListener: OnCameraMoveCanceledListener)

    /**
     * Add [OnCameraMoveFinishedListener].
     *
     * @param onCameraMoveFinishedListener Listener for finished camera movement.
     */
    fun addOnCameraMoveFinishedListener(onCameraMoveFinishedListener: OnCameraMoveFinishedListener)

    /**
     * Add [OnCameraMoveListener].
     *
     * @param onCameraMoveListener Listener for ongoing camera movement.
     */
    fun addOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener)

    /**
     * Add [OnCameraMoveStartedListener].
     *
     * @param onCameraMoveStartedListener Listener for camera movement start event.
     */
    fun addOnCameraMoveStartedListener(onCameraMoveStartedListener: OnCameraMoveStartedListener)

    /**
     * Remove [OnCameraChangedListener].
     *
     * @param onCameraChangedListener Listener for camera changes.
     */
    fun removeOnCameraChangedListener(onCameraChangedListener: OnCameraChangedListener)

    /**
     * Remove [OnCameraMoveCanceledListener].
     *
     * @param onCameraMoveCanceledListener Listener for canceled camera movement.
     */
    fun removeOnCameraMoveCanceledListener(onCameraMoveCanceledListener: OnCameraMoveCanceledListener)

    /**
     * Remove [OnCameraMoveFinishedListener].
     *
     * @param onCameraMoveFinishedListener Listener for finished camera movement.
     */
    fun removeOnCameraMoveFinishedListener(onCameraMoveFinishedListener: OnCameraMoveFinishedListener)

    /**
     * Remove [OnCameraMoveListener].
     *
     * @param onCameraMoveListener Listener for ongoing camera movement.
     */
    fun removeOnCameraMoveListener(onCameraMoveListener: OnCameraMoveListener)

    /**
     * Remove [OnCameraMoveStartedListener].
     *
     * @param onCameraMoveStartedListener Listener for camera movement start event.
     */
    fun removeOnCameraMoveStartedListener(onCameraMoveStartedListener: OnCameraMoveStartedListener)
}

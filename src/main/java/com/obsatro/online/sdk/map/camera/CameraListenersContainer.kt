/*
 * Fans camera events out to public listener groups: as a CameraEventsListener it receives each
 * CameraEvent in onCameraEvent, picks the ListCallbackContainer for that event kind and runs a
 * block on every callback in it. Callers add listeners through the six CallbackContainer
 * properties, which return the same instances the notify methods walk. A CameraChanged event is
 * rebuilt into a CameraPosition for camera-changed listeners and passed as-is to viewport
 * listeners, in that order. removeListeners empties every group at once.
 */
package com.obsatro.online.sdk.map.camera

import com.obsatro.online.sdk.common.callbacks.CallbackContainer
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer
import com.obsatro.online.sdk.common.internal.CameraChangedBlock
import com.obsatro.online.sdk.common.internal.ViewPortChangedBlock
import com.obsatro.online.sdk.common.internal.CameraMoveBlocks
import com.obsatro.online.sdk.common.internal.CameraMoveCanceledBlocks
import com.obsatro.online.sdk.common.internal.CameraMoveFinishedBlocks
import com.obsatro.online.sdk.common.internal.CameraMoveStartedBlock
import com.obsatro.online.sdk.common.internal.Logger
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraChangedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveCanceledListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveFinishedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnCameraMoveStartedListener
import com.obsatro.online.sdk.map.TomtomMapCallback.OnMapViewPortChanged
import com.obsatro.online.sdk.map.camera.application.CameraEventsListener
import com.obsatro.online.sdk.map.camera.domain.CameraChanged
import com.obsatro.online.sdk.map.camera.domain.CameraEvent
import com.obsatro.online.sdk.map.camera.domain.CameraMoveCanceled
import com.obsatro.online.sdk.map.camera.domain.CameraMoveFinished
import com.obsatro.online.sdk.map.camera.domain.CameraMoveStarted
import com.obsatro.online.sdk.map.camera.domain.CameraMoved

internal class CameraListenersContainer : CameraEventsListener {
    /**
     * One group per listener interface; the public properties below hand out these same objects,
     * so a listener added through them is the one the notify methods later call.
     */
    private val cameraMoveStartedListeners = ListCallbackContainer<OnCameraMoveStartedListener>()
    private val cameraMoveListeners = ListCallbackContainer<OnCameraMoveListener>()
    private val cameraMoveFinishedListeners = ListCallbackContainer<OnCameraMoveFinishedListener>()
    private val cameraMoveCanceledListeners = ListCallbackContainer<OnCameraMoveCanceledListener>()
    private val cameraChangedListeners = ListCallbackContainer<OnCameraChangedListener>()
    private val mapViewPortChangedListeners = ListCallbackContainer<OnMapViewPortChanged>()

    val onCameraMoveStartedListeners: CallbackContainer<OnCameraMoveStartedListener>
        get() = cameraMoveStartedListeners

    val onCameraMoveListeners: CallbackContainer<OnCameraMoveListener>
        get() = cameraMoveListeners

    val onCameraMoveFinishedListeners: CallbackContainer<OnCameraMoveFinishedListener>
        get() = cameraMoveFinishedListeners

    val onCameraMoveCanceledListeners: CallbackContainer<OnCameraMoveCanceledListener>
        get() = cameraMoveCanceledListeners

    val onCameraChangedListeners: CallbackContainer<OnCameraChangedListener>
        get() = cameraChangedListeners

    val onMapViewPortChangedListeners: CallbackContainer<OnMapViewPortChanged>
        get() = mapViewPortChangedListeners

    /**
     * The four data-less events are singletons matched by equality, while CameraChanged carries
     * data and is matched by type; an event matching no branch is ignored because when is used
     * here as a statement.
     */
    override fun onCameraEvent(event: CameraEvent) {
        when (event) {
            CameraMoveStarted -> notifyCameraMoveStarted()
            CameraMoved -> notifyCameraMove()
            CameraMoveFinished -> notifyCameraMoveFinished()
            CameraMoveCanceled -> notifyCameraCanceled()
            is CameraChanged -> notifyCameraChangedWithStateChangedEvent(event)
        }
    }

    private fun notifyCameraMoveStarted() {
        Logger.d("notifyCameraMoveStarted()")
        // Events without data reuse one shared block instance rather than building a new block per
        // event.
        cameraMoveStartedListeners.doOnEachCallback(CameraMoveStartedBlock.INSTANCE)
    }

    private fun notifyCameraMove() {
        Logger.d("notifyCameraMove()")
        cameraMoveListeners.doOnEachCallback(CameraMoveBlocks.cameraMoveBlock)
    }

    private fun notifyCameraMoveFinished() {
        Logger.d("notifyCameraMoveFinished()")
        cameraMoveFinishedListeners.doOnEachCallback(CameraMoveFinishedBlocks.cameraMoveFinishedBlock)
    }

    private fun notifyCameraCanceled() {
        Logger.d("notifyCameraMoveCanceled()")
        cameraMoveCanceledListeners.doOnEachCallback(CameraMoveCanceledBlocks.cameraMoveCanceledBlock)
    }

    /**
     * Unlike the other notifiers this one does not log. Example: an event with latitude 52.37,
     * longitude 4.90 and zoomLevel 12 yields a CameraPosition focused on LatLng(52.37, 4.90) at
     * zoom 12, with the event's pitch and bearing copied over.
     */
    private fun notifyCameraChangedWithStateChangedEvent(event: CameraChanged) {
        val cameraPosition = CameraPosition.CameraPositionBuilder()
            .focusPosition(LatLng(event.latitude, event.longitude))
            .zoom(event.zoomLevel)
            .pitch(event.pitch)
            .bearing(event.bearing)
            .build();

        // Camera-changed listeners get the rebuilt position and run before viewport listeners,
        // which get the raw event; both blocks are created per event because each holds that
        // event's data.
        cameraChangedListeners.doOnEachCallback(CameraChangedBlock(cameraPosition))
        mapViewPortChangedListeners.doOnEachCallback(ViewPortChangedBlock(event))
    }

    /**
     * Empties all six groups, so events dispatched afterwards reach no listener until new ones are
     * added.
     */
    fun removeListeners() {
        cameraMoveStartedListeners.removeAllCallbacks()
        cameraMoveListeners.removeAllCallbacks()
        cameraMoveFinishedListeners.removeAllCallbacks()
        cameraMoveCanceledListeners.removeAllCallbacks()
        cameraChangedListeners.removeAllCallbacks()
        mapViewPortChangedListeners.removeAllCallbacks()
    }
}

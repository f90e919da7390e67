/*
 * Turns native map camera callbacks and gesture events into a stream of camera events: move
 * started, moved, changed and canceled. A private listener registered on the native map view
 * drives a status field that it shares with the service. The service's own gesture subscription
 * cancels an ongoing move when panning starts or on a single or double click. A move counts as
 * finished only after camera changes stop for a fixed delay, which is done by reposting one
 * delayed task on a handler. Camera callbacks are ignored until the map reports that it has
 * finished initializing.
 */
package com.obsatro.online.sdk.map.camera.application

import android.os.Handler

import com.obsatro.core.maps.NativeMapView
import com.obsatro.online.sdk.common.internal.CameraMoveFinishedTask
import com.obsatro.online.sdk.common.internal.Logger4
import com.obsatro.online.sdk.map.DefaultOnMapChangedListener
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.camera.domain.CameraChanged
import com.obsatro.online.sdk.map.camera.domain.CameraEvent
import com.obsatro.online.sdk.map.camera.domain.CameraMoveCanceled
import com.obsatro.online.sdk.map.camera.domain.CameraMoveStarted
import com.obsatro.online.sdk.map.camera.domain.CameraMoveStatus
import com.obsatro.online.sdk.map.camera.domain.CameraMoved
import com.obsatro.online.sdk.map.gestures.application.GestureEventsListener
import com.obsatro.online.sdk.map.gestures.domain.DoubleClick
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.PanningEnded
import com.obsatro.online.sdk.map.gestures.domain.PanningStarted
import com.obsatro.online.sdk.map.gestures.domain.SingleClick

internal class DefaultCameraEventsService(
    private val nativeMapView: NativeMapView,
    internal val cameraEventPublisher: EventPublisher<CameraEvent>,
    private val gestureEventsChannel: EventChannel<GestureEventsListener>
) : CameraEventsService, GestureEventsListener {

    /**
     * The no-argument Handler binds to the looper of the constructing thread, so the delayed
     * finish task runs on that thread.
     */
    private val handler = Handler()
    /**
     * Shared with the nested listener, which reads and writes it on every camera callback.
     */
    internal var cameraMoveStatus: CameraMoveStatus = CameraMoveStatus.IDLE
    /**
     * True between PanningStarted and PanningEnded; while it is true, a camera will-change during
     * an ongoing move keeps that move instead of replacing it.
     */
    private var panning = false
    private val mapChangedListener = CameraMapChangedListener(this)

    init {
        // Registration happens at construction, so gesture events arrive immediately; dispose must
        // be called to stop them.
        gestureEventsChannel.register(this)
    }

    override fun dispose() {
        gestureEventsChannel.unregister(this)
    }

    override fun startListeningForCameraChanges() {
        nativeMapView.addMapChangedListener(mapChangedListener)
    }

    override fun stopListeningForCameraChanges() {
        nativeMapView.removeMapChangedListener(mapChangedListener)
    }

    private fun publishCameraChanged() {
        val latLng = nativeMapView.latLng
        val cameraChanged = CameraChanged(
            latitude = latLng.latitude,
            longitude = latLng.longitude,
            zoomLevel = nativeMapView.zoom,
            pitch = nativeMapView.pitch,
            bearing = nativeMapView.bearing
        )
        cameraEventPublisher.publish(cameraChanged)
    }

    /**
     * Clearing all callbacks before posting keeps at most one pending task. For example,
     * did-change callbacks 100 ms apart yield a single finish task, 300 ms after the last one.
     */
    private fun scheduleMoveFinished() {
        if (cameraMoveStatus == CameraMoveStatus.ONGOING) {
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(CameraMoveFinishedTask(this), CAMERA_MOVE_FINISHED_DELAY.toLong())
        }
    }

    /**
     * Removing the pending finish task ensures that a canceled move does not also finish. When the
     * status is not ongoing nothing happens, so repeated clicks publish CameraMoveCanceled once.
     */
    private fun cancelCameraMove() {
        if (cameraMoveStatus == CameraMoveStatus.ONGOING) {
            handler.removeCallbacksAndMessages(null)
            cameraMoveStatus = CameraMoveStatus.CANCELED

            cameraEventPublisher.publish(CameraMoveCanceled)
        }
    }

    override fun onGestureEvent(event: GestureEvent) {
        when (event) {
            PanningStarted -> {
                cancelCameraMove()
                panning = true
            }
            PanningEnded -> panning = false
            is SingleClick,
            is DoubleClick -> cancelCameraMove()
            else -> {
            }
        }
    }

    override fun cancelEvents() {
        Logger4.v("cancelEvents()")
    }

    companion object {
        /**
         * Milliseconds without camera change before a move counts as finished.
         */
        private const val CAMERA_MOVE_FINISHED_DELAY = 300
    }

    private class CameraMapChangedListener(private val service: DefaultCameraEventsService) :
        DefaultOnMapChangedListener() {
        /**
         * Until this is set, every camera callback returns at once, so nothing is published during
         * map setup.
         */
        var mapInitialized = false

        override fun onDidFinishInitializingMap() {
            mapInitialized = true
        }

        override fun onCameraWillChange() {
            if (!mapInitialized) return

            // A new camera change during a move that is not driven by panning replaces that move:
            // CameraMoveCanceled is published, then the status is reset to IDLE.
            if (service.cameraMoveStatus == CameraMoveStatus.ONGOING && !service.panning) {
                service.cancelCameraMove()
                service.cameraMoveStatus = CameraMoveStatus.IDLE
            }

            // After the block above, this starts a new move, so a non-panning interruption
            // publishes Canceled and then Started.
            if (service.cameraMoveStatus == CameraMoveStatus.IDLE ||
                service.cameraMoveStatus == CameraMoveStatus.CANCELED ||
                service.cameraMoveStatus == CameraMoveStatus.FINISHED) {
                service.cameraMoveStatus = CameraMoveStatus.ONGOING
                service.cameraEventPublisher.publish(CameraMoveStarted)
            }
        }

        override fun onCameraIsChanging() {
            if (!mapInitialized) return

            service.publishCameraChanged()

            // Change data is already published; this branch adds the move-status event. In the
            // ONGOING case, clearing the handler pushes back any finish armed by an earlier
            // did-change.
            when (service.cameraMoveStatus) {
                CameraMoveStatus.IDLE -> {
                    service.cameraMoveStatus = CameraMoveStatus.ONGOING
                    service.cameraEventPublisher.publish(CameraMoveStarted)
                }
                CameraMoveStatus.ONGOING -> {
                    // If camera continues moving then next delay is canceled
                    service.handler.removeCallbacksAndMessages(null)
                    service.cameraEventPublisher.publish(CameraMoved)
                }
                CameraMoveStatus.FINISHED -> service.scheduleMoveFinished()

                CameraMoveStatus.CANCELED -> service.cancelCameraMove()
                else -> {
                }
            }
        }

        override fun onCameraDidChange() {
            if (!mapInitialized) return

            // Each completed change arms the finish timer; the next is-changing call clears it
            // again if the camera is still moving.
            service.publishCameraChanged()
            service.scheduleMoveFinished()
        }
    }
}

/*
 * Moves the native map camera to a bounding area or a CameraPosition and tracks at most one
 * pending OnMapCenteredCallback. Every centerOn first cancels the previous centering, then may
 * register a one-shot native map-changed listener, then starts the native fly animation; the first
 * camera change after registration reports onFinish. cancelCentering, dispose, or a pan,
 * single-click or double-click from the gesture channel report onCancel instead and drop the
 * listener. The two Maybe fields are the state these paths share.
 */
package com.obsatro.online.sdk.map.camera.application

import com.obsatro.core.maps.NativeMapView
import com.obsatro.core.maps.NativeOnMapChangedListener
import com.obsatro.online.sdk.common.functional.Consumer1
import com.obsatro.online.sdk.common.functional.Maybe
import com.obsatro.online.sdk.common.internal.Logger
import com.obsatro.online.sdk.map.AnimationDuration
import com.obsatro.online.sdk.map.CameraFocusArea
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.DefaultOnMapChangedListener
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.camera.OnMapCenteredCallback
import com.obsatro.online.sdk.map.gestures.application.GestureEventsListener
import com.obsatro.online.sdk.map.gestures.domain.DoubleClick
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.PanningStarted
import com.obsatro.online.sdk.map.gestures.domain.SingleClick
import com.obsatro.online.sdk.map.location.UndefinedLatLng

import java.util.concurrent.TimeUnit

internal class DefaultCameraService(private val nativeMapView: NativeMapView, private val gestureEventsChannel: EventChannel<GestureEventsListener>) : CameraService,
    GestureEventsListener {

    /**
     * Holds the caller's callback while centering is pending; once emptied there is nothing left
     * to finish or cancel, so a second stop does not call onCancel again.
     */
    private var centeredCallback = Maybe.nothing<OnMapCenteredCallback>()
    private var mapChangedListener = Maybe.nothing<NativeOnMapChangedListener>()

    init {
        gestureEventsChannel.register(this)
    }

    override fun centerOn(cameraFocusArea: CameraFocusArea, animationDuration: AnimationDuration) {
        Logger.d("centerOn($cameraFocusArea, animationDuration = $animationDuration)")
        // Cancelling first ends any earlier centering, calling its onCancel, before this one
        // starts.
        cancelCentering()
        flyToArea(cameraFocusArea, animationDuration)
    }

    override fun centerOn(focusArea: CameraFocusArea, duration: AnimationDuration, callback: OnMapCenteredCallback) {
        Logger.d("centerOn(cameraFocusArea = $focusArea, animationDuration = $duration, callback = $callback)")
        cancelCentering()
        // Registered after cancelCentering, otherwise that cancel would immediately cancel the new
        // callback, and before the fly call so the listener is in place when the camera starts
        // changing.
        registerCenteredCallback(callback)
        flyToArea(focusArea, duration)
    }

    override fun centerOn(cameraPosition: CameraPosition) {
        Logger.d("centerOn(cameraPosition = $cameraPosition)")
        cancelCentering()

        flyToPosition(cameraPosition)
    }

    override fun centerOn(cameraPosition: CameraPosition, callback: OnMapCenteredCallback) {
        Logger.d("centerOn(cameraPosition = $cameraPosition, callback = $callback)")
        cancelCentering()
        registerCenteredCallback(callback)
        flyToPosition(cameraPosition)
    }

    /**
     * Unlike stopCentering alone, this also halts any running native transition.
     */
    override fun cancelCentering() {
        stopCentering()
        nativeMapView.cancelTransitions()
    }

    /**
     * Reports onCancel to a pending callback and undoes the registration made in init; native
     * transitions are not cancelled here.
     */
    override fun dispose() {
        stopCentering()
        gestureEventsChannel.unregister(this)
    }

    /**
     * These gestures end tracking and report onCancel, but since stopCentering does not call
     * cancelTransitions the native animation keeps running; other gestures are ignored.
     */
    override fun onGestureEvent(event: GestureEvent) {
        when (event) {
            PanningStarted -> stopCentering()
            is SingleClick -> stopCentering()
            is DoubleClick -> stopCentering()
            else -> {}
        }
    }

    private fun registerCenteredCallback(callback: OnMapCenteredCallback) {
        centeredCallback = Maybe.just(callback)
        mapChangedListener = Maybe.just(object : DefaultOnMapChangedListener() {
            // Fires on the first camera change after registration and removes itself, so onFinish
            // runs once; it then clears the callback so a later stop cannot also call onCancel.
            override fun onCameraDidChange() {
                nativeMapView.removeMapChangedListener(this)
                centeredCallback.ifJust(FinishCenteredCallbackConsumer.FINISH_CONSUMER)
                centeredCallback = Maybe.nothing()
            }
        })

        mapChangedListener.ifJust {
            nativeMapView.addMapChangedListener(it)
        }
    }

    private fun stopCentering() {
        // Removing the native listener first means the callback cannot later receive onFinish on
        // top of onCancel.
        mapChangedListener.ifJust { nativeMapView.removeMapChangedListener(it) }
        mapChangedListener = Maybe.nothing()

        centeredCallback.ifJust(CancelCenteredCallbackConsumer.CANCEL_CONSUMER)
        centeredCallback = Maybe.nothing()
    }

    private fun flyToArea(area: CameraFocusArea, animationDuration: AnimationDuration) {
        val box = area.boundingBox
        // Example: 2 SECONDS converts to 2000; convert truncates, so 1500 MICROSECONDS becomes 1.
        val durationInMillis = TimeUnit.MILLISECONDS.convert(animationDuration.duration, animationDuration.timeUnit)
        nativeMapView.flyToBounds(box.topLeft,
                box.bottomRight,
                area.bearing,
                area.pitch,
                durationInMillis)
    }

    private fun flyToPosition(cameraPosition: CameraPosition) {
        // An UndefinedLatLng focus is passed to the native call as null.
        nativeMapView.flyTo(if (cameraPosition.focusPosition is UndefinedLatLng) null else cameraPosition.focusPosition,
                cameraPosition.zoom,
                cameraPosition.bearing,
                cameraPosition.pitch,
                cameraPosition.animationDuration.toLong())
    }

    /**
     * The private constructor plus companion instance give one shared consumer; the cast turns the
     * nullable Consumer1 parameter into the non-null callback.
     */
    private class FinishCenteredCallbackConsumer private constructor() : Consumer1<OnMapCenteredCallback> {
        override fun accept(any: OnMapCenteredCallback?) {
            (any as OnMapCenteredCallback).onFinish()
        }

        companion object {
            val FINISH_CONSUMER = FinishCenteredCallbackConsumer()
        }
    }

    private class CancelCenteredCallbackConsumer private constructor() : Consumer1<OnMapCenteredCallback> {
        override fun accept(any: OnMapCenteredCallback?) {
            (any as OnMapCenteredCallback).onCancel()
        }

        companion object {
            val CANCEL_CONSUMER = CancelCenteredCallbackConsumer()
        }
    }
}

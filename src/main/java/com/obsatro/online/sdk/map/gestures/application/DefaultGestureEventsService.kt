/*
 * Turns raw touch events into map gesture callbacks by being the gesture manager itself.
 * handleGestureEvent marks a gesture as in progress on the native map view, hands the event to the
 * inherited detectors, and clears the mark when the touch ends. On construction it registers for
 * camera events and builds the move, rotate, shove, zoom and touch listeners, which share the
 * publisher or gesture adapter. Camera viewport changes are forwarded to the move listener, and
 * configuration reads and updates go straight to the adapter.
 */
package com.obsatro.online.sdk.map.gestures.application

import android.content.Context
import android.util.DisplayMetrics
import android.view.MotionEvent
import com.obsatro.core.maps.NativeMapView
import com.mapbox.android.gestures.AndroidGesturesManager
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.camera.application.CameraEventsListener
import com.obsatro.online.sdk.map.camera.domain.CameraChanged
import com.obsatro.online.sdk.map.camera.domain.CameraEvent
import com.obsatro.online.sdk.map.camera.domain.CameraMoveFinished
import com.obsatro.online.sdk.map.camera.domain.CameraMoved
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration
import com.obsatro.online.sdk.map.gestures.MapBlockableGestureAdapter
import com.obsatro.online.sdk.map.gestures.MapGesturesAdapter
import com.obsatro.online.sdk.map.gestures.MoveGestureListener
import com.obsatro.online.sdk.map.gestures.RotateGestureListener
import com.obsatro.online.sdk.map.gestures.ShoveGestureListener
import com.obsatro.online.sdk.map.gestures.TouchGestureListener
import com.obsatro.online.sdk.map.gestures.ZoomGestureListener

class DefaultGestureEventsService(
    context: Context,
    private val displayMetrics: DisplayMetrics,
    private val nativeMapView: NativeMapView,
    private val publisher: GestureEventsPublisher,
    private val eventChannel: EventChannel<CameraEventsListener>,
    private val mapGesturesAdapter: MapGesturesAdapter
) : GestureEventsService,
    AndroidGesturesManager(context),
    CameraEventsListener {

    /**
     * Convenience form that reads display metrics from the context's resources and wraps the
     * native map view in a blockable gesture adapter.
     */
    constructor(
        context: Context,
        nativeMapView: NativeMapView,
        gestureEventsPublisher: GestureEventsPublisher,
        eventChannel: EventChannel<CameraEventsListener>
    ) :
        this(context, context.resources.displayMetrics, nativeMapView, gestureEventsPublisher, eventChannel,
            MapBlockableGestureAdapter(nativeMapView)
        )

    // Gesture type ids; the first set is made mutually exclusive with the second
    private val mutuallyExclusiveGesturesSecond = setOf(3, 2)
    /**
     * Both sets must be declared above the init block, because property initializers and init run
     * in declaration order and init reaches setMutuallyExclusiveGestures, which would otherwise
     * get null fields.
     */
    private val mutuallyExclusiveGesturesFirst = setOf(3, 1)

    /**
     * Runs after the superclass constructor and the two sets above; from here until dispose,
     * camera events on the channel reach onCameraEvent.
     */
    init {
        eventChannel.register(this)
        initialiseGesturesDetector()
    }

    /**
     * Assigned only by initialiseGesturesDetector; reading any of these before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shoveGestureListener: ShoveGestureListener
    lateinit var rotateGestureListener: RotateGestureListener
    lateinit var moveGestureListener: MoveGestureListener
    lateinit var zoomGestureListener: ZoomGestureListener
    lateinit var touchGestureListener: TouchGestureListener

    override val gesturesConfiguration: GesturesConfiguration
        get() = mapGesturesAdapter.gesturesConfiguration

    override fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration) =
        mapGesturesAdapter.updateGesturesConfiguration(gesturesConfiguration)

    /**
     * The flag is raised before the detectors see ACTION_DOWN and cleared only after they see
     * ACTION_UP or ACTION_CANCEL, so it covers the whole touch, and lifting one of several fingers
     * (ACTION_POINTER_UP) leaves it set. The return value is whatever the inherited onTouchEvent
     * reports.
     */
    override fun handleGestureEvent(motionEvent: MotionEvent): Boolean {
        val gestureObserved: Boolean
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> nativeMapView.setGestureInProgress(true)
        }

        gestureObserved = super.onTouchEvent(motionEvent)

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> nativeMapView.setGestureInProgress(false)
        }
        return gestureObserved
    }

    /**
     * All three viewport-related camera events cause the same refresh of the move listener; any
     * other camera event is ignored.
     */
    override fun onCameraEvent(event: CameraEvent) {
        when (event) {
            is CameraChanged -> moveGestureListener.onMapViewPortChanged()
            CameraMoved -> moveGestureListener.onMapViewPortChanged()
            CameraMoveFinished -> moveGestureListener.onMapViewPortChanged()
            else -> {}
        }
    }

    /**
     * Only stops camera events: the detectors and listeners stay attached and keep handling any
     * touches still passed in.
     */
    override fun dispose() = eventChannel.unregister(this)

    /**
     * Listeners are built before they are attached, and detector thresholds are set only after
     * that. Touch and zoom listeners get the screen density as a Double. Calling this again builds
     * fresh listeners and reattaches them.
     */
    fun initialiseGesturesDetector() {
        moveGestureListener = MoveGestureListener(publisher)
        rotateGestureListener = RotateGestureListener(publisher, mapGesturesAdapter)
        shoveGestureListener = ShoveGestureListener(this, mapGesturesAdapter)
        touchGestureListener = TouchGestureListener(publisher, mapGesturesAdapter, displayMetrics.density.toDouble())
        zoomGestureListener = ZoomGestureListener(mapGesturesAdapter, displayMetrics.density.toDouble())

        setMoveGestureListener(moveGestureListener)
        setRotateGestureListener(rotateGestureListener)
        setShoveGestureListener(shoveGestureListener)
        setStandardScaleGestureListener(zoomGestureListener)
        setStandardGestureListener(touchGestureListener)

        // Rotation starts only after 5 degrees of twist. Shove needs 30 pixels of movement and
        // allows an angle between the fingers of up to 180 degrees.
        rotateGestureDetector.angleThreshold = DEFAULT_THRESHOLD_ANGLE
        shoveGestureDetector.pixelDeltaThreshold = DEFAULT_THRESHOLD_OFFSET
        shoveGestureDetector.maxShoveAngle = DEFAULT_THRESHOLD_ANGLE_SINGLE_FINGER

        setMutuallyExclusiveGestures(mutuallyExclusiveGesturesFirst, mutuallyExclusiveGesturesSecond)
    }

    companion object {
        private const val DEFAULT_THRESHOLD_OFFSET: Float = 30.0f
        private const val DEFAULT_THRESHOLD_ANGLE: Float = 5.0f
        private const val DEFAULT_THRESHOLD_ANGLE_SINGLE_FINGER = 180.0f
    }
}

/*
 * Receives gesture events through onGestureEvent and fans each one out to the matching group of
 * registered map listeners. Callers register listeners through read-only CallbackContainer
 * properties, while the ListCallbackContainer instances stay private. Each event becomes a
 * callback block, such as MapClickBlock carrying the click position, which is handed to that
 * group's doOnEachCallback. Ongoing panning alone goes through a Handler-based throttle instead of
 * straight to listeners. removeListeners empties every group at once.
 */
package com.obsatro.online.sdk.map.gestures

import android.os.Handler
import com.obsatro.online.sdk.common.callbacks.CallbackContainer
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer
import com.obsatro.online.sdk.common.internal.HandlerThrottle
import com.obsatro.online.sdk.common.internal.LogTree
import com.obsatro.online.sdk.common.internal.LongTapBlock
import com.obsatro.online.sdk.common.internal.MapClickBlock
import com.obsatro.online.sdk.common.internal.MapDoubleClickBlock
import com.obsatro.online.sdk.common.internal.MapLongClickBlock
import com.obsatro.online.sdk.common.internal.MapPanningEndedBlock
import com.obsatro.online.sdk.common.internal.MapPanningNotifier
import com.obsatro.online.sdk.common.internal.MapPanningStartedBlock
import com.obsatro.online.sdk.common.internal.MapRotateBlock
import com.obsatro.online.sdk.common.internal.MarkerDragEndedBlock
import com.obsatro.online.sdk.common.internal.MarkerDragStartedBlock
import com.obsatro.online.sdk.common.internal.MarkerDraggingBlock
import com.obsatro.online.sdk.common.internal.TapBlock
import com.obsatro.online.sdk.map.TomtomMapCallback
import com.obsatro.online.sdk.map.gestures.application.GestureEventsListener
import com.obsatro.online.sdk.map.gestures.domain.DoubleClick
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent
import com.obsatro.online.sdk.map.gestures.domain.LongClick
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationClicked
import com.obsatro.online.sdk.map.gestures.domain.MapAnnotationLongClicked
import com.obsatro.online.sdk.map.gestures.domain.MapRotate
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragEnded
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragOngoing
import com.obsatro.online.sdk.map.gestures.domain.MarkerDragStarted
import com.obsatro.online.sdk.map.gestures.domain.PanningEnded
import com.obsatro.online.sdk.map.gestures.domain.PanningOngoing
import com.obsatro.online.sdk.map.gestures.domain.PanningStarted
import com.obsatro.online.sdk.map.gestures.domain.SingleClick

class GestureEventsListenersContainer : GestureEventsListener {
    /**
     * Two events share this group: annotation clicks send TapBlock here, and annotation long
     * clicks send LongTapBlock.
     */
    private val tapListeners = ListCallbackContainer<TomtomMapCallback.OnMapTapListener>()
    private val dragListeners = ListCallbackContainer<TomtomMapCallback.OnMapDragListener>()
    private val clickListeners = ListCallbackContainer<TomtomMapCallback.OnMapClickListener>()
    private val longClickListeners = ListCallbackContainer<TomtomMapCallback.OnMapLongClickListener>()
    private val doubleClickListeners = ListCallbackContainer<TomtomMapCallback.OnMapDoubleClickListener>()
    private val panningListeners = ListCallbackContainer<TomtomMapCallback.OnMapPanningListener>()
    private val rotateListeners = ListCallbackContainer<TomtomMapCallback.OnMapRotateListener>()
    /**
     * A Handler built with no arguments binds to the Looper of the constructing thread and throws
     * if that thread has none, so this container must be created on a Looper thread such as the
     * main thread.
     */
    private val panningThrottle = HandlerThrottle("mapPanning", Handler())

    /**
     * Each getter returns its private list typed only as CallbackContainer, so outside code sees
     * that interface and not the list type.
     */
    val onMapTapListeners: CallbackContainer<TomtomMapCallback.OnMapTapListener>
        get() = tapListeners
    val onMapDragListeners: CallbackContainer<TomtomMapCallback.OnMapDragListener>
        get() = dragListeners
    val onMapClickListeners: CallbackContainer<TomtomMapCallback.OnMapClickListener>
        get() = clickListeners
    val onMapLongClickListeners: CallbackContainer<TomtomMapCallback.OnMapLongClickListener>
        get() = longClickListeners
    val onMapDoubleClickListeners: CallbackContainer<TomtomMapCallback.OnMapDoubleClickListener>
        get() = doubleClickListeners
    val onMapPanningCallbackListeners: CallbackContainer<TomtomMapCallback.OnMapPanningListener>
        get() = panningListeners
    val onMapRotateListeners: CallbackContainer<TomtomMapCallback.OnMapRotateListener>
        get() = rotateListeners

    /**
     * Singleton events are matched by equality; data-carrying events use is checks, which
     * smart-cast event so their fields can be read.
     */
    override fun onGestureEvent(event: GestureEvent) {
        when (event) {
            PanningStarted -> {
                LogTree.d("notifyMapPanningStarted()")
                panningListeners.doOnEachCallback(MapPanningStartedBlock)
            }
            // Ongoing panning is not sent directly: a MapPanningNotifier holding this container is
            // submitted to the throttle, and delivery is left to it.
            PanningOngoing -> {
                LogTree.d("notifyMapPanningOngoing()")
                panningThrottle.submit(MapPanningNotifier(this))
            }
            PanningEnded -> {
                LogTree.d("notifyMapPanningEnded()")
                // The throttle is canceled before the ended block goes out; keep that order when
                // adding steps to the end of panning.
                panningThrottle.cancel()
                panningListeners.doOnEachCallback(MapPanningEndedBlock)
            }
            MarkerDragStarted -> {
                LogTree.d("notifyMarkerDragStarted()")
                dragListeners.doOnEachCallback(MarkerDragStartedBlock)
            }
            is MarkerDragOngoing -> {
                // Only the ongoing drag carries data; its focusDelta goes into
                // MarkerDraggingBlock, while start and end pass fixed blocks built without
                // arguments.
                val focusDelta = event.focusDelta
                LogTree.d("notifyMarkerDragging()")
                dragListeners.doOnEachCallback(MarkerDraggingBlock(focusDelta))
            }
            MarkerDragEnded -> {
                LogTree.d("notifyMarkerDragEnded()")
                dragListeners.doOnEachCallback(MarkerDragEndedBlock)
            }
            is MapRotate -> {
                val angle = event.angle
                LogTree.d("notifyMapRotate(%s)", angle)
                rotateListeners.doOnEachCallback(MapRotateBlock(angle))
            }
            is SingleClick -> {
                // Single, double and long clicks share this shape: the event position goes
                // unchanged into a block for the one matching listener group.
                val position = event.position
                LogTree.d("notifyMapClicked(%s)", position)
                clickListeners.doOnEachCallback(MapClickBlock(position))
            }
            is DoubleClick -> {
                val position = event.position
                LogTree.d("notifyMapDoubleClicked(%s)", position)
                doubleClickListeners.doOnEachCallback(MapDoubleClickBlock(position))
            }
            is LongClick -> {
                val position = event.position
                LogTree.d("notifyMapLongClicked(%s)", position)
                longClickListeners.doOnEachCallback(MapLongClickBlock(position))
            }
            is MapAnnotationClicked -> {
                // Annotation taps carry a screen point; its x and y are read from pointF and
                // passed to TapBlock as two separate values.
                val x = event.pointF.x
                val y = event.pointF.y
                LogTree.d("notifyMapAnnotationTapped(%s, %s)", x, y)
                tapListeners.doOnEachCallback(TapBlock(x, y))
            }
            is MapAnnotationLongClicked -> {
                // Long taps on annotations reach the same tapListeners group as plain taps; only
                // the block type, LongTapBlock, differs.
                val x = event.pointF.x
                val y = event.pointF.y
                LogTree.d("notifyMapAnnotationLongTapped(%s, %s)", x, y)
                tapListeners.doOnEachCallback(LongTapBlock(x, y))
            }
        }
    }

    /**
     * Clears all seven listener groups, with one removeAllCallbacks call per group.
     */
    fun removeListeners() {
        tapListeners.removeAllCallbacks()
        dragListeners.removeAllCallbacks()
        clickListeners.removeAllCallbacks()
        longClickListeners.removeAllCallbacks()
        doubleClickListeners.removeAllCallbacks()
        rotateListeners.removeAllCallbacks()
        panningListeners.removeAllCallbacks()
    }

    companion object
}

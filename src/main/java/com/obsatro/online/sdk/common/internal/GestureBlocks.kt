/*
 * Wraps each map gesture callback as a Block object, so a caller can apply the same event to every
 * registered listener of the matching type. Events that carry no data are singletons. Events with
 * a delta, angle, position or tap point capture that value when built and pass the same value to
 * each listener.
 */
package com.obsatro.online.sdk.common.internal

import android.graphics.PointF
import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.map.TomtomMapCallback

/**
 * The blocks that GestureEventsListenersContainer runs on its listeners, one per gesture event.
 */
object MapPanningStartedBlock : Block<TomtomMapCallback.OnMapPanningListener> {
    override fun apply(listener: TomtomMapCallback.OnMapPanningListener) = listener.onMapPanningStarted()
}

object MapPanningEndedBlock : Block<TomtomMapCallback.OnMapPanningListener> {
    override fun apply(listener: TomtomMapCallback.OnMapPanningListener) = listener.onMapPanningEnded()
}

object MarkerDragStartedBlock : Block<TomtomMapCallback.OnMapDragListener> {
    override fun apply(listener: TomtomMapCallback.OnMapDragListener) = listener.onMapDragStarted()
}

object MarkerDragEndedBlock : Block<TomtomMapCallback.OnMapDragListener> {
    override fun apply(listener: TomtomMapCallback.OnMapDragListener) = listener.onMapDragEnded()
}

/**
 * The PointF is held by reference, so changing it after construction changes what later listeners
 * receive.
 */
class MarkerDraggingBlock(private val focusDelta: PointF) : Block<TomtomMapCallback.OnMapDragListener> {
    override fun apply(listener: TomtomMapCallback.OnMapDragListener) = listener.onMapDragging(focusDelta)
}

class MapRotateBlock(private val angle: Double) : Block<TomtomMapCallback.OnMapRotateListener> {
    override fun apply(listener: TomtomMapCallback.OnMapRotateListener) = listener.onMapRotate(angle)
}

class MapClickBlock(private val position: LatLng) : Block<TomtomMapCallback.OnMapClickListener> {
    override fun apply(listener: TomtomMapCallback.OnMapClickListener) = listener.onMapClick(position)
}

class MapDoubleClickBlock(private val position: LatLng) : Block<TomtomMapCallback.OnMapDoubleClickListener> {
    override fun apply(listener: TomtomMapCallback.OnMapDoubleClickListener) = listener.onMapDoubleClick(position)
}

/**
 * The tap is passed as the raw x and y floats in the order given; unlike the click blocks, nothing
 * converts it to a map position.
 */
class TapBlock(private val x: Float, private val y: Float) : Block<TomtomMapCallback.OnMapTapListener> {
    override fun apply(listener: TomtomMapCallback.OnMapTapListener) = listener.onMapTap(x, y)
}

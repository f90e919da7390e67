package com.obsatro.online.sdk.map.gestures.domain

import android.graphics.PointF

/**
 * Marker drag event ongoing. User drags the marker.
 *
 * @param focusDelta - shift of the drag focus.
 */
data class MarkerDragOngoing(val focusDelta: PointF) : GestureEvent()

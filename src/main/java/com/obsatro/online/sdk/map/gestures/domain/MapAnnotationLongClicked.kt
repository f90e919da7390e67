package com.obsatro.online.sdk.map.gestures.domain

import android.graphics.PointF

/**
 * Long click on map annotation.
 *
 * @param pointF of clicked annotation object.
 */
data class MapAnnotationLongClicked(val pointF: PointF) : GestureEvent()

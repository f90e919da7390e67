package com.obsatro.online.sdk.map.gestures.domain

import android.graphics.PointF

/**
 * Single click on map annotation.
 *
 * @param pointF of clicked annotation object.
 */
data class MapAnnotationClicked(val pointF: PointF) : GestureEvent()

package com.obsatro.online.sdk.map.gestures.application

import android.view.MotionEvent
import com.obsatro.online.sdk.common.Disposable
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration

/**
 * Gesture events service interface responsible for gesture events handling.
 */
interface GestureEventsService : Disposable {
    /**
     * Gestures configuration.
     */
    val gesturesConfiguration: GesturesConfiguration

    /**
     * Methods allows to pass [MotionEvent] to service.
     */
    fun handleGestureEvent(motionEvent: MotionEvent): Boolean

    /**
     * Update gesture configuration.
     */
    fun updateGesturesConfiguration(gesturesConfiguration: GesturesConfiguration)
}

package com.obsatro.online.sdk.map.gestures.domain

/**
 * Gesture event base class.
 *
 * @see GestureEventsPublisher
 * @see GestureEventsListener
 */
sealed class GestureEvent

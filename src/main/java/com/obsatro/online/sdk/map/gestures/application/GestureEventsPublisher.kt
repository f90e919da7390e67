/*
 * Keeps gesture listeners in a ListCallbackContainer and delivers events by wrapping each one in a
 * block that the container applies to every stored callback. register and unregister only add to
 * or remove from that container, so ordering and duplicate handling follow its rules.
 */
package com.obsatro.online.sdk.map.gestures.application

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer
import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.gestures.domain.GestureEvent

/**
 * Gesture publisher - publishes all [GestureEvent]s to every registered [GestureEventsListener].
 *
 * @see EventPublisher
 */
class GestureEventsPublisher : EventChannel<GestureEventsListener>,
    EventPublisher<GestureEvent> {

    /**
     * All three operations go through this one container.
     */
    private val callbackContainer = ListCallbackContainer<GestureEventsListener>()

    override fun register(listener: GestureEventsListener) {
        callbackContainer.addCallback(listener)
    }

    override fun unregister(listener: GestureEventsListener) {
        callbackContainer.removeCallback(listener)
    }

    override fun publish(event: GestureEvent) {
        // A new block is made on each publish, so each block carries its own event.
        callbackContainer.doOnEachCallback(EventPublishBlock<GestureEventsListener>(event))
    }

    /**
     * The cast holds because the only construction, in publish, uses T = GestureEventsListener.
     */
    private class EventPublishBlock<T>(private val event: GestureEvent) : Block<T> {
        override fun apply(callback: T) {
            (callback as GestureEventsListener).onGestureEvent(event)
        }
    }
}

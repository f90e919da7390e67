/*
 * Event bus for camera events: listeners join and leave through register and unregister, and
 * publish hands one CameraEvent to each registered listener by wrapping it in a PublishEventBlock
 * that the ListCallbackContainer runs on every callback.
 */
package com.obsatro.online.sdk.map.camera.application

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer
import com.obsatro.online.sdk.common.func.Block
import com.obsatro.online.sdk.map.EventChannel
import com.obsatro.online.sdk.map.EventPublisher
import com.obsatro.online.sdk.map.camera.domain.CameraEvent

internal class CameraEventsPublisher : EventChannel<CameraEventsListener>, EventPublisher<CameraEvent> {

    private val listeners = ListCallbackContainer<CameraEventsListener>()

    override fun publish(event: CameraEvent) {
        listeners.doOnEachCallback(PublishEventBlock(event))
    }

    override fun register(listener: CameraEventsListener) {
        listeners.addCallback(listener)
    }

    override fun unregister(listener: CameraEventsListener) {
        listeners.removeCallback(listener)
    }

    /**
     * Casts the nullable parameter of Block to the listener type, then forwards the stored event.
     */
    private class PublishEventBlock(private val event: CameraEvent) : Block<CameraEventsListener> {
        override fun apply(any: CameraEventsListener?) {
            (any as CameraEventsListener).onCameraEvent(event)
        }
    }
}

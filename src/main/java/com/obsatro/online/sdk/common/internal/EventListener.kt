/*
 * Single-method callback that receives events; NoOp discards every event and can serve as a
 * default listener.
 */
package com.obsatro.online.sdk.common.internal

fun interface EventListener {

    fun onEvent(event: Event)

    object NoOp : EventListener {
        override fun onEvent(event: Event) {
            // No operation
        }
    }
}

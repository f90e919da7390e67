package com.obsatro.online.sdk.common.internal

/**
 * Defines start/stop event handlers.
 */
interface StartStopListener {
    /**
     * Perform action on start.
     */
    fun onStart()

    /**
     * Perform action on stop.
     */
    fun onStop()
}

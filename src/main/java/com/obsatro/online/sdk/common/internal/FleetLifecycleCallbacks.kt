/*
 * Declares start and stop hooks plus access to a FleetController.
 */
package com.obsatro.online.sdk.common.internal

interface FleetLifecycleCallbacks {
    fun getController(): FleetController
    fun start()
    fun stop()
}

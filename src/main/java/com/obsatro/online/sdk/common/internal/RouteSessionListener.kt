/*
 * Declares start and stop callbacks for a route session.
 */
package com.obsatro.online.sdk.common.internal

interface RouteSessionListener {
    fun onStart()
    fun onStop()
}

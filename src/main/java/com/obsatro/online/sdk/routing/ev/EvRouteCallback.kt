/*
 * Receives an EV route request's outcome: onSuccess gets the plan, onError gets a
 * RoutingException.
 */
package com.obsatro.online.sdk.routing.ev

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.RoutingException

@Keep
interface EvRouteCallback {

    fun onSuccess(plan: EvRoutePlan)
    fun onError(exception: RoutingException)
}

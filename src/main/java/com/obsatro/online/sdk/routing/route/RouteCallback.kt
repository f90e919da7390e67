/*
 * Receives the outcome of a route calculation: a RoutePlan on success, or a RoutingException.
 */
package com.obsatro.online.sdk.routing.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.RoutingException

@Keep
interface RouteCallback {

    fun onSuccess(routePlan: RoutePlan)
    fun onError(exception: RoutingException)
}

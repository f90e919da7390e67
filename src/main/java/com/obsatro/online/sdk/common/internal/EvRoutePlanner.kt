/*
 * Contract for planning an EV route from a specification, returning the plan wrapped in Try.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.routing.ev.EvRoutePlan
import com.obsatro.online.sdk.routing.ev.EvRouteSpecification

internal interface EvRoutePlanner {
    fun planRoute(routeSpecification: EvRouteSpecification): Try<EvRoutePlan>
}

package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.routing.route.RoutePlan
import com.obsatro.online.sdk.routing.route.RouteSpecification

/**
 * Plans a route for a specification; callers get success or failure through the returned Try.
 */
interface RoutePlanSource {
    fun plan(routeSpecification: RouteSpecification): Try<RoutePlan>
}

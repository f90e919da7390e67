/*
 * Plans a route by turning the specification into a RouteQuery, sending it through the native
 * service's tryQuery and mapping the RouteResponse inside the returned Try into a RoutePlan.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Function1
import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.routing.data.RouteQuery
import com.obsatro.online.sdk.routing.data.RouteResponse
import com.obsatro.online.sdk.routing.route.RoutePlan
import com.obsatro.online.sdk.routing.route.RouteSpecification

class NativeRoutePlanSource(val nativeRouteService: NativeService<RouteResponse, RouteQuery>) : RoutePlanSource {

    override fun plan(routeSpecification: RouteSpecification): Try<RoutePlan> =
        nativeRouteService.tryQuery(routeSpecification.toRouteQuery()).map(RouteResponseMapper)


    /**
     * Holds no state, so every plan call reuses this one mapper instance.
     */
    private object RouteResponseMapper : Function1<RouteResponse, RoutePlan> {
        override fun apply(response: RouteResponse): RoutePlan {
            return response.toRoutePlan()
        }
    }

}

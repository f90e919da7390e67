/*
 * Converts a MatrixRoutingResponse into a MatrixRoutesPlan. Each result is re-keyed by a
 * MatrixRouteKey built from its key's origin and destination, and each value becomes a MatrixRoute
 * with a converted summary; total and successful route counts pass through unchanged.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Function1
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResult
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesPlan
import com.obsatro.online.sdk.routing.matrix.route.MatrixRoute
import com.obsatro.online.sdk.routing.matrix.route.MatrixRouteKey

object MatrixResponseMapper : Function1<MatrixRoutingResponse, MatrixRoutesPlan> {

    override fun apply(response: MatrixRoutingResponse) = with(response) {
        MatrixRoutesPlan(
                (results.entries
                        .fold(mutableMapOf<MatrixRouteKey, MatrixRoutingResult>()) { acc, (k, v) ->
                            acc += MatrixRouteKey(k.origin, k.destination) to v
                            acc
                        }.mapValues { (_, v) ->
                            MatrixRoute(v.origin, v.destination, v.summary.toRouteSummary(), v.description)
                        }.toMap()),
                totalRoutes, successfulRoutes)
    }

}

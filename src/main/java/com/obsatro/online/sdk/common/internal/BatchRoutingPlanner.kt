/*
 * Builds one native batch query from a batch routes specification and turns the service's result
 * into a batch routes plan through the response mapper. The route and reachable-range
 * specifications are converted element by element. The mapper runs through Try.map on the result
 * of tryQuery.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.routing.batch.BatchRoutesPlan
import com.obsatro.online.sdk.routing.batch.BatchRoutesSpecification
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingQuery
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse

/** BatchRoutesPlanner implementation that delegates work to the native batch routing service */
internal class BatchRoutingPlanner(
    private val nativeBatchRoutingService: NativeService<BatchRoutingResponse, BatchRoutingQuery>
) : BatchRoutesPlanner {

    override fun planBatchRoutes(batchRoutesSpecification: BatchRoutesSpecification): Try<BatchRoutesPlan> {
        // Each specification becomes one query entry in the same order, so an empty list gives an
        // empty section of the query.
        val batchRoutingQuery = BatchRoutingQuery(
            batchRoutesSpecification.routeSpecifications.map { it.toRouteQuery() },
            batchRoutesSpecification.reachableRangeSpecifications.map { it.toReachableRangeQuery() }
        )
        // The mapper object is passed as the map function, so the plan is built from whatever
        // response tryQuery wraps.
        return nativeBatchRoutingService.tryQuery(batchRoutingQuery)
            .map(BatchRoutingResponseMapper)
    }
}

/*
 * Converts a batch routing response into a batch routes plan and is the function the planner hands
 * to Try.map.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Function1
import com.obsatro.online.sdk.routing.batch.BatchRoutesPlan
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse

/**
 * Maps [BatchRoutingResponse] into [BatchRoutesPlan]
 */
internal object BatchRoutingResponseMapper : Function1<BatchRoutingResponse, BatchRoutesPlan> {
    override fun apply(batchRoutingResponse: BatchRoutingResponse): BatchRoutesPlan {
        // Each route response becomes a route plan and each reachable-range response an area, so
        // the plan's lists keep the response's sizes and order.
        return BatchRoutesPlan(
            batchRoutingResponse.routeRoutingResponses.map { it.toRoutePlan() },
            batchRoutingResponse.reachableRangeResponses.map { it.toReachableRangeArea() }
        )
    }

}

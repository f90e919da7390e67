package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.routing.batch.BatchRoutesPlan
import com.obsatro.online.sdk.routing.batch.BatchRoutesSpecification

/**
 * Plans the routes and reachable ranges of a batch in one request.
 */
internal interface BatchRoutesPlanner {
    fun planBatchRoutes(batchRoutesSpecification: BatchRoutesSpecification): Try<BatchRoutesPlan>
}

package com.obsatro.online.sdk.routing.batch

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea
import com.obsatro.online.sdk.routing.route.RoutePlan
import java.io.Serializable

/**
 * [BatchRoutesPlan] is object that stores plan of multiple routes, the response to the
 * Batch Routes request.
 * If a reachable range calculation was requested, it also contains the requested reachable ranges.
 */
@Keep
data class BatchRoutesPlan internal constructor(
    val routes: List<RoutePlan>,
    val reachableRangeAreas: List<ReachableRangeArea>
) : Serializable

/*
 * Computes a reachable range by converting the specification into a native query, sending it
 * through the native service's tryQuery and converting the response into a reachable range area,
 * all inside a Try. It holds no state beyond the injected service.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification

/** ReachableRangeProvider that sends the specification to the native reachable range service. */
internal class ReachableRangePlanner(
    private val nativeReachableRangeService: NativeService<ReachableRangeResponse, ReachableRangeQuery>
) : ReachableRangeProvider {

    /**
     * Each call builds a fresh query from the specification; the response is converted only within
     * map, so the result stays a Try.
     */
    override fun calculate(specification: ReachableRangeSpecification): Try<ReachableRangeArea> =
        nativeReachableRangeService.tryQuery(specification.toReachableRangeQuery())
            .map { response: ReachableRangeResponse -> response.toReachableRangeArea() }
}

package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification

/**
 * Internal interface abstracting the calculation of a [ReachableRangeArea].
 */
public interface ReachableRangeProvider {
    /**
     * Calculates the reachable range based on the provided specification.
     */
    public fun calculate(
        specification: ReachableRangeSpecification
    ): Try<ReachableRangeArea>
}

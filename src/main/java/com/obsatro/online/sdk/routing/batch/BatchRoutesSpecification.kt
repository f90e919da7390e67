package com.obsatro.online.sdk.routing.batch

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification
import com.obsatro.online.sdk.routing.route.RouteSpecification

/**
 * Specifies which routes and Reachable Range Area must be calculated with request to the backend
 *
 * @see Builder
 */
@Keep
data class BatchRoutesSpecification internal constructor(
    internal val routeSpecifications: List<RouteSpecification>,
    internal val reachableRangeSpecifications: List<ReachableRangeSpecification>
) {

    /**
     * Builder for [BatchRoutesSpecification].
     */
    @Keep
    class Builder {
        /**
         * Empty by default, so build() works even if a setter is never called.
         */
        private var routeSpecifications: List<RouteSpecification> = emptyList()
        private var reachableRangeSpecifications: List<ReachableRangeSpecification> = emptyList()

        /**
         * Provide additional required routes to perform.
         */
        fun routeSpecifications(routeSpecifications: List<RouteSpecification>) =
            apply { this.routeSpecifications = routeSpecifications.toList() }

        /**
         * Provide reachable range specifications to perform.
         */
        fun reachableRangeSpecifications(reachableRangeSpecifications: List<ReachableRangeSpecification>) =
            apply { this.reachableRangeSpecifications = reachableRangeSpecifications.toList() }

        /**
         * Build the [BatchRoutesSpecification].
         * @return instance with the current Builder state.
         */
        fun build(): BatchRoutesSpecification {
            // The setters stored copies, so later changes to the caller's lists do not alter the
            // built specification.
            return BatchRoutesSpecification(routeSpecifications, reachableRangeSpecifications)
        }
    }
}

/*
 * Collects route queries and reachable-range queries for one batch request and passes both lists
 * to a BatchRoutingQuery in build(). The single adders create a list on first use and append to
 * it. The plural setters replace the whole list reference, so adds made after a replacement go
 * into the caller's list.
 */
package com.obsatro.online.sdk.routing.data.batch

import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery
import com.obsatro.online.sdk.routing.data.RouteQuery

class BatchRoutingQueryBuilder : IBatchRoutingQuery {
    @JvmField
    var routeQueries: MutableList<RouteQuery>? = null
    @JvmField
    var reachableRangeQueries: MutableList<ReachableRangeQuery>? = null

    /**
     * Duplicates are kept in call order; the ArrayList is created empty only on the first add.
     */
    fun withReachableRangeQuery(reachableRangeQuery: ReachableRangeQuery): BatchRoutingQueryBuilder {
        if (reachableRangeQueries == null) {
            reachableRangeQueries = ArrayList<ReachableRangeQuery>()
        }
        reachableRangeQueries!!.add(reachableRangeQuery)
        return this
    }

    fun withRouteQuery(routeQuery: RouteQuery): BatchRoutingQueryBuilder {
        if (routeQueries == null) {
            routeQueries = ArrayList<RouteQuery>()
        }
        routeQueries!!.add(routeQuery)
        return this
    }

    override fun withReachableRangeQuerys(reachableRangeQuerys: MutableList<ReachableRangeQuery>): BatchRoutingQueryBuilder {
        this.reachableRangeQueries = reachableRangeQuerys
        return this
    }

    override fun withRouteQuerys(routeQuerys: MutableList<RouteQuery>): BatchRoutingQueryBuilder {
        this.routeQueries = routeQuerys
        return this
    }

    /**
     * A list that was never touched is still null here, so the query receives null rather than an
     * empty list.
     */
    fun build(): BatchRoutingQuery {
        return BatchRoutingQuery(routeQueries, reachableRangeQueries)
    }

    companion object {
        @JvmStatic
        fun create(): BatchRoutingQueryBuilder {
            return BatchRoutingQueryBuilder()
        }
    }
}

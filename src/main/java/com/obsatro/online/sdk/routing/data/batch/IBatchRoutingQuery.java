package com.obsatro.online.sdk.routing.data.batch;

import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.routing.data.RouteQuery;

import java.util.List;

/**
 * DTO for create batch request.
 */
@Deprecated
public interface IBatchRoutingQuery {

    /**
     * Builder contract for batch queries; each method returns the builder so that calls can be
     * chained.
     */
    IBatchRoutingQuery withRouteQuerys(List<RouteQuery> routeQuery);

    IBatchRoutingQuery withReachableRangeQuerys(List<ReachableRangeQuery> reachableRangeQuery);
}

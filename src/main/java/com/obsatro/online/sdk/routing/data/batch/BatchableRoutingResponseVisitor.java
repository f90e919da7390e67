package com.obsatro.online.sdk.routing.data.batch;

import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.data.RouteResponse;

/**
 * Callback with one overload per batch response kind; the overload is chosen by the argument's
 * static type.
 */
public interface BatchableRoutingResponseVisitor {

    void visit(RouteResponse routeResponse);

    void visit(ReachableRangeResponse reachableRangeResponse);
}

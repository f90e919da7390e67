package com.obsatro.online.sdk.routing.data.batch;

import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.data.RouteResponse;

/**
 * Implements both visit overloads as no-ops, so a subclass can override only the response kind it
 * handles.
 */
public class BatchableRoutingResponseVisitorAdapter implements BatchableRoutingResponseVisitor {

    @Override
    public void visit(RouteResponse routeResponse) {

    }

    @Override
    public void visit(ReachableRangeResponse reachableRangeResponse) {

    }
}

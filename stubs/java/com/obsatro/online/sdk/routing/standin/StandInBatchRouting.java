package com.obsatro.online.sdk.routing.standin;

import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.FullRoute;
import com.obsatro.online.sdk.routing.data.OptimizedWaypoint;
import com.obsatro.online.sdk.routing.data.RouteQuery;
import com.obsatro.online.sdk.routing.data.RouteResponse;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingQuery;
import com.obsatro.online.sdk.routing.data.batch.BatchRoutingResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NativeBatchRouting (batch routing in mapssdk-route-android): answers each route
 * query, then each reachable range query, of the batch in order, as StandInRouting and
 * StandInReachableRange do; a query that fails gets a response with status 400 and its message.
 */
public class StandInBatchRouting extends StandInRoutingService<BatchRoutingResponse, BatchRoutingQuery> {

    public StandInBatchRouting(String server, String apiVersion, String apiKey, String sdkVersion,
                               String applicationClientId, String applicationClientVersion) {
        super(server, apiVersion, apiKey, sdkVersion, applicationClientId, applicationClientVersion);
    }

    @Override
    protected BatchRoutingResponse answer(BatchRoutingQuery query) {
        List<BatchableRoutingResponse> responses = new ArrayList<>();
        int successful = 0;
        if (query.getRouteQuerys() != null) {
            for (RouteQuery routeQuery : query.getRouteQuerys()) {
                RouteResponse response = new RouteResponse();
                try {
                    response.routes = new FullRoute[]{StandInRouting.route(routeQuery)};
                    response.optimizedWaypoints = new OptimizedWaypoint[0];
                    response.error = StandInRouteEngine.ok();
                    successful++;
                } catch (Exception e) {
                    response.error = new ResponseStatus(400, e.getMessage());
                }
                responses.add(response);
            }
        }
        if (query.getReachableRangeQuerys() != null) {
            for (ReachableRangeQuery rangeQuery : query.getReachableRangeQuerys()) {
                ReachableRangeResponse response = new ReachableRangeResponse();
                try {
                    response.result = StandInReachableRange.range(rangeQuery);
                    response.error = StandInRouteEngine.ok();
                    successful++;
                } catch (Exception e) {
                    response.error = new ResponseStatus(400, e.getMessage());
                }
                responses.add(response);
            }
        }
        BatchRoutingResponse response = new BatchRoutingResponse(responses.size(), successful,
                responses.toArray(new BatchableRoutingResponse[0]));
        response.error = StandInRouteEngine.ok();
        return response;
    }
}

/*
 * Carries the routing service's answer: the routes, the optimized waypoint order, the report and a
 * format version, all held in public fields that may be null. toString prints the two arrays
 * through Arrays.toString, which writes "null" for a missing array, along with the report, and
 * leaves out formatVersion.
 */
package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.batch.BatchableRoutingResponseVisitor;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The routing service's answer to a RouteQuery: the routes found, the optimized waypoint order
 * and the report.
 */
public class RouteResponse extends ServiceBaseResponse implements Serializable, BatchableRoutingResponse {

    public String formatVersion;
    public FullRoute[] routes;
    public OptimizedWaypoint[] optimizedWaypoints;
    public ResultReport report;

    public RouteResponse() {
    }

    /**
     * Sets every field except formatVersion, which stays null unless the public field is assigned;
     * the empty constructor leaves all four fields null.
     */
    public RouteResponse(FullRoute[] routes, OptimizedWaypoint[] optimizedWaypoints, ResultReport report) {
        this.routes = routes;
        this.optimizedWaypoints = optimizedWaypoints;
        this.report = report;
    }

    public FullRoute[] getRoutes() {
        return routes;
    }

    public OptimizedWaypoint[] getOptimizedWaypoints() {
        return optimizedWaypoints;
    }

    public ResultReport getReport() {
        return report;
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    /**
     * Double dispatch: calls the visitor's visit overload for RouteResponse, so the visitor runs
     * its RouteResponse case.
     */
    @Override
    public void accept(BatchableRoutingResponseVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public String toString() {
        return "RouteResponse{routes=" + Arrays.toString(routes) + ", optimizedWaypoints="
                + Arrays.toString(optimizedWaypoints) + ", report=" + report + '}';
    }
}

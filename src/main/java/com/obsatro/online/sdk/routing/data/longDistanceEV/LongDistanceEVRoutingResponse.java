/*
 * Holds the result of a long-distance EV routing request: routes, an optional report and a version
 * string, plus the error and tracking id from ServiceBaseResponse, which toString also prints.
 * Values arrive through the two-argument constructor or, after the no-argument constructor,
 * through the kept setters.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeFullRoute;
import com.obsatro.online.sdk.routing.data.longDistanceEV.response.NativeReport;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class LongDistanceEVRoutingResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = 2568247527698419456L;

    /**
     * Starts as the shared empty instance, cast through the raw Optional type because that
     * instance is not typed for NativeReport, so a response built without a report holds an empty
     * optional rather than null.
     */
    private Optional<NativeReport> report = (Optional<NativeReport>) (Optional) EmptyOptional.INSTANCE;

    private List<NativeFullRoute> routes;

    private String version;

    /**
     * Leaves routes and version null until they are set.
     */
    public LongDistanceEVRoutingResponse() {
    }

    @Override
    public String toString() {
        return "LongDistanceEVRoutingResponse{"
                + "version='"
                + version
                + '\''
                + ", routes="
                + routes
                + ", report="
                + report
                + ", error="
                + error
                + ", trackingId='"
                + trackingId
                + '\''
                + '}';
    }

    public LongDistanceEVRoutingResponse(List<NativeFullRoute> nativeFullRoutes, NativeReport nativeReport) {
        routes = nativeFullRoutes;
        report = Optional.of(nativeReport);
    }

    public Optional<NativeReport> getReport() {
        return report;
    }

    public List<NativeFullRoute> getRoutes() {
        return routes;
    }

    public String getVersion() {
        return version;
    }

    @Keep
    public void setReport(NativeReport report) {
        this.report = Optional.of(report);
    }

    @Keep
    public void setRoutes(NativeFullRoute[] routes) {
        // Arrays.asList wraps the array without copying, so the list is fixed-size and add or
        // remove throws UnsupportedOperationException.
        this.routes = Arrays.asList(routes);
    }
}

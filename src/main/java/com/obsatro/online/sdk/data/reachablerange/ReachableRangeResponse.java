/*
 * Carries one reachable-range reply: a format version, the ReachableRangeResult and a
 * ResultReport, alongside the error and trackingId fields inherited from ServiceBaseResponse. As a
 * BatchableRoutingResponse, it lets a visitor handle it by its concrete type.
 */
package com.obsatro.online.sdk.data.reachablerange;

import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.ResultReport;
import com.obsatro.online.sdk.routing.data.batch.BatchableRoutingResponseVisitor;

import java.io.Serializable;

@Deprecated
public class ReachableRangeResponse extends ServiceBaseResponse implements Serializable, BatchableRoutingResponse {

    /**
     * Neither constructor sets formatVersion, so it stays null unless it is assigned directly.
     */
    public String formatVersion;
    public ReachableRangeResult result;
    public ResultReport report;

    public ReachableRangeResponse() {
    }

    @Override
    public String toString() {
        return "ReachableRangeResponse{" +
                "formatVersion='" + formatVersion + '\'' +
                ", result=" + result +
                ", report=" + report +
                ", error=" + error +
                ", trackingId='" + trackingId + '\'' +
                '}';
    }

    public ReachableRangeResponse(ReachableRangeResult result, ResultReport report) {
        this.result = result;
        this.report = report;
    }

    @Override
    public void accept(BatchableRoutingResponseVisitor visitor) {
        // Passing this, whose static type is ReachableRangeResponse, selects the visitor's
        // overload for that type.
        visitor.visit(this);
    }

    public String getFormatVersion() {
        return formatVersion;
    }

    public ResultReport getReport() {
        return report;
    }

    public ReachableRangeResult getResult() {
        return result;
    }
}

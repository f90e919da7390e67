/*
 * Result of a batch routing call. It holds the request totals and one array of mixed response
 * kinds. getRoutingResponses returns all entries. The two typed getters keep only the entries of
 * one runtime class, in their original order. Each getter builds a new immutable list from the
 * current array.
 */
package com.obsatro.online.sdk.routing.data.batch;

import androidx.annotation.Keep;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.FluentIterable;
import com.obsatro.online.sdk.common.service.Batchable;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.RouteResponse;

import java.util.Arrays;
import java.util.List;

/**
 * Model class containing attributes got from Routing API batch processing result.
 */
@Deprecated
public class BatchRoutingResponse extends ServiceBaseResponse implements Batchable {

    /**
     * androidx Keep stops code shrinkers from removing or renaming this field.
     */
    @Keep
    public int totalRequests;

    @Keep
    public int successfulRequests;

    /**
     * Entries may be route or reachable-range responses; the typed getters sort them apart by
     * class.
     */
    @Keep
    public BatchableRoutingResponse[] responses;

    public BatchRoutingResponse() {
    }

    public BatchRoutingResponse(int totalRequests, int successfulRequests, BatchableRoutingResponse[]
            responses) {

        this.totalRequests = totalRequests;
        this.successfulRequests = successfulRequests;
        this.responses = responses;
    }

    public int getTotalRequests() {
        return totalRequests;
    }

    public int getSuccessfulRequests() {
        return successfulRequests;
    }

    public ImmutableList<BatchableRoutingResponse> getRoutingResponses() {
        // Guava's ImmutableList.copyOf rejects null elements, so a null entry in the array makes
        // this call fail.
        return ImmutableList.copyOf(Arrays.asList(responses));
    }

    /**
     * Keeps only the reachable range responses, in their order.
     */
    public List<ReachableRangeResponse> getReachableRangeResponses() {
        // For example, for [route, range, route] this yields [range], and the returned list is
        // immutable.
        return FluentIterable.from(responses).filter(ReachableRangeResponse.class).toList();
    }

    /**
     * Same pattern for route entries.
     */
    public List<RouteResponse> getRouteRoutingResponses() {
        // With the same [route, range, route] array this yields both route entries.
        return FluentIterable.from(responses).filter(RouteResponse.class).toList();
    }

    @Override
    public String toString() {
        // error and trackingId come from the base response class.
        return "BatchRoutingResponse{" +
                "totalRequests=" + totalRequests +
                ", successfulRequests=" + successfulRequests +
                ", responses=" + Arrays.toString(responses) +
                ", error=" + error +
                ", trackingId='" + trackingId + '\'' +
                '}';
    }
}

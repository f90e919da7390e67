package com.obsatro.online.sdk.routing.data.batch;

import androidx.annotation.Keep;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.internal.CallbackAdapter;
import com.obsatro.online.sdk.common.internal.Maybe2;
import com.obsatro.online.sdk.common.service.Batchable;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse;
import com.obsatro.online.sdk.routing.BatchableRoutingResponse;
import com.obsatro.online.sdk.routing.data.RouteResponse;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Model class containing attributes got from Routing API batch processing result.
 */
@Deprecated
public class BatchRoutingResponse extends ServiceBaseResponse implements Batchable {

    @Keep
    public int totalRequests;

    @Keep
    public int successfulRequests;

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

    /**
     * Copies the array into an immutable list. responses must be non-null and must hold no null
     * entries, because the copy rejects nulls.
     */
    public ImmutableList<BatchableRoutingResponse> getRoutingResponses() {
        return ImmutableList.copyOf(Arrays.asList(responses));
    }

    /**
     * Keeps only the entries that pass REACHABLE_RANGE_CHECK and converts them with
     * REACHABLE_RANGE_MAPPER. The raw Collection cast lets the result be copied as this element
     * type.
     */
    public List<ReachableRangeResponse> getReachableRangeResponses() {
        return ImmutableList.copyOf((Collection) Maybe2.of(responses)
                .filter(CallbackAdapter.REACHABLE_RANGE_CHECK)
                .map(CallbackAdapter.REACHABLE_RANGE_MAPPER)
                .toList().get());
    }

    /**
     * Same pattern for route entries: they are filtered by ROUTE_RESPONSE_CHECK and then passed
     * through STATE_RESET_ACTION.
     */
    public List<RouteResponse> getRouteRoutingResponses() {
        return ImmutableList.copyOf((Collection) Maybe2.of(responses)
                .filter(CallbackAdapter.ROUTE_RESPONSE_CHECK)
                .map(CallbackAdapter.STATE_RESET_ACTION)
                .toList().get());
    }

    @Override
    public String toString() {
        // Also prints error and trackingId from the base response.
        return "BatchRoutingResponse{" +
                "totalRequests=" + totalRequests +
                ", successfulRequests=" + successfulRequests +
                ", responses=" + Arrays.toString(responses) +
                ", error=" + error +
                ", trackingId='" + trackingId + '\'' +
                '}';
    }
}

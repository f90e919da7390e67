/*
 * Response type that can take part in batch routing: a service response that also accepts a
 * BatchableRoutingResponseVisitor.
 */
package com.obsatro.online.sdk.routing;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.service.ServiceResponse;
import com.obsatro.online.sdk.common.util.Visitable;
import com.obsatro.online.sdk.routing.data.batch.BatchableRoutingResponseVisitor;

@Keep
public interface BatchableRoutingResponse extends ServiceResponse, Visitable<BatchableRoutingResponseVisitor> {
}

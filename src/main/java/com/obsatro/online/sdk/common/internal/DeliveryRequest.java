package com.obsatro.online.sdk.common.internal;

/** A request that a DeliveryHandler is asked to deliver. */
public interface DeliveryRequest {
}

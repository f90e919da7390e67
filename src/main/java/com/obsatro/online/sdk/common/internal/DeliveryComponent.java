package com.obsatro.online.sdk.common.internal;

/** A part of the delivery chain; DeliveryHandler is one. */
public interface DeliveryComponent {
}

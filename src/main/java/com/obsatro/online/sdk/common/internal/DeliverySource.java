package com.obsatro.online.sdk.common.internal;

/** The sender that reports a delivery result. */
public interface DeliverySource {
}

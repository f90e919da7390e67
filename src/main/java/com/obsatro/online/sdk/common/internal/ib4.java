package com.obsatro.online.sdk.common.internal;

/**
 * An empty interface that declares no methods for its implementers.
 */
public interface ib4 {
}

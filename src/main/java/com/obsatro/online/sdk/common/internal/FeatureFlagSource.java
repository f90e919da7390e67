/*
 * Flag source contract: reset, plus readiness, enabled and availability queries.
 */
package com.obsatro.online.sdk.common.internal;

public interface FeatureFlagSource {
    void reset();

    boolean isReady();

    boolean isEnabled();

    boolean isAvailable();
}

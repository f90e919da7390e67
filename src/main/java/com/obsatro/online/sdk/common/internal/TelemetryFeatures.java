/*
 * Declares the client-telemetry feature at version 1, and ALL, an array holding just that one
 * feature.
 */
package com.obsatro.online.sdk.common.internal;

import com.google.android.gms.common.Feature;

/**
 * The features that the client-telemetry service offers.
 */
public final class TelemetryFeatures {
    public static final Feature CLIENT_TELEMETRY = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] ALL = {CLIENT_TELEMETRY};

    private TelemetryFeatures() {
    }
}

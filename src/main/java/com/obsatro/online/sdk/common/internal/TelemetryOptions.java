package com.obsatro.online.sdk.common.internal;

/**
 * Options of the client-telemetry API: the API name sent with each service request, or null for
 * none.
 */
public final class TelemetryOptions {
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }
}

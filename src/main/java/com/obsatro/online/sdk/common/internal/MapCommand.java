package com.obsatro.online.sdk.common.internal;

/**
 * The layer sets of a map style that a command shows, hides or queries.
 */
public enum MapCommand {
    MAP,
    TRAFFIC_FLOW,
    TRAFFIC_INCIDENTS
}

package com.obsatro.online.sdk.routing.data;

/**
 * How the route's geometry comes back: as points, or not at all.
 */
public enum RouteRepresentation {

    NONE("none"),
    POLYLINE("polyline");

    public String apiValue;

    RouteRepresentation(String apiValue) {
        this.apiValue = apiValue;
    }

    @Override
    public String toString() {
        return this.apiValue;
    }
}

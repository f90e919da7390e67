package com.obsatro.online.sdk.routing.data;

/**
 * Route type sent to the routing service; toString gives the value the service expects.
 */
public enum RouteType {

    UNDEFINED(null),
    FASTEST("fastest"),
    SHORTEST("shortest"),
    ECO("eco"),
    THRILLING("thrilling");

    public String apiValue;

    RouteType(String apiValue) {
        this.apiValue = apiValue;
    }

    @Override
    public String toString() {
        return this.apiValue;
    }
}

package com.obsatro.online.sdk.routing.data;

/**
 * Travel mode sent to the routing service; UNKNOWN leaves it unset.
 */
public enum TravelMode {

    UNKNOWN(null),
    CAR("car"),
    TRUCK("truck"),
    TAXI("taxi"),
    BUS("bus"),
    VAN("van"),
    MOTORCYCLE("motorcycle"),
    BICYCLE("bicycle"),
    PEDESTRIAN("pedestrian"),
    OTHER("other");

    public String apiValue;

    TravelMode(String apiValue) {
        this.apiValue = apiValue;
    }

    @Override
    public String toString() {
        return this.apiValue;
    }
}

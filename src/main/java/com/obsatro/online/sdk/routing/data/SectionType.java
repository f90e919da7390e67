/*
 * Lists the section kinds the routing service reports, each with its text value. toString returns
 * that value, so UNDEFINED, whose value is null, comes out as "null" in string concatenation.
 */
package com.obsatro.online.sdk.routing.data;

/**
 * Section type that the routing service reports along a route.
 */
public enum SectionType {

    UNDEFINED(null),
    CAR_TRAIN("carTrain"),
    COUNTRY("country"),
    FERRY("ferry"),
    MOTORWAY("motorway"),
    PEDESTRIAN("pedestrian"),
    TOLL_ROAD("tollRoad"),
    TOLL_VIGNETTE("tollVignette"),
    TRAFFIC("traffic"),
    TRAVEL_MODE("travelMode"),
    TUNNEL("tunnel");

    public String apiValue;

    SectionType(String apiValue) {
        this.apiValue = apiValue;
    }

    @Override
    public String toString() {
        return this.apiValue;
    }
}

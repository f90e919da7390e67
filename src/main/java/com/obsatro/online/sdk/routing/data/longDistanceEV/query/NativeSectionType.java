/*
 * Names the kinds of route section. Each constant carries camel-case text returned by toString, so
 * TOLL_VIGNETTE prints "tollVignette"; NativeSection stores these values as its section type.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

public enum NativeSectionType {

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

    private String value;

    NativeSectionType(String value) {
        this.value = value;
    }

    @Override
    public String toString(){
        return this.value;
    }
}

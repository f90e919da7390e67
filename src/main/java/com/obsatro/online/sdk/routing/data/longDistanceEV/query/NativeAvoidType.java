/*
 * Maps each avoid option to a camel-case text. toString returns that text, so TOLL_ROADS prints as
 * "tollRoads", while name() and valueOf still use "TOLL_ROADS".
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

public enum NativeAvoidType {

    TOLL_ROADS("tollRoads"),
    MOTORWAYS("motorways"),
    FERRIES("ferries"),
    UNPAVED_ROADS("unpavedRoads"),
    CAR_POOLS("carpools"),
    ALREADY_USED_ROADS("alreadyUsedRoads"),
    BORDER_CROSSINGS("borderCrossings");

    private String value;

    NativeAvoidType(String value) {
        this.value = value;
    }

    @Override
    public String toString(){
        return this.value;
    }
}

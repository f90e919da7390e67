/*
 * Single travel mode CAR, whose toString returns the field text "car".
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

public enum NativeTravelMode {

    CAR;

    private String value = "car";

    @Override
    public String toString(){
        return this.value;
    }
}

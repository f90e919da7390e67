/*
 * Two route representation choices whose toString gives camel-case text. For example, SUMMARY_ONLY
 * prints as "summaryOnly" rather than its constant name.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

/**
 * Type of route representation.
 */
public enum NativeRouteRepresentation {

    POLYLINE("polyline"),

    SUMMARY_ONLY("summaryOnly");

    private String value;

    private NativeRouteRepresentation(String value) {
        this.value = value;
    }

    @Override
    public String toString(){
        return this.value;
    }

}

package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

public enum NativeRouteType {

    FASTEST;

    /**
     * Shared by every constant, so any constant added later would also print "fastest".
     */
    private String value = "fastest";

    /**
     * Returns enum as an url supported string.
     */
    @Override
    public String toString(){
        return this.value;
    }
}

package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

public enum NativeReportType {

    EFFECTIVE_SETTINGS;

    /**
     * The field initializer applies to every constant, so a second constant would print the same
     * string.
     */
    private String value = "effectiveSettings";

    /**
     * Returns enum as an url supported string.
     */
    @Override
    public String toString(){
        return this.value;
    }
}

package com.obsatro.online.sdk.routing.data;

public enum Report {

    /** No report defined */
    NONE(null),

    /**
     * The report reflects effective settings of the routing engine that have been applied to the route evaluation.
     */
    EFFECTIVE_SETTINGS("effectiveSettings");

    public String apiValue;

    Report(String apiValue) {
        this.apiValue = apiValue;
    }

    /**
     * NONE maps to null here, so check for NONE before its string is used.
     */
    @Override
    public String toString() {
        return this.apiValue;
    }
}

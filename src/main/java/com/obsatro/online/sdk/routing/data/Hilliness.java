package com.obsatro.online.sdk.routing.data;

/**
 * Hilliness describes the steepness of the terrain uphill or downhill.
 * Valid values: low, normal, high
 */
public enum Hilliness {

    /** No value defined */
    UNDEFINED(null),
    LOW("low"),
    NORMAL("normal"),
    HIGH("high");

    /**
     * UNDEFINED carries null, so its toString is null rather than a name.
     */
    public String apiValue;

    Hilliness(String apiValue) {
        this.apiValue = apiValue;
    }

    @Override
    public String toString() {
        return this.apiValue;
    }
}

/*
 * Each load type carries the exact text its toString returns. The nine US hazmat classes differ
 * only by their digit, so US_HAZMAT_CLASS_3 prints "USHazmatClass3".
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV.query;

/**
 * Load type of the vehicle applied for EV route calculation.
 */
public enum NativeVehicleLoadType {

    US_HAZMAT_CLASS_1("USHazmatClass1"),

    US_HAZMAT_CLASS_2("USHazmatClass2"),

    US_HAZMAT_CLASS_3("USHazmatClass3"),

    US_HAZMAT_CLASS_4("USHazmatClass4"),

    US_HAZMAT_CLASS_5("USHazmatClass5"),

    US_HAZMAT_CLASS_6("USHazmatClass6"),

    US_HAZMAT_CLASS_7("USHazmatClass7"),

    US_HAZMAT_CLASS_8("USHazmatClass8"),

    US_HAZMAT_CLASS_9("USHazmatClass9"),

    /**
     * The last three constants use a lower-case "otherHazmat" prefix, unlike the "USHazmat" prefix
     * above; valueOf still expects the constant names, not this text.
     */
    OTHER_HAZMAT_EXPLOSIVE("otherHazmatExplosive"),

    OTHER_HAZMAT_GENERAL("otherHazmatGeneral"),

    OTHER_HAZMAT_HARMFUL_TO_WATER("otherHazmatHarmfulToWater");

    private String value;

    NativeVehicleLoadType(String value) {
        this.value = value;
    }

    @Override
    public String toString(){
        return this.value;
    }
}

/*
 * Kinds of hazardous load a vehicle can carry. Each constant holds a camel-case label, and
 * toString returns that label rather than the enum name, so US_HAZMAT_CLASS_3 prints as
 * USHazmatClass3.
 */
package com.obsatro.online.sdk.routing.data;

public enum VehicleLoadType {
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
     * The remaining constants use labels that begin with a lowercase letter, unlike the US class
     * labels above.
     */
    OTHER_HAZMAT_EXPLOSIVE("otherHazmatExplosive"),
    OTHER_HAZMAT_GENERAL("otherHazmatGeneral"),
    OTHER_HAZMAT_HARMFUL_TO_WATER("otherHazmatHarmfulToWater");

    public String label;

    private VehicleLoadType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

/*
 * Engine kinds for a vehicle; toString returns the lowercase label, for example "electric" for
 * ELECTRIC.
 */
package com.obsatro.online.sdk.routing.data;

public enum VehicleEngineType {
    COMBUSTION("combustion"),
    ELECTRIC("electric");

    public String label;

    private VehicleEngineType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

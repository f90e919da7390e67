/*
 * Two travel time options; toString yields the lowercase label instead of the constant name.
 */
package com.obsatro.online.sdk.routing.data;

public enum TravelTimeType {

    NONE("none"),
    
    ALL("all");
 
    public String label;

    private TravelTimeType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

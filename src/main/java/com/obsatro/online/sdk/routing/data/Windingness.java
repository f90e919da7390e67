/*
 * Route windingness levels; UNDEFINED carries a null label, so its toString returns null.
 */
package com.obsatro.online.sdk.routing.data;

public enum Windingness {
    UNDEFINED(null),

    LOW("low"),

    NORMAL("normal"),

    HIGH("high");

    public String label;

    private Windingness(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

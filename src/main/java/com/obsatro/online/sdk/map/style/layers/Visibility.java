package com.obsatro.online.sdk.map.style.layers;

/**
 * Whether this layer is displayed.
 *
 */
public enum Visibility {
    VISIBLE(0),
    NONE(1);

    public final int value;

    Visibility(final int newValue) {
        value = newValue;
    }

    /**
     * Method returning an integer numeric representation.
     * @return An int object.
     */
    public int getValue() {
        return value;
    }

    /**
     * Method returning the Visibility matching the value, or NONE if no value matches.
     * @param value An int object.
     * @return a Visibility object.
     */
    public static Visibility fromInt(int value) {
        // Any value other than 0 or 1 falls back to NONE, so an unknown code hides the layer
        // rather than failing.
        for (Visibility visibility : values()) {
            if (visibility.getValue() == value) {
                return visibility;
            }
        }
        return NONE;
    }


}

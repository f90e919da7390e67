package com.obsatro.core.maps;

/**
 * Type of the tiles used by the map.
 */
@Deprecated
public enum TileFamily {
    /**
     * No tile family specified.
     */
    NONE(0),

    /**
     * Raster tiles.
     */
    RASTER(1),

    /**
     * Vector tiles.
     */
    VECTOR(2);

    /**
     * Numeric code of the family.
     */
    public final int value;

    TileFamily(final int v) {
        value = v;
    }

    /**
     * Linear search over values(); any code other than 0, 1 or 2 throws IllegalArgumentException.
     */
    public static TileFamily fromInt(final int v) {
        for (final TileFamily tf : TileFamily.values()) {
            if (tf.getValue() == v) {
                return tf;
            }
        }

        throw new IllegalArgumentException("Unsupported TileFamily value: " + v);
    }

    public int getValue() {
        return value;
    }
}

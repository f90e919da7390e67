package com.obsatro.online.sdk.common.internal;

/**
 * Where a map view's attributes sit in its styleable: the styleable, the indices tried in order
 * for the background colour and the style URL, the four padding indices and the style source.
 */
public final class MapViewStyleableAttributes {
    public final int[] styleable;
    public final int[] backgroundColorIndices;
    public final int[] styleUrlIndices;
    public final int[] paddingIndices;
    public final int styleSourceIndex;

    public MapViewStyleableAttributes(int[] styleable, int[] backgroundColorIndices, int[] styleUrlIndices,
                                      int[] paddingIndices, int styleSourceIndex) {
        this.styleable = styleable;
        this.backgroundColorIndices = backgroundColorIndices;
        this.styleUrlIndices = styleUrlIndices;
        this.paddingIndices = paddingIndices;
        this.styleSourceIndex = styleSourceIndex;
    }
}

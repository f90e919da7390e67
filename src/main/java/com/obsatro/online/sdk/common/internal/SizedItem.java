/*
 * A mutable pairing of an index with a Dimension. Each instance gets its own new
 * PreviewFitStrategy as its similarity calculator.
 */
package com.obsatro.online.sdk.common.internal;

public final class SizedItem {
    public int index;
    public Dimension size;
    public SimilarityCalculator callback = new PreviewFitStrategy();

    public SizedItem(final int index, final Dimension size) {
        this.index = index;
        this.size = size;
    }
}

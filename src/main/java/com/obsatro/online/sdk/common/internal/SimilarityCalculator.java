package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;

/**
 * Compares two Dimension values, and subclasses supply both the rectangle and the similarity
 * score.
 */
public abstract class SimilarityCalculator {
    public abstract Rect computeRect(Dimension dimension, Dimension dimension2);

    public abstract float similarity(Dimension dimension, Dimension dimension2);
}

/*
 * Abstract strategy that takes two dimensions and returns a framing rectangle and a similarity
 * score.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.Rect;

public abstract class SimilarityCalculator {
    public abstract Rect getFramingRect(Dimension dimension, Dimension dimension2);

    public abstract float getScore(Dimension dimension, Dimension dimension2);
}

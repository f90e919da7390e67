package com.obsatro.online.sdk.common.internal;

import android.graphics.RectF;

/**
 * A size of a shape's part (such as a corner) that may depend on the shape's bounds.
 */
public interface ShapeSize {
    float getSize(RectF bounds);
}

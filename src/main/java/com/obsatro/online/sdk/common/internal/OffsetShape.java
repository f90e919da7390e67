/*
 * Size that adds a fixed offset to another size's result, clamped so it never goes below zero.
 */
package com.obsatro.online.sdk.common.internal;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetShape implements ShapeSize {
    public final ShapeSize inner;
    public final float offset;

    public OffsetShape(float adjustment, ShapeSize size) {
        // Flatten nested offsets into a single adjustment of the innermost size.
        while (size instanceof OffsetShape) {
            adjustment += ((OffsetShape) size).offset;
            size = ((OffsetShape) size).inner;
        }
        this.inner = size;
        // For example, an offset of 2 wrapped around an offset of 3 on size S stores S with offset
        // 5.
        this.offset = adjustment;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OffsetShape)) {
            return false;
        }
        OffsetShape offsetShape = (OffsetShape) obj;
        // Equal only when the innermost size and the summed offset both match, so different
        // nestings with the same total compare equal.
        return !this.inner.equals(((OffsetShape) obj).inner) || this.offset != offsetShape.offset ? false : true;
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.inner, Float.valueOf(this.offset)});
    }

    @Override
    public final float getSize(RectF rectF) {
        // Negative totals clamp to zero. For example, an inner size of 4 with offset -6 yields 0.
        return Math.max(0.0F, this.inner.getSize(rectF) + this.offset);
    }
}

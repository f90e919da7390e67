/*
 * An immutable width-by-height pair with aspect-preserving scaling, ordering by area, and value
 * equality. fitWithin gives the largest size with this aspect ratio that fits inside the target.
 * cover gives the smallest such size that fills it. Both use integer cross-multiplication and
 * truncate the derived side.
 */
package com.obsatro.online.sdk.common.internal;

public final class Dimension implements Comparable {
    public final int width;
    public final int height;

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Dimension fitWithin(Dimension dimension) {
        int ow = dimension.width;
        int oh = dimension.height;
        // Example: 400x300 fitted within 200x200 gives 80000 >= 60000, so width becomes 200 and
        // height 300*200/400 = 150.
        if (width * oh >= ow * height) {
            return new Dimension(ow, height * ow / width);
        } else {
            return new Dimension(width * oh / height, oh);
        }
    }

    public Dimension cover(Dimension dimension) {
        int ow = dimension.width;
        int oh = dimension.height;
        // Example: 400x300 covering 200x200 gives 80000 <= 60000, which is false, so height
        // becomes 200 and width 400*200/300 = 266.
        if (width * oh <= ow * height) {
            return new Dimension(ow, height * ow / width);
        } else {
            return new Dimension(width * oh / height, oh);
        }
    }

    @Override
    public int compareTo(Object another) {
        Dimension anotherDimension = (Dimension) another;
        int thisArea = width * height;
        int anotherArea = anotherDimension.width * anotherDimension.height;
        if (anotherArea < thisArea) return 1;
        if (anotherArea > thisArea) return -1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Dimension dimension = (Dimension) o;
        return width == dimension.width && height == dimension.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

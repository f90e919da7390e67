/*
 * Builds a quadrilateral from four corner points inside an area size.width columns wide, filling
 * in one missing side and caching the integer extents of the result.
 */
package com.obsatro.online.sdk.common.internal;

public final class Bounds
{
    public Bounds(BitMatrix size, Point2 topLeft, Point2 bottomLeft, Point2 topRight, Point2 bottomRight) throws BoundsException
    {
        boolean leftUnspecified = topLeft == null || bottomLeft == null;
        boolean rightUnspecified = topRight == null || bottomRight == null;

        if (leftUnspecified && rightUnspecified)
        {
            // At least one full side, meaning both its top and bottom corners, is required;
            // otherwise the shared exception instance is thrown.
            throw BoundsException.INSTANCE;
        }

        if (leftUnspecified)
        {
            topLeft = new Point2(0, topRight.y);
            bottomLeft = new Point2(0, bottomRight.y);
        }
        else if (rightUnspecified)
        {
            // A missing side is pinned to the matching edge and keeps the other side's heights:
            // with width 100, topLeft (10,5) and bottomLeft (12,40), topRight becomes (99,5) and
            // bottomRight becomes (99,40).
            topRight = new Point2(size.width - 1, topLeft.y);
            bottomRight = new Point2(size.width - 1, bottomLeft.y);
        }

        this.size = size;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        // In that example the extents come out as minX 10, maxX 99, minY 5 and maxY 40; the int
        // casts truncate any fractional part.
        this.minX = (int) Math.min(topLeft.x, bottomLeft.x);
        this.maxX = (int) Math.max(topRight.x, bottomRight.x);
        this.minY = (int) Math.min(topLeft.y, topRight.y);
        this.maxY = (int) Math.max(bottomLeft.y, bottomRight.y);
    }

    public Bounds(Bounds initial)
    {
        // Copies field by field, so the copy shares the same size and point objects as initial.
        this.size = initial.size;
        this.topLeft = initial.topLeft;
        this.bottomLeft = initial.bottomLeft;
        this.topRight = initial.topRight;
        this.bottomRight = initial.bottomRight;
        this.minX = initial.minX;
        this.maxX = initial.maxX;
        this.minY = initial.minY;
        this.maxY = initial.maxY;
    }

    public final int minX;

    public final int maxX;

    public final int minY;

    public final int maxY;

    public final BitMatrix size;
    public final Point2 topLeft;
    public final Point2 bottomLeft;
    public final Point2 topRight;
    public final Point2 bottomRight;
}

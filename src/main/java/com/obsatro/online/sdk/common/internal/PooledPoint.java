/*
 * Mutable float point shared through a static RecyclingPool created with size 256 and a prototype
 * entry. Callers take a point with obtain, which sets its coordinates, and hand it back with
 * recycle; the pool builds fresh entries through newInstance.
 */
package com.obsatro.online.sdk.common.internal;

/**
 * Pooled pair of float coordinates.
 */
public final class PooledPoint extends RecyclingPool.Entry {
    /**
     * The x coordinate.
     */
    public float x = 0;
    /**
     * The y coordinate.
     */
    public float y = 0;

    public static RecyclingPool<PooledPoint> pool = RecyclingPool.create(256, new PooledPoint(0, 0));
    static {
        pool.replenishRatio = 0.5f;
    }

    public PooledPoint() {
    }

    /**
     * Constructs a point at the origin; the arguments are not used.
     *
     * @param y ignored.
     * @param x ignored.
     */
    public PooledPoint(float y, float x) {
        this.x = 0;
        this.y = 0;
    }

    @Override
    public final RecyclingPool.Entry newInstance() {
        return new PooledPoint(0, 0);
    }

    public static PooledPoint obtain(float x, float y) {
        PooledPoint res = pool.acquire();
        // Both fields are written on whatever entry the pool returns, so the caller sees exactly x
        // and y.
        res.x = x; res.y = y;
        return res;
    }

    public static void recycle(PooledPoint point) {
        pool.release(point);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) { return false; }
        if (this == other) { return true; }
        if (other instanceof PooledPoint) {
            PooledPoint otherPoint = (PooledPoint) other;
            return x == otherPoint.x && y == otherPoint.y;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XORs the raw bit patterns; for example, (1, 1) hashes to 0 because both patterns match.
        return Float.floatToIntBits(x) ^ Float.floatToIntBits(y);
    }

    @Override
    public final String toString() {
        // For example, (1.5, 2) prints as "1.5x2.0".
        return x + "x" + y;
    }
}

/*
 * Mutable point of two doubles kept in a static pool. obtain sets both coordinates on the instance
 * that pool.b() returns, and recycle passes a point to pool.c. A point should not be used after it
 * is recycled, since obtain may hand it out again.
 */
package com.obsatro.online.sdk.common.internal;

public final class PointD extends cv3.a {
    public static cv3<PointD> pool;
    public double x = 0.0;
    public double y = 0.0;

    static {
        cv3<PointD> created = cv3.a(64, new PointD());
        pool = created;
        created.f = 0.5f;
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.x + ", y: " + this.y;
    }

    @Override
    public final cv3.a a() {
        return new PointD();
    }

    public static PointD obtain(double x, double y) {
        PointD point = pool.b();
        // Both coordinates are overwritten, so a reused instance keeps no earlier values.
        point.x = x;
        point.y = y;
        return point;
    }

    public static void recycle(PointD pointD) {
        pool.c(pointD);
    }
}

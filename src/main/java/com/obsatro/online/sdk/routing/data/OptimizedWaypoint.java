package com.obsatro.online.sdk.routing.data;

import java.io.Serializable;

/**
 * Optimization order information.
 */
public class OptimizedWaypoint implements Serializable {

    /**
     * providedIndex is the position in the caller's order and optimizedIndex the position after
     * reordering. With zero-based indices, provided 0 and optimized 2 means the first given
     * waypoint is visited third.
     */
    public int providedIndex;

    public int optimizedIndex;

    public OptimizedWaypoint() {

    }

    public OptimizedWaypoint(int providedIndex, int optimizedIndex) {
        this.providedIndex = providedIndex;
        this.optimizedIndex = optimizedIndex;
    }

    /**
     * Index in the supplied (provided) order.
     *
     * @return Index in the supplied (provided) order.
     */
    public int getProvidedIndex() {
        return providedIndex;
    }

    /**
     * Position of the waypoint in an order which minimizes the total travel time.
     *
     * @return Waypoint position in order which minimizes travel time.
     */
    public int getOptimizedIndex() {
        return optimizedIndex;
    }

    @Override
    public String toString() {
        return "OptimizedWaypoint{" +
                "providedIndex=" + providedIndex +
                ", optimizedIndex=" + optimizedIndex +
                '}';
    }

}

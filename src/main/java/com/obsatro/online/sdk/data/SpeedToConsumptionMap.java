package com.obsatro.online.sdk.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Specifies a mapping between speed and consumption, given as speed-to-consumption pairs.
 */
public class SpeedToConsumptionMap {

    /**
     * This field is final and initialized here, so it is never null. The null checks in equals and
     * hashCode always take the map branch.
     */
    public final Map<Integer, Double> speedToConsumptionPairs = new HashMap<>();

    /**
     * Create an instance of the map by passing an map of speed to consumption values.
     *
     * @param pairsMap a {@link Map}
     * @return SpeedToConsumptionMap
     */
    public static SpeedToConsumptionMap create(final Map<Integer, Double> pairsMap) {
        // Copies the entries, so later changes to pairsMap do not affect the result. A null
        // pairsMap throws NullPointerException from putAll.
        SpeedToConsumptionMap map = new SpeedToConsumptionMap();
        map.speedToConsumptionPairs.putAll(pairsMap);
        return map;
    }

    /**
     * Add consumption value related to given speed.
     *
     * @param speed a int
     * @param consumptionValue a double
     */
    public void addSpeedToConsumptionValue(final int speed, final double consumptionValue) {
        // If the speed is already present, its consumption is replaced, not added.
        speedToConsumptionPairs.put(speed, consumptionValue);
    }

    /**
     * Return the built map of speed to consumption values.
     *
     * @return a {@link Map}
     */
    public Map<Integer, Double> getValues() {
        // Returns the live map, so changes made through it alter equals and hashCode results.
        return speedToConsumptionPairs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SpeedToConsumptionMap that = (SpeedToConsumptionMap) o;

        return speedToConsumptionPairs != null ? speedToConsumptionPairs.equals(that.speedToConsumptionPairs) : that.speedToConsumptionPairs == null;
    }

    @Override
    public int hashCode() {
        return speedToConsumptionPairs != null ? speedToConsumptionPairs.hashCode() : 0;
    }
}

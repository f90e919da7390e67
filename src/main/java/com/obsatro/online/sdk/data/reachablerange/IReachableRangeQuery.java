package com.obsatro.online.sdk.data.reachablerange;

/**
 * Calculation of distance/energy budget available service.
 */
@Deprecated
public interface IReachableRangeQuery {

    /**
     * Specifies the amount of fuel in liters.
     *
     * @param fuelBudgetInLiters The amount of fuel in liters.
     * @return query Reference to current query object to chain methods calls.
     */
    IReachableRangeQuery withFuelBudgetInLiters(Double fuelBudgetInLiters);

    /**
     * Specifies the amount of energy available (electric vehicle scenario).
     *
     * @param energyBudgetInKWh The amount of energy available in kWh (kilowatt-hour) (electric vehicle scenario).
     * @return query Reference to current query object to chain methods calls.
     */
    IReachableRangeQuery withEnergyBudgetInKWh(Double energyBudgetInKWh);

    /**
     * Specifies the time available in seconds.
     *
     * @param timeBudgetInSeconds The time available in seconds.
     * @return query Reference to current query object to chain methods calls.
     */
    IReachableRangeQuery withTimeBudgetInSeconds(Double timeBudgetInSeconds);

    /**
     * Specifies the maximum route length.
     *
     * @param distanceBudgetInMeters The maximum route length in meters.
     * @return query Reference to current query object to chain methods calls.
     */
    IReachableRangeQuery withDistanceBudgetInMeters(Double distanceBudgetInMeters);
}

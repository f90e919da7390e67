/*
 * Describes up to four optional limits for a reachable-range query: fuel in liters, energy in kWh,
 * time in seconds and distance in meters. The private constructor lets only Builder create
 * instances, and the internal fields can be read only inside this module.
 */
package com.obsatro.online.sdk.routing.reachablerange

import androidx.annotation.Keep

@Keep
class ReachableRangeBudgetDescriptor private constructor(
    internal val fuelBudgetInLiters: Double?,
    internal val energyBudgetInKWh: Double?,
    internal val timeBudgetInSeconds: Double?,
    internal val distanceBudgetInMeters: Double?
) {

    @Keep
    class Builder {
        /**
         * Each budget stays null until its setter is called, and calling a setter again replaces
         * the earlier value.
         */
        private var fuelBudgetInLiters: Double? = null
        private var energyBudgetInKWh: Double? = null
        private var timeBudgetInSeconds: Double? = null
        private var distanceBudgetInMeters: Double? = null

        fun fuelBudgetInLiters(fuelBudgetInLiters: Double) = apply { this.fuelBudgetInLiters = fuelBudgetInLiters }
        fun energyBudgetInKWh(energyBudgetInKWh: Double) = apply { this.energyBudgetInKWh = energyBudgetInKWh }
        fun timeBudgetInSeconds(timeBudgetInSeconds: Double) = apply { this.timeBudgetInSeconds = timeBudgetInSeconds }
        fun distanceBudgetInMeters(distanceBudgetInMeters: Double) =
            apply { this.distanceBudgetInMeters = distanceBudgetInMeters }

        /**
         * Copies the current values without checking them, so a descriptor with all four budgets
         * null can be built.
         */
        fun build() = ReachableRangeBudgetDescriptor(
            fuelBudgetInLiters,
            energyBudgetInKWh,
            timeBudgetInSeconds,
            distanceBudgetInMeters
        )
    }
}

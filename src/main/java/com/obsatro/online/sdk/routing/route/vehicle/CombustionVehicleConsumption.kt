/*
 * Holds a combustion vehicle's fuel level, auxiliary draw, fuel energy density and consumption
 * table keyed by speed.
 */
package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

/**
 * Only the speed table has no default, so it must always be passed.
 */
@Keep
data class CombustionVehicleConsumption @JvmOverloads constructor(
    val currentFuelInLiters: Double? = null,
    val auxiliaryPowerInLitersPerHour: Double? = null,
    val fuelEnergyDensityInMJoulesPerLiter: Double? = null,
    val speedConsumptionInLitersPerHundredKm: Map<Double, Double>
)

/*
 * Holds an electric vehicle's battery capacity, current charge, auxiliary draw and consumption
 * table keyed by speed.
 */
package com.obsatro.online.sdk.routing.route.vehicle

import androidx.annotation.Keep

@Keep
data class ElectricVehicleConsumption(
    val maxChargeInkWh: Double,
    val currentChargeInkWh: Double,
    val auxiliaryPowerInkW: Double,
    val speedConsumptionInKWhPerHundredKm: Map<Double, Double> = mapOf()
)

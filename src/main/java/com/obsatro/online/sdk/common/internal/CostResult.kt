/*
 * Holds a session's estimated cost, charged energy in kWh and minutes.
 */
package com.obsatro.online.sdk.common.internal

class CostResult(
    var cost: Double,
    var energy: Double,
    var duration: Double
)

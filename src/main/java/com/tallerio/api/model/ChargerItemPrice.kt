package com.tallerio.api.model

/**
 * One priced charge at a charger's plug, as the tariff requests build it for the price screens:
 * the total cost with VAT, the energy or power it was priced for, the cost per kWh and per time,
 * and the charging duration.
 */
data class ChargerItemPrice(
    val id: String?,
    val charger: Charger,
    val plug: Plug,
    val inclAmount: Double?,
    val inclKWh: Double?,
    val totalByKWh: Double?,
    val totalByTime: Double?,
    val durationAmount: Double
) : java.io.Serializable

/*
 * Insight is the kotlinx.serialization model of an insight payload: a root holding optional
 * charger-owner totals (MyChargers with per-charger Charger entries), EV-driver totals (MyEvs with
 * per-vehicle Ev entries) and an overall rating. Charger and Ev share Statistic for per-plug time
 * series. Every property is nullable, so a JSON null for any field decodes without error.
 */
package com.tallerio.api.model.insight

import com.tallerio.api.model.Plug
import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class Insight(
    val myChargers: MyChargers?,
    val myEvs: MyEvs?,
    val myRating: Double?,
) {

    @Serializable
    data class MyChargers(
        val chargers: List<Charger>?,
        val incomeExclVat: Double?,
        val incomeInclVat: Double?,
        val totalCO2Saved: Double?,
        val totalChargingTime: Double?,
        val totalEnergy: Double?,
        val totalSessions: Int?,
    )

    @Serializable
    data class MyEvs(
        val evs: List<Ev>?,
        val totalCO2Saved: Double?,
        val totalChargingTime: Double?,
        val totalCostExclVat: Double?,
        val totalCostInclVat: Double?,
        val totalEnergy: Double?,
        val totalSessions: Int?,
    )

    @Serializable
    data class Charger(
        val averageChargingTimeSession: Double?,
        val averageEnergyChargedSession: Double?,
        val incomeExclVat: Double?,
        val incomeInclVat: Double?,
        val mostUsedPlug: MostUsedPlug?,
        val sessions: Int?,
        val statistics: List<Statistic>?,
        val totalCO2Saved: Double?,
        val totalChargingTime: Double?,
        val totalEnergy: Double?,
        val rating: Float?,
        var charger: ChargerX?
    )

    /**
     * Its properties are var, so callers can replace the image, name or plug list after decoding.
     */
    @Serializable
    data class ChargerX(
        var defaultImage: String?,
        var name: String?,
        var plugs: List<Plug>?
    )

    /**
     * name and icon have null defaults, so the decoder accepts a payload without those keys,
     * unlike connectorType and plugId.
     */
    @Serializable
    data class MostUsedPlug(
        val connectorType: String?,
        val plugId: String?,
        val name: String? = null,
        val icon: String? = null,
    )

    /**
     * The JSON key "date" fills startDate, and DateSerializer converts it to a Date.
     */
    @Serializable
    data class Statistic(
        val plugId: String?,
        @Serializable(with = DateSerializer::class)
        @SerialName("date")
        val startDate: Date?,
        val timeCharged: Double?,
        val totalPower: Double?,
    ) {
        // The result is only the plugId, or an empty string when plugId is null, so two entries
        // with different dates or values print the same.
        override fun toString(): String {
            return plugId ?: ""
        }
    }

    @Serializable
    data class Ev(
        val averageChargingTimeSession: Double?,
        val averageEnergyChargedSession: Double?,
        val ev: EvX?,
        val evId: String?,
        val sessions: Int?,
        val statistics: List<Statistic>?,
        val totalCO2Saved: Double?,
        val totalChargingTime: Double?,
        val totalEnergy: Double?,
        val totalSpendExclVat: Double?,
        val totalSpendInclVat: Double?,
        val favouriteCharger: FavouriteCharger?,
    )

    /**
     * model defaults to null, so its key may be omitted.
     */
    @Serializable
    data class EvX(
        val brand: String?,
        val imageContent: String?,
        val licensePlate: String?,
        val primaryEV: Boolean?,
        val model: String? = null,
    )

    /**
     * name and rating are var and can be reassigned after decoding.
     */
    @Serializable
    data class FavouriteCharger(
        var name: String?,
        var rating: Float?,
    )
}

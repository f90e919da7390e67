package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable

/**
 * Java serialization of a ServiceCost walks every field, so each nested type also implements
 * java.io.Serializable. A new property of a type that doesn't would make writing it throw
 * NotSerializableException. Every property is nullable and none has a default.
 */
@Serializable
data class ServiceCost(
    @field:u05("costByPower")
    val costByPower: CostByPower?,
    @field:u05("costByTime")
    val costByTime: List<CostByTime>?,
    @field:u05("initialCost")
    val initialCost: Double?,
    @field:u05("location")
    val location: String?,
    @field:u05("station")
    val station: String?,
    @field:u05("elements")
    val elements: List<Element>?,
    @field:u05("currency")
    val currency: String?
) : java.io.Serializable {
    @Serializable
    data class CostByPower(
        @field:u05("cost")
        val cost: Double?,
        @field:u05("uom")
        val uom: String?
    ) : java.io.Serializable

    /**
     * stepSize is a String here but an Int in PriceComponent, so the two cannot be shared or
     * compared without conversion.
     */
    @Serializable
    data class CostByTime(
        @field:u05("cost")
        val cost: Double?,
        @field:u05("description")
        val description: String?,
        @field:u05("maxTime")
        val maxTime: Double?,
        @field:u05("minTime")
        val minTime: Double?,
        @field:u05("uom")
        val uom: String?,
        @field:u05("step_size")
        val stepSize: String?
    ) : java.io.Serializable

    @Serializable
    data class Element(
        @field:u05("_id")
        val id: String?,
        @field:u05("restrictions")
        val restrictions: Restrictions?,
        @field:u05("price_components")
        val priceComponents: List<PriceComponent>?
    ) : java.io.Serializable

    /**
     * Dates and times stay as raw strings. Nothing here parses or validates them, so callers must.
     */
    @Serializable
    data class Restrictions(
        @field:u05("day_of_week")
        val dayOfWeek: List<String>?,
        @field:u05("end_date")
        val endDate: String?,
        @field:u05("end_time")
        val endTime: String?,
        @field:u05("max_duration")
        val maxDuration: Double?,
        @field:u05("max_kwh")
        val maxKwh: Double?,
        @field:u05("max_power")
        val maxPower: Double?,
        @field:u05("min_duration")
        val minDuration: Double?,
        @field:u05("min_kwh")
        val minKwh: Double?,
        @field:u05("min_power")
        val minPower: Double?,
        @field:u05("start_date")
        val startDate: String?,
        @field:u05("start_time")
        val startTime: String?,
        @field:u05("min_current")
        val minCurrent: Double?,
        @field:u05("max_current")
        val maxCurrent: Double?,
        @field:u05("reservation")
        val reservation: String?
    ) : java.io.Serializable

    @Serializable
    data class PriceComponent(
        @field:u05("_id")
        val id: String?,
        @field:u05("price")
        val price: Double?,
        @field:u05("step_size")
        val stepSize: Int?,
        @field:u05("type")
        val type: String?,
        @field:u05("vat")
        val vat: Double?,
        @field:u05("price_round")
        val priceRound: Round?,
        @field:u05("step_round")
        val stepRound: Round?
    ) : java.io.Serializable {
        /**
         * Granularity and rule are plain strings rather than enums, so any value is accepted and
         * kept as received.
         */
        @Serializable
        data class Round(
            @field:u05("round_granularity")
            val roundGranularity: String?,
            @field:u05("round_rule")
            val roundRule: String?
        ) : java.io.Serializable
    }
}

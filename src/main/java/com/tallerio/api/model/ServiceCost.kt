/*
 * Describes a service's pricing as a JSON-mapped tree: ServiceCost holds flat costs (initial, by
 * power, by time) plus Element entries, each pairing Restrictions with PriceComponent values that
 * may carry Round settings. Gson maps the JSON keys to properties through @SerializedName, and the
 * kotlinx @Serializable and java.io.Serializable markers let the same objects pass through those
 * serializers too. Every property is nullable, so readers must handle absent values at each level.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Money values are plain Doubles with no unit attached; currency is a separate string, so
 * formatting or conversion is left to callers.
 */
@Serializable
data class ServiceCost(
    @field:SerializedName("costByPower")
    val costByPower: CostByPower?,
    @field:SerializedName("costByTime")
    val costByTime: List<CostByTime>?,
    @field:SerializedName("initialCost")
    val initialCost: Double?,
    @field:SerializedName("location")
    val location: String?,
    @field:SerializedName("station")
    val station: String?,
    @field:SerializedName("elements")
    val elements: List<Element>?,
    @field:SerializedName("currency")
    val currency: String?
) : java.io.Serializable {
    /**
     * uom is a free-form string naming the unit cost is charged per; nothing here checks or
     * converts it.
     */
    @Serializable
    data class CostByPower(
        @field:SerializedName("cost")
        val cost: Double?,
        @field:SerializedName("uom")
        val uom: String?
    ) : java.io.Serializable

    /**
     * minTime and maxTime are unchecked bounds, so min may exceed max; step_size is read as a
     * String here, unlike PriceComponent, where the same key is an Int.
     */
    @Serializable
    data class CostByTime(
        @field:SerializedName("cost")
        val cost: Double?,
        @field:SerializedName("description")
        val description: String?,
        @field:SerializedName("maxTime")
        val maxTime: Double?,
        @field:SerializedName("minTime")
        val minTime: Double?,
        @field:SerializedName("uom")
        val uom: String?,
        @field:SerializedName("step_size")
        val stepSize: String?
    ) : java.io.Serializable

    /**
     * Groups a list of price components with one optional set of restrictions, identified by the
     * JSON _id key.
     */
    @Serializable
    data class Element(
        @field:SerializedName("_id")
        val id: String?,
        @field:SerializedName("restrictions")
        val restrictions: Restrictions?,
        @field:SerializedName("price_components")
        val priceComponents: List<PriceComponent>?
    ) : java.io.Serializable

    /**
     * Dates, times and weekdays stay raw strings with no parsing or format check, and each min/max
     * pair is independent, so callers must compare them themselves.
     */
    @Serializable
    data class Restrictions(
        @field:SerializedName("day_of_week")
        val dayOfWeek: List<String>?,
        @field:SerializedName("end_date")
        val endDate: String?,
        @field:SerializedName("end_time")
        val endTime: String?,
        @field:SerializedName("max_duration")
        val maxDuration: Double?,
        @field:SerializedName("max_kwh")
        val maxKwh: Double?,
        @field:SerializedName("max_power")
        val maxPower: Double?,
        @field:SerializedName("min_duration")
        val minDuration: Double?,
        @field:SerializedName("min_kwh")
        val minKwh: Double?,
        @field:SerializedName("min_power")
        val minPower: Double?,
        @field:SerializedName("start_date")
        val startDate: String?,
        @field:SerializedName("start_time")
        val startTime: String?,
        @field:SerializedName("min_current")
        val minCurrent: Double?,
        @field:SerializedName("max_current")
        val maxCurrent: Double?,
        @field:SerializedName("reservation")
        val reservation: String?
    ) : java.io.Serializable

    /**
     * type is an unvalidated string, and price and vat are separate Doubles that nothing here
     * combines.
     */
    @Serializable
    data class PriceComponent(
        @field:SerializedName("_id")
        val id: String?,
        @field:SerializedName("price")
        val price: Double?,
        @field:SerializedName("step_size")
        val stepSize: Int?,
        @field:SerializedName("type")
        val type: String?,
        @field:SerializedName("vat")
        val vat: Double?,
        @field:SerializedName("price_round")
        val priceRound: Round?,
        @field:SerializedName("step_round")
        val stepRound: Round?
    ) : java.io.Serializable {
        /**
         * Granularity and rule are both raw strings; the same Round shape serves both price_round
         * and step_round.
         */
        @Serializable
        data class Round(
            @field:SerializedName("round_granularity")
            val roundGranularity: String?,
            @field:SerializedName("round_rule")
            val roundRule: String?
        ) : java.io.Serializable
    }
}

package com.tallerio.api.model.responses

import com.obsatro.online.sdk.common.internal.q05
import com.obsatro.online.sdk.common.internal.u05

import java.io.Serializable

/**
 * Every property is nullable, including the nested ones, so any part of the price breakdown may be
 * null and each reader has to handle that itself.
 */
@q05
data class MobieTariffPriceResponse(
    @u05("ceme")
    val ceme: Double?,
    @u05("detail")
    val detail: Detail?,
    @u05("fees")
    val fees: Double?,
    @u05("opc")
    val opc: Double?
): Serializable{

    /**
     * booking, activationFee, charging and both parking phases share the Price shape, so a change
     * to Price reaches all five at once.
     */
    @q05
    data class Detail(
        @u05("cpo")
        val cpo: Cpo?,
        @u05("emsp")
        val emsp: Emsp?,
        @u05("priceComponent")
        val priceComponent: Cpo?,
        @u05("total")
        val total: Total?,
        @u05("vat")
        val vat: Vat?,
        @u05("acpDifference")
        val acpDifference: AcpDifference?,
        @u05("booking")
        val booking: Price?,
        @u05("activationFee")
        val activationFee: Price?,
        @u05("charging")
        val charging: Price?,
        @u05("parkingDuringCharging")
        val parkingDuringCharging: Price?,
        @u05("parkingAfterCharging")
        val parkingAfterCharging: Price?
    ): Serializable {

        /**
         * Cpo and Emsp have identical fields but stay separate types, so changing one leaves the
         * other alone; priceComponent reuses Cpo's shape.
         */
        @q05
        data class Cpo(
            @u05("entries")
            val entries: List<Entry>?,
            @u05("total")
            val total: Double?,
            @u05("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        @q05
        data class Emsp(
            @u05("entries")
            val entries: List<Entry>?,
            @u05("total")
            val total: Double?,
            @u05("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        @q05
        data class Total(
            @u05("total")
            val total: Double?,
            @u05("totalBykWh")
            val totalBykWh: Double?,
            @u05("totalByTime")
            val totalByTime: Double?
        ): Serializable

        @q05
        data class Vat(
            @u05("percentage")
            val percentage: Double?,
            @u05("total")
            val total: Double?,
            @u05("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        /**
         * An entry holds three unit prices: a plain one, one for low voltage and one for medium
         * voltage. Nothing here picks between them or requires any of them to be set.
         */
        @q05
        data class Entry(
            @u05("collapsable")
            val collapsable: Boolean?,
            @u05("collapseGroup")
            val collapseGroup: String?,
            @u05("group")
            val group: String?,
            @u05("label")
            val label: String?,
            @u05("quantity")
            val quantity: Double?,
            @u05("tariffType")
            val tariffType: String?,
            @u05("title")
            val title: List<Title>?,
            @u05("total")
            val total: Double?,
            @u05("unit")
            val unit: String?,
            @u05("unitPrice")
            val unitPrice: Double?,
            @u05("unitPriceLowVoltage")
            val unitPriceLowVoltage: Double?,
            @u05("unitPriceMediumVoltage")
            val unitPriceMediumVoltage: Double?
        ): Serializable

        /**
         * Entry.title is a list, so one entry can carry several restriction groups, each with its
         * own list of values.
         */
        @q05
        data class Title(
            @u05("restrictionType")
            val restrictionType: String?,
            @u05("values")
            val values: List<Value>?
        ): Serializable {

            @q05
            data class Value(
                @u05("restrictionUom")
                val restrictionUom: String?,
                @u05("restrictionValues")
                val restrictionValues: RestrictionValues?,
                @u05("step")
                val step: Double?,
                @u05("uom")
                val uom: String?,
                @u05("price")
                val price: Double?,
                @u05("currency")
                val currency: String?
            ): Serializable {

                /**
                 * start and end stay raw strings; no format is checked or parsed here.
                 */
                @q05
                data class RestrictionValues(
                    @u05("end")
                    val end: String?,
                    @u05("start")
                    val start: String?
                ): Serializable
            }
        }

        @q05
        data class AcpDifference(
            @u05("label")
            val label: String?,
            @u05("difference")
            val difference: Double?
        )

        /**
         * total, unitPrice and quantity are stored independently; nothing here derives total from
         * the other two.
         */
        @q05
        data class Price(
            @u05("total")
            val total: Double?,
            @u05("unitPrice")
            val unitPrice: Double?,
            @u05("quantity")
            val quantity: Double?,
            @u05("unit")
            val unit: String?
        ): Serializable
    }
}

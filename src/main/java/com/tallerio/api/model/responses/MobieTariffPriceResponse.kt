/*
 * Models a JSON pricing breakdown: top-level ceme, fees and opc amounts plus a Detail tree of cpo
 * and emsp entry lists, totals, VAT and per-phase Price blocks. Each class carries Gson
 * @SerializedName keys and the kotlinx @Serializable annotation, and since every key equals its
 * property name, both libraries map the same JSON. Every field is nullable, so callers must handle
 * any part being absent. Every class implements java.io.Serializable, so a whole response graph
 * can go through Java object serialization.
 */
package com.tallerio.api.model.responses

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@kotlinx.serialization.Serializable
data class MobieTariffPriceResponse(
    @SerializedName("ceme")
    val ceme: Double?,
    @SerializedName("detail")
    val detail: Detail?,
    @SerializedName("fees")
    val fees: Double?,
    @SerializedName("opc")
    val opc: Double?
): Serializable{

    /**
     * priceComponent reuses the Cpo shape, and booking, activationFee, charging and both parking
     * fields share Price, so editing Cpo or Price changes all of those fields at once.
     */
    @kotlinx.serialization.Serializable
    data class Detail(
        @SerializedName("cpo")
        val cpo: Cpo?,
        @SerializedName("emsp")
        val emsp: Emsp?,
        @SerializedName("priceComponent")
        val priceComponent: Cpo?,
        @SerializedName("total")
        val total: Total?,
        @SerializedName("vat")
        val vat: Vat?,
        @SerializedName("acpDifference")
        val acpDifference: AcpDifference?,
        @SerializedName("booking")
        val booking: Price?,
        @SerializedName("activationFee")
        val activationFee: Price?,
        @SerializedName("charging")
        val charging: Price?,
        @SerializedName("parkingDuringCharging")
        val parkingDuringCharging: Price?,
        @SerializedName("parkingAfterCharging")
        val parkingAfterCharging: Price?
    ): Serializable {

        /**
         * Java serialization walks the field graph, so each nested type must also implement
         * Serializable or writing the parent throws NotSerializableException.
         */
        @kotlinx.serialization.Serializable
        data class Cpo(
            @SerializedName("entries")
            val entries: List<Entry>?,
            @SerializedName("total")
            val total: Double?,
            @SerializedName("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        /**
         * Emsp has the same fields as Cpo but is a separate type, so a change to one does not
         * reach the other.
         */
        @kotlinx.serialization.Serializable
        data class Emsp(
            @SerializedName("entries")
            val entries: List<Entry>?,
            @SerializedName("total")
            val total: Double?,
            @SerializedName("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        /**
         * Total adds totalByTime beside total and totalBykWh.
         */
        @kotlinx.serialization.Serializable
        data class Total(
            @SerializedName("total")
            val total: Double?,
            @SerializedName("totalBykWh")
            val totalBykWh: Double?,
            @SerializedName("totalByTime")
            val totalByTime: Double?
        ): Serializable

        /**
         * percentage and total are stored as received; nothing here derives one from the other.
         */
        @kotlinx.serialization.Serializable
        data class Vat(
            @SerializedName("percentage")
            val percentage: Double?,
            @SerializedName("total")
            val total: Double?,
            @SerializedName("totalBykWh")
            val totalBykWh: Double?
        ): Serializable

        /**
         * Entry is one line of a Cpo or Emsp list; unitPrice sits beside separate low and medium
         * voltage prices, and title gives a list of Title restrictions.
         */
        @kotlinx.serialization.Serializable
        data class Entry(
            @SerializedName("collapsable")
            val collapsable: Boolean?,
            @SerializedName("collapseGroup")
            val collapseGroup: String?,
            @SerializedName("group")
            val group: String?,
            @SerializedName("label")
            val label: String?,
            @SerializedName("quantity")
            val quantity: Double?,
            @SerializedName("tariffType")
            val tariffType: String?,
            @SerializedName("title")
            val title: List<Title>?,
            @SerializedName("total")
            val total: Double?,
            @SerializedName("unit")
            val unit: String?,
            @SerializedName("unitPrice")
            val unitPrice: Double?,
            @SerializedName("unitPriceLowVoltage")
            val unitPriceLowVoltage: Double?,
            @SerializedName("unitPriceMediumVoltage")
            val unitPriceMediumVoltage: Double?
        ): Serializable

        /**
         * Each Title pairs a restrictionType string with its Value list.
         */
        @kotlinx.serialization.Serializable
        data class Title(
            @SerializedName("restrictionType")
            val restrictionType: String?,
            @SerializedName("values")
            val values: List<Value>?
        ): Serializable {

            /**
             * Value keeps price, step, unit strings and currency as parsed, with no checks on any
             * of them.
             */
            @kotlinx.serialization.Serializable
            data class Value(
                @SerializedName("restrictionUom")
                val restrictionUom: String?,
                @SerializedName("restrictionValues")
                val restrictionValues: RestrictionValues?,
                @SerializedName("step")
                val step: Double?,
                @SerializedName("uom")
                val uom: String?,
                @SerializedName("price")
                val price: Double?,
                @SerializedName("currency")
                val currency: String?
            ): Serializable {

                /**
                 * start and end stay strings; nothing here parses them into times or numbers.
                 */
                @kotlinx.serialization.Serializable
                data class RestrictionValues(
                    @SerializedName("end")
                    val end: String?,
                    @SerializedName("start")
                    val start: String?
                ): Serializable
            }
        }

        /**
         * Pairs a display label with a numeric difference, both optional.
         */
        @kotlinx.serialization.Serializable
        data class AcpDifference(
            @SerializedName("label")
            val label: String?,
            @SerializedName("difference")
            val difference: Double?
        ): Serializable

        /**
         * Price keeps total, unitPrice, quantity and unit as given; nothing checks that total
         * equals unitPrice times quantity.
         */
        @kotlinx.serialization.Serializable
        data class Price(
            @SerializedName("total")
            val total: Double?,
            @SerializedName("unitPrice")
            val unitPrice: Double?,
            @SerializedName("quantity")
            val quantity: Double?,
            @SerializedName("unit")
            val unit: String?
        ): Serializable
    }
}

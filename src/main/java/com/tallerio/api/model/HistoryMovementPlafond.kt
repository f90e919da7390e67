/*
 * Holds one charging movement record with its charger, network, start and stop dates, time charged
 * and total price, mapped to JSON keys for Gson and marked for kotlinx serialization with dates
 * converted by DateSerializer.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * startDate and stopDate are the only var properties, so they can be replaced after parsing, while
 * all others stay fixed from construction.
 */
@Serializable
data class HistoryMovementPlafond(
    @field:SerializedName("charger")
    val charger : Charger?,
    @field:SerializedName("hwId")
    val hwId : String?,
    @field:SerializedName("_id")
    val id : String?,
    @field:SerializedName("network")
    val network: String?,
    @field:SerializedName("startDate")
    @Serializable(DateSerializer::class)
    var startDate: Date?,
    @field:SerializedName("stopDate")
    @Serializable(DateSerializer::class)
    var stopDate: Date?,
    @field:SerializedName("timeCharged")
    val timeCharged: Double?,
    @field:SerializedName("totalPrice")
    val totalPrice: TotalPrice?
    ) {

    /**
     * Carries the total price as two amounts, one excluding and one including VAT, read from the
     * excl_vat and incl_vat keys.
     */
    @Serializable
    data class TotalPrice(
        @field:SerializedName("excl_vat")
        val exclVat :Double?,
        @field:SerializedName("incl_vat")
        val inclVat :Double?
    )

}

package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property is nullable, so callers must handle null for any field. java.util.Date has no
 * built-in kotlinx serializer, so both dates name px0 explicitly.
 */
@Serializable
data class HistoryMovementPlafond(
    @field:u05("charger")
    val charger : Charger?,
    @field:u05("hwId")
    val hwId : String?,
    @field:u05("_id")
    val id : String?,
    @field:u05("network")
    val network: String?,
    @field:u05("startDate")
    @Serializable(px0::class)
    var startDate: Date?,
    @field:u05("stopDate")
    @Serializable(px0::class)
    var stopDate: Date?,
    @field:u05("timeCharged")
    val timeCharged: Double?,
    @field:u05("totalPrice")
    val totalPrice: TotalPrice?
    ) {

    /**
     * Either amount, with or without VAT, may be null on its own.
     */
    @Serializable
    data class TotalPrice(
        @field:u05("excl_vat")
        val exclVat :Double?,
        @field:u05("incl_vat")
        val inclVat :Double?
    )

}

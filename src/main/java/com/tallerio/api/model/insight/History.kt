package com.tallerio.api.model.insight

import com.tallerio.api.model.ChargingSessionInfo
import com.tallerio.api.model.Ev
import com.tallerio.api.model.EvKms
import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every property is nullable, so callers must handle any of them being null. The dates, evKms and
 * acceptKMs are var; changing them changes equals and hashCode, so don't mutate an instance used
 * as a set element or map key.
 */
@Serializable
data class History(
    @field:u05("CO2Saved") val cO2Saved: Double?,
    @field:u05("chargerType") val chargerType: String?,
    @field:u05("costDetails") val costDetails: ChargingSessionInfo.CostDetails?,
    @field:u05("ev") val ev: Ev?,
    @field:u05("evId") val evId: String?,
    @field:u05("_id") val id: String?,
    @Serializable(with = px0::class)
    @field:u05("startDate")
    var startDate: Date?,
    @Serializable(with = px0::class)
    @field:u05("stopDate")
    var stopDate: Date?,
    @field:u05("timeCharged") val timeCharged: Double?,
    @field:u05("totalPower") val totalPower: Double?,
    @field:u05("totalPrice") val totalPrice: TotalPrice?,
    @field:u05("paymentBillingInfo") val paymentBillingInfo: String?,
    @field:u05("cdrId") val cdrId: String?,
    @field:u05("evKms") var evKms: EvKms?,
    @field:u05("acceptKMs") var acceptKMs: Boolean?,
) {
    /**
     * exclVat and inclVat are separate nullable values, and neither is derived from the other
     * here.
     */
    @Serializable
    data class TotalPrice(
        @field:u05("excl_vat") val exclVat: Double?,
        @field:u05("_id") val id: String?,
        @field:u05("incl_vat") val inclVat: Double?
    )
}

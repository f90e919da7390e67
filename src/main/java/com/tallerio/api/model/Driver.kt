package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.u05
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * Every field is nullable, so a payload lacking any key still maps. The paymentBy property maps to
 * the key "paymenteBy", exactly as spelled there.
 */
@Serializable
data class Driver(
    @field:u05("_id")
    var id: String?,
    @field:u05("totalEvs")
    var totalEvs: Int?,
    @field:u05("groupId")
    val groupId: String?,
    @field:u05("admin")
    val admin: Boolean?,
    @field:u05("name")
    val name: String?,
    @field:u05("paymenteBy")
    var paymentBy: String?,
    @field:u05("period")
    var period: Period?,
    @field:u05("userId")
    var userId: String?,
    @field:u05("driverId")
    var driverId: String?,
    @field:u05("imageContent")
    var imageContent: String?
) : java.io.Serializable {
    /**
     * Both dates use px0 and either may be null on its own.
     */
    @Serializable
    data class PeriodStartEnd(
        @field:u05("stopDate")
        @Serializable(with = px0::class)
        var stopDate: Date?,
        @field:u05("startDate")
        @Serializable(with = px0::class)
        var startDate: Date?
    ) : java.io.Serializable
}

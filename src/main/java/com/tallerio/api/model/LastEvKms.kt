package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.px0
import com.obsatro.online.sdk.common.internal.q05
import com.obsatro.online.sdk.common.internal.u05
import java.io.Serializable
import java.util.Date

/**
 * Every field is nullable, so any value may be absent; the "_id" key fills sessionId.
 */
@q05
data class LastEvKms(
    @field:u05("chargerType")
    val chargerType: String?,
    @field:u05("kms")
    val kms: Double?,
    @q05(with = px0::class)
    @field:u05("kmsDate")
    val kmsDate: Date?,
    @field:u05("_id")
    val sessionId: String?,
    @q05(with = px0::class)
    @field:u05("sessionStartDate")
    val sessionStartDate: Date?
) : Serializable

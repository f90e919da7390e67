/*
 * Holds a kms reading with its date, a charger type, and a session id and start date, all
 * nullable, for Gson, kotlinx.serialization and Java serialization.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Only kotlinx.serialization uses DateSerializer for the two dates and ignores SerializedName, so
 * its JSON key is "sessionId" while Gson reads "_id".
 */
@kotlinx.serialization.Serializable
data class LastEvKms(
    @field:SerializedName("chargerType")
    val chargerType: String?,
    @field:SerializedName("kms")
    val kms: Double?,
    @kotlinx.serialization.Serializable(with = DateSerializer::class)
    @field:SerializedName("kmsDate")
    val kmsDate: Date?,
    @field:SerializedName("_id")
    val sessionId: String?,
    @kotlinx.serialization.Serializable(with = DateSerializer::class)
    @field:SerializedName("sessionStartDate")
    val sessionStartDate: Date?
) : Serializable

package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An odometer reading of an EV.
 */
@kotlinx.serialization.Serializable
data class EvKms(
    @SerializedName("kms")
    var kms: Double?,
    @SerializedName("kmsDate")
    var kmsDate: String?
) : Serializable

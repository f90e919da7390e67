package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A group of the user's EVs.
 */
data class Fleet(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("imageContent")
    var imageContent: String? = null,
    @SerializedName("listEvs")
    var evs: List<Ev>? = null
) : Serializable

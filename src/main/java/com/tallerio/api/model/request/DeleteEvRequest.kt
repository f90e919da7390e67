/*
 * Request body pairing one record's id, which Gson writes under the key _id, with its list of
 * vehicles.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Ev
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteEvRequest(
    @SerializedName("_id")
    private var id: String?,
    @SerializedName("evs")
    private var evs: List<Ev>?
)

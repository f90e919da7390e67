/*
 * Holds a serializable vehicle type, mapping its private id to the "_id" JSON key.
 */
package com.tallerio.api.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VehicleType(
    @SerialName("_id")
    private val _id : String?,

    @SerialName("vehicle")
    var vehicle : String?,
) {
    /**
     * Builds one with a null id.
     */
    constructor(vehicle : String?) : this(null, vehicle)
}

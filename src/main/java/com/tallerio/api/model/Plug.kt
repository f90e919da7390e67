/*
 * Holds a plug record whose fields map to JSON keys through Gson's SerializedName annotations.
 * Every field is nullable, so a key missing from the input leaves that field null. The object can
 * be changed in place.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes the backing fields under the names given in their annotations. createdUser
 * is a JVM transient field, so Gson's default settings and Java serialization both skip it.
 */
@kotlinx.serialization.Serializable
data class Plug(
    @field:SerializedName("_id")
    var id: String?,
    @field:SerializedName("active")
    var active: Boolean?,
    @field:SerializedName("amperage")
    var amperage: Double?,
    @field:SerializedName("connectorType")
    var connectorType: String?,
    @field:SerializedName("plugId")
    var plugId: String?,
    @field:SerializedName("power")
    var power: Double?,
    @field:SerializedName("session")
    var session: ActivePlace.Session?,
    @field:SerializedName("status")
    var status: String?,
    @field:SerializedName("subStatus")
    var subStatus: String?,
    @field:SerializedName("tariff")
    var tariff: List<Tariff>?,
    @field:SerializedName("voltage")
    var voltage: Double?,
    @field:SerializedName("canBeNotified")
    var canBeNotified: Boolean?,
    @field:SerializedName("accessType")
    var accessType: String?,
    @field:SerializedName("qrCodeId")
    var qrCodeId: String?,
    @field:SerializedName("mySession")
    var mySession: String?,
    @field:SerializedName("serviceCost")
    var serviceCost: ServiceCost?,
    @field:SerializedName("evseGroup")
    var evseGroup: String?,
    @Transient var createdUser: String?,
    @field:SerializedName("tariffId")
    val tariffId: List<String>?,
    @field:SerializedName("price")
    var price: Double?,
    @field:SerializedName("statusTime")
    val statusTime: Double?
) : java.io.Serializable {
    /**
     * Changes only subStatus on this instance, and status keeps its value. Any other code holding
     * the same object sees the new value.
     */
    fun markOutOfOrder() {
        subStatus = "OUTOFORDER"
    }
}

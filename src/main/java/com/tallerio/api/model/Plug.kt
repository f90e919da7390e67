package com.tallerio.api.model

import com.obsatro.online.sdk.common.internal.u05

/**
 * Every property is nullable with no default, so callers must handle null for each field. Java
 * serialization also requires Session, Tariff and ServiceCost to be java.io.Serializable.
 */
@kotlinx.serialization.Serializable
data class Plug(
    @field:u05("_id")
    var id: String?,
    @field:u05("active")
    var active: Boolean?,
    @field:u05("amperage")
    var amperage: Double?,
    @field:u05("connectorType")
    var connectorType: String?,
    @field:u05("plugId")
    var plugId: String?,
    @field:u05("power")
    var power: Double?,
    @field:u05("session")
    var session: ActivePlace.Session?,
    @field:u05("status")
    var status: String?,
    @field:u05("subStatus")
    var subStatus: String?,
    @field:u05("tariff")
    var tariff: List<Tariff>?,
    @field:u05("voltage")
    var voltage: Double?,
    @field:u05("canBeNotified")
    var canBeNotified: Boolean?,
    @field:u05("accessType")
    var accessType: String?,
    @field:u05("qrCodeId")
    var qrCodeId: String?,
    @field:u05("mySession")
    var mySession: String?,
    @field:u05("serviceCost")
    var serviceCost: ServiceCost?,
    @field:u05("evseGroup")
    var evseGroup: String?,
    @Transient var createdUser: String?,
    @field:u05("tariffId")
    val tariffId: List<String>?,
    @field:u05("price")
    var price: Double?,
    @field:u05("statusTime")
    val statusTime: Double?
) : java.io.Serializable {
    /**
     * Only subStatus changes; status keeps its value. This mutates in place, which changes equals
     * and hashCode for any Plug already held in a hash-based collection.
     */
    fun markOutOfOrder() {
        subStatus = "OUTOFORDER"
    }
}

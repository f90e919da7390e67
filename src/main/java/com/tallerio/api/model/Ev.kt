/*
 * Holds one vehicle record with its owner, fleet, drivers, networks, spending figures and mileage
 * entries, marked for two JSON libraries at once. Gson reads the SerializedName keys, while
 * kotlinx.serialization uses the @Serializable class with DateSerializer for both dates. The
 * secondary constructors build a bare record from an id and an optional EvInfo.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.Serializable
import java.util.Date

/**
 * kotlinx.serialization ignores SerializedName and keys by property name, so fleetId is "fleet" in
 * Gson JSON but "fleetId" in kotlinx JSON; the JVM transient modifier keeps isPossibleSelect out
 * of Java serialization, where it reads back as false rather than true.
 */
@Serializable
data class Ev(
    @SerializedName("_id")
    var id: String?,
    @SerializedName("evId")
    var evId: String? = id,
    @SerializedName("userId")
    var userId: String?,
    @SerializedName("fleet")
    var fleetId: String?,
    @Transient
    var isPossibleSelect: Boolean = true,
    @SerializedName("listOfDrivers")
    var listOfDrivers: List<Driver>?,
    @SerializedName("listOfGroupDrivers")
    var listOfGroupDrivers: List<GroupDriver>?,
    @SerializedName("primaryEV")
    var primaryEV: Boolean?,
    @SerializedName("imageContent")
    var imageContent: String?,
    @Serializable(with = DateSerializer::class)
    @SerializedName("createdAt")
    var createdAt: Date?,
    @Serializable(with = DateSerializer::class)
    @SerializedName("updatedAt")
    var updatedAt: Date?,
    @SerializedName("evInfo")
    val evInfo: EvInfo?,
    @SerializedName("usageNumber")
    val usageNumber: Int?,
    @SerializedName("evType")
    var evType: String?,
    @SerializedName("brand")
    var brand: String?,
    @SerializedName("model")
    var model: String?,
    @SerializedName("licensePlate")
    var licensePlate: String?,
    @SerializedName("networks")
    var networks: List<Network>?,
    @SerializedName("otherInfo")
    var otherInfo: String?,
    @SerializedName("country")
    var country: String?,
    @SerializedName("plafondInfo")
    var plafondInfo: PlafondInfo?,
    @SerializedName("version")
    var version: String?,
    @SerializedName("dateTo")
    var dateTo: String?,
    @SerializedName("dateFrom")
    var dateFrom: String?,
    @SerializedName("plugPower")
    var plugPower: Double?,
    @SerializedName("contractId")
    var contractId: String?,
    @SerializedName("vehicleId")
    var vehicleId: String?,
    @SerializedName("listOfKMs")
    var listOfKMs: List<EvKms>?
) : java.io.Serializable, Cloneable {

    // Every other field is null here, including evId, which therefore does not take the id default
    // of the primary constructor.
    constructor(id: String?, evInfo: EvInfo?) : this(
        id = id,
        evId = null,
        userId = null,
        fleetId = null,
        isPossibleSelect = true,
        listOfDrivers = null,
        listOfGroupDrivers = null,
        primaryEV = null,
        imageContent = null,
        createdAt = null,
        updatedAt = null,
        evInfo = evInfo,
        usageNumber = null,
        evType = null,
        brand = null,
        model = null,
        licensePlate = null,
        networks = null,
        otherInfo = null,
        country = null,
        plafondInfo = null,
        version = null,
        dateTo = null,
        dateFrom = null,
        plugPower = null,
        contractId = null,
        vehicleId = null,
        listOfKMs = null
    )

    constructor() : this(null, null)

    constructor(id: String) : this(id, null)

    // Groups monthlyPlafond, amount and spentCurrentMonth, each an Amount that may be null.
    @Serializable
    data class PlafondInfo(
        @SerializedName("monthlyPlafond")
        var monthlyPlafond: Amount?,
        @SerializedName("amount")
        var amount: Amount?,
        @SerializedName("spentCurrentMonth")
        var spentCurrentMonth: Amount?
    ) : java.io.Serializable

    @Serializable
    data class Network(
        @SerializedName("name")
        val name: String?,
        @SerializedName("network")
        val network: String?,
        @SerializedName("networkName")
        val networkName: String?,
        @SerializedName("status")
        val status: String?
    ) : java.io.Serializable

    // Object.clone copies fields one by one, so the copy shares its lists, dates and nested
    // objects with the original.
    public override fun clone(): Ev {
        return super.clone() as Ev
    }

    override fun toString(): String {
        // Brand "A" with model "B" gives "A B", a null brand with model "B" gives " B", and both
        // null give an empty string.
        var s: String = brand ?: ""
        if (model != null)
            s += " $model"

        return s
    }
}

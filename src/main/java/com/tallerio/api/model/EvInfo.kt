/*
 * Holds electric-vehicle specification data as nullable fields that Gson fills from the JSON keys
 * named in each SerializedName annotation; kotlinx.serialization and Java serialization are also
 * enabled on every class. Per-plug charging details sit in two nested lists of curve records. A
 * secondary constructor builds an instance that carries only battery capacity, onboard charger
 * power and maximum fast-charging power.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every one of the 22 fields is nullable and has no default, so callers of the primary constructor
 * must pass all of them and readers must handle null for any value. All fields except _id are var
 * and can be changed after parsing. The JSON key for electricMotorPower is spelled differently
 * from the property name.
 */
@Serializable
data class EvInfo(
    @SerializedName("_id")
    val _id: String?,
    @SerializedName("avgFastChargingPower")
    var avgFastChargingPower: Double?,
    @SerializedName("databaseVehicleId")
    var databaseVehicleId: Double?,
    @SerializedName("eletricMotorPower")
    var electricMotorPower: Double?,
    @SerializedName("evEfficiency")
    var evEfficiency: Double?,
    @SerializedName("evType")
    var evType: String?,
    @SerializedName("fastchargeChargeSpeed")
    var fastchargeChargeSpeed: Double?,
    @SerializedName("fastchargeChargeTime")
    var fastchargeChargeTime: Double?,
    @SerializedName("internalChargerChargeSpeed")
    var internalChargerChargeSpeed: Double?,
    @SerializedName("internalChargerChargeTime")
    var internalChargerChargeTime: Double?,
    @SerializedName("internalChargerPower")
    var internalChargerPower: Double?,
    @SerializedName("maxBatteryCapacity")
    var maxBatteryCapacity: Double?,
    @SerializedName("maxFastChargingPower")
    var maxFastChargingPower: Double?,
    @SerializedName("plugs")
    var plugs: List<PlugX>?,
    @SerializedName("range")
    var range: Double?,
    @SerializedName("useableBatteryCapacity")
    var useableBatteryCapacity: Double?,
    @SerializedName("yearFrom")
    var yearFrom: String?,
    @SerializedName("yearTo")
    var yearTo: String?,
    @SerializedName("consumptionCity")
    var consumptionCity: Double?,
    @SerializedName("consumptionHighway")
    var consumptionHighway: Double?,
    @SerializedName("plugsChargingTable")
    var plugsChargingTable: List<ChargingCurve>?,
    @SerializedName("plugsFastChargingTable")
    var plugsFastChargingTable: List<FastChargingCurve>?,
) : java.io.Serializable {

    // Leaves the other 19 fields null, so the result has no id, plugs or curves. For example,
    // EvInfo(60.0, 11.0, 150.0) sets useableBatteryCapacity to 60.0, internalChargerPower to 11.0
    // and maxFastChargingPower to 150.0. The argument order differs from the field order of the
    // primary constructor.
    constructor(useableBatteryCapacity: Double?, internalChargerPower : Double?, maxFastChargingPower: Double?) : this(
        _id = null,
        avgFastChargingPower = null,
        databaseVehicleId = null,
        electricMotorPower = null,
        evEfficiency = null,
        evType = null,
        fastchargeChargeSpeed = null,
        fastchargeChargeTime = null,
        internalChargerChargeSpeed = null,
        internalChargerChargeTime = null,
        internalChargerPower = internalChargerPower,
        maxBatteryCapacity = null,
        maxFastChargingPower = maxFastChargingPower,
        plugs = null,
        range = null,
        useableBatteryCapacity = useableBatteryCapacity,
        yearFrom = null,
        yearTo = null,
        consumptionCity = null,
        consumptionHighway = null,
        plugsChargingTable = null,
        plugsFastChargingTable = null
    )

    // One row of plugsChargingTable, giving phase, current and voltage with the resulting power
    // and time for one plug type. It implements java.io.Serializable so that EvInfo stays
    // serializable when this list is set.
    @Serializable
    data class ChargingCurve(
        @SerializedName("chargePhase")
        val chargePhase: Int?,
        @SerializedName("chargePhaseAmp")
        val chargePhaseAmp: Double?,
        @SerializedName("chargePhaseVolt")
        val chargePhaseVolt: Double?,
        @SerializedName("chargePower")
        val chargePower: Double?,
        @SerializedName("chargeTime")
        val chargeTime: Double?,
        @SerializedName("id")
        val id: String?,
        @SerializedName("plugType")
        val plugType: String?
    ) : java.io.Serializable

    // One row of plugsFastChargingTable, giving fast-charge power and time per plug type and
    // current type. Unlike ChargingCurve, it has no id or phase fields.
    @Serializable
    data class FastChargingCurve(
        @SerializedName("plugType")
        val plugType: String?,
        @SerializedName("fastChargePower")
        val fastChargePower: Double?,
        @SerializedName("fastChargeTime")
        val fastChargeTime: Double?,
        @SerializedName("currentType")
        val currentType: String?
    ) : java.io.Serializable
}

/*
 * Models the JSON body of a charging-station request, where one payload carries an action with
 * charger, plug, vehicle, tariff, hardware, session and tag ids, an optional auto-stop limit,
 * schedule dates, charger type, address and fees. Every field is nullable, so a caller fills only
 * what its action needs. The secondary constructor forwards to the primary one with null dates, so
 * both build the same shape.
 */
package com.tallerio.api.model.request

import com.tallerio.api.model.Address
import com.tallerio.api.model.Fees
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Fields are private with no accessors, so values are fixed when built and are read back only
 * through serialization, equals, toString and copy.
 */
@Serializable
data class ConnectionStationRequest(
    @SerializedName("action")
    private var action: String?,
    @SerializedName("chargerId")
    private var chargerId: String?,
    @SerializedName("evId")
    private var evId: String?,
    @SerializedName("plugId")
    private var plugId: String?,
    @SerializedName("tariffId")
    private var tariffId: String?,
    @SerializedName("hwId")
    private var hwId: String?,
    @SerializedName("sessionId")
    private var sessionId: String?,
    @SerializedName("idTag")
    private var idTag: String?,
    @SerializedName("autoStop")
    private var autoStop: AutoStop?,
    @SerializedName("scheduleStartDate")
    private var scheduleStartDate: String?,
    @SerializedName("scheduleStopDate")
    private var scheduleStopDate: String?,
    @SerializedName("chargerType")
    private var chargerType: String?,
    @SerializedName("address")
    private var address: Address?,
    @SerializedName("fees")
    private var fees: Fees?
) {
    // Unscheduled request: no schedule start or stop date.
    constructor(
        action: String?,
        chargerId: String?,
        evId: String?,
        plugId: String?,
        tariffId: String?,
        hwId: String?,
        sessionId: String?,
        idTag: String?,
        autoStop: AutoStop?,
        chargerType: String?,
        address: Address?,
        fees: Fees?
    ) : this(
        action,
        chargerId,
        evId,
        plugId,
        tariffId,
        hwId,
        sessionId,
        idTag,
        autoStop,
        null,
        null,
        chargerType,
        address,
        fees
    )

    /**
     * Auto-stop limit as a unit string plus a numeric value, serialized under the keys uom and
     * value.
     */
    @Serializable
    data class AutoStop(
        var uom: String?,
        var value: Double?
    ) : java.io.Serializable
}

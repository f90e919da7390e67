/*
 * Bundles the records tied to one charging session with a cost breakdown into one value that
 * kotlinx.serialization can encode and that also implements java.io.Serializable. Every property
 * is nullable, so a summary can be built or decoded with any part absent. The nested classes hold
 * the tariff data: ChargingSessionTariffs groups three cost blocks, and each block carries its own
 * total beside its parts.
 */
package com.tallerio.api.model

import com.tallerio.api.model.DateSerializer
import kotlinx.serialization.Serializable
import java.io.Serializable as JavaSerializable
import java.util.Date

/**
 * Both serialization mechanisms apply here, so every nested and referenced type must support each
 * of them too.
 */
@Serializable
data class ChargerSessionSummary(
    val charger: Charger?,
    val ev: Ev?,
    val booking: Booking?,
    val chargingSession: ChargingSessionInfo?,
    val parking: Parking?,
    val contract: Contract?,
    val chargingSessionTariffs: ChargingSessionTariffs?
) : JavaSerializable {
    /**
     * Any of the three blocks may be null on its own, independent of the others.
     */
    @Serializable
    data class ChargingSessionTariffs(
        val ceme: Ceme?,
        val fees: Fees?,
        val opc: Opc?
    ) : JavaSerializable

    @Serializable
    data class Ceme(
        val activation: Double?,
        val energy: Double?,
        val time: Double?,
        val total: Double?
    ) : JavaSerializable

    @Serializable
    data class Fees(
        val iec: Double?,
        val iva: Double?,
        val tar: Double?,
        val total: Double?
    ) : JavaSerializable

    /**
     * Has the same four amounts as Ceme, plus a separate parking amount.
     */
    @Serializable
    data class Opc(
        val activation: Double?,
        val energy: Double?,
        val time: Double?,
        val total: Double?,
        val parking: Double?
    ) : JavaSerializable

    /**
     * Date has no built-in kotlinx serializer, so each Date field names DateSerializer.
     */
    @Serializable
    data class Parking(
        @Serializable(DateSerializer::class)
        var startDate: Date?,
        @Serializable(DateSerializer::class)
        var stopDate: Date?,
        val duration: Double?,
        val price: Double?
    ) : JavaSerializable
}

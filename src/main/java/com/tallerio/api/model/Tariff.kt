package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Tariff(
    @SerializedName("_id") val id: String?,
    @SerializedName("groupId") var groupId: String?,
    @SerializedName("groupName") var groupName: String?,
    @SerializedName("contentImageGroup") var contentImageGroup: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("tariff") val tariff: TariffX?,
    @SerializedName("tariffType") val tariffType: String?,
    @SerializedName("tariffId") val tariffId: String?,
    @SerializedName("billingType") val billingType: String?,
    @SerializedName("fleetName") val fleetName: String?,
    @SerializedName("fleetId") val fleetId: String?,
) : java.io.Serializable {
    /**
     * TariffX also implements java.io.Serializable so that Java serialization of a Tariff can
     * include its nested tariff.
     */
    @Serializable
    data class TariffX(
        @SerializedName("activationFee") val activationFee: Double?,
        @SerializedName("bookingAmount") val bookingAmount: UonValue?,
        @SerializedName("chargingAmount") val chargingAmount: UonValue?,
        @SerializedName("parkingDuringChargingAmount") val parkingDuringChargingAmount: UonValue?,
        @SerializedName("parkingAmount") val parkingAmount: UonValue?,
        @SerializedName("evioCommission") val evioCommission: EvioCommission?,
    ) : java.io.Serializable

    override fun toString(): String {
        // A null name yields an empty string rather than the text "null".
        return name ?: ""
    }
}

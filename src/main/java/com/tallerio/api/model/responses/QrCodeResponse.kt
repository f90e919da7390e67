/*
 * Holds a QR code lookup result: a numeric code, its id, nested QrCode details and a Charger, with
 * Gson keys set through SerializedName.
 */
package com.tallerio.api.model.responses

import com.tallerio.api.model.Charger
import com.tallerio.api.model.Geometry
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class QrCodeResponse(

   @SerializedName("qrCodeNumber")
    var qrCodeNumber: Double?,
    @SerializedName("qrCodeId")
    var qrCodeId: String?,
    @SerializedName("qrCode")
    var qrCode: QrCode?,
    @SerializedName("charger")
    var charger: Charger?
) {
    /**
     * Charger also appears on the outer response, so callers may need to check both levels; every
     * field here is nullable.
     */
    @Serializable
    data class QrCode(
        @SerializedName("hwId")
        var hwId: String?,
        @SerializedName("plugId")
        var plugId: String?,
        @SerializedName("chargerType")
        var chargerType: String?,
        @SerializedName("chargingDistance")
        var chargingDistance: Int?,
        @SerializedName("geometry")
        var geometry: Geometry?,
        @SerializedName("charger")
        var charger: Charger?

    )

}

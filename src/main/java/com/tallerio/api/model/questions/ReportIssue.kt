/*
 * Holds a charger issue report, keyed for Gson by the @SerializedName names and marked for
 * kotlinx.serialization. Every field is a nullable var.
 */
package com.tallerio.api.model.questions

import com.google.gson.annotations.SerializedName

@kotlinx.serialization.Serializable
data class ReportIssue (
    @SerializedName("chargerId")
    var chargerId: String?,
    @SerializedName("hostId")
    var hostId: String?,
    @SerializedName("hwId")
    var hwId: String?,
    @SerializedName("reasonCode")
    var reasonCode: String?,
    @SerializedName("reasonText")
    var reasonText: String?,
    @SerializedName("chargerType")
    var chargerType: String?
) {
    /**
     * Sets only reasonCode and leaves the other five fields null, for filling in later.
     */
    constructor(reasonCode1: String?) : this(null, null,null,reasonCode = reasonCode1, null,null)
}

package com.tallerio.api.model.questions

import com.obsatro.online.sdk.common.internal.u05

@kotlinx.serialization.Serializable
data class ReportIssue (
    @u05("chargerId")
    var chargerId: String?,
    @u05("hostId")
    var hostId: String?,
    @u05("hwId")
    var hwId: String?,
    @u05("reasonCode")
    var reasonCode: String?,
    @u05("reasonText")
    var reasonText: String?,
    @u05("chargerType")
    var chargerType: String?
) {
    /**
     * Sets only reasonCode; the other five fields start null and, being var, can be assigned
     * afterwards.
     */
    constructor(reasonCode1: String?) : this(null, null,null,reasonCode = reasonCode1, null,null)
}

package com.tallerio.api.model.request

import com.google.gson.annotations.SerializedName

/**
 * Body of ApiService.submitNotifyMe: the charger and the plug whose freeing the user wants to
 * hear of (MapViewModel.notifyMe).
 */
class NotifyMeRequest(
    @SerializedName("chargerId") val chargerId: String?,
    @SerializedName("hwId") val hwId: String?,
    @SerializedName("chargerType") val chargerType: String?,
    @SerializedName("plugId") val plugId: String?
)

/*
 * Models a user's notification settings: one global switch and a list of per-type notifications,
 * each of which may list charger plugs. Every class here can be read by both Gson and kotlinx
 * serialization and written with Java serialization.
 */
package com.tallerio.api.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Notifications(
    var userId: String?,
    val clientType: String?,
    @SerializedName("_id")
    val id: String?,
    var global: Global?,
    val notifications: List<Notification>?
) : java.io.Serializable {
    @Serializable
    data class Global(
        var enabled: Boolean?,
        val translationKey: String?
    ) : java.io.Serializable

    @Serializable
    data class Notification(
        var enabled: Boolean?,
        @SerializedName("_id")
        val id: String?,
        val notificationType: String?,
        val translationKey: String?,
        val type: String?,
        val chargers: List<Plug>?,
        // Still part of the kotlinx descriptor; only Java serialization skips these.
        @kotlin.jvm.Transient
        var status: Boolean?,
        @kotlin.jvm.Transient
        var editable: Boolean?
    ) : java.io.Serializable {
        /**
         * Both imageContent and each of its entries may be null.
         */
        @Serializable
        data class Plug(
            var name: String?,
            val hwId: String?,
            val plugId: String?,
            var imageContent: List<String?>?
        ) : java.io.Serializable
    }

    companion object {
        const val NOTIFICATION_TYPE_ACCOUNT = "Account"
        const val NOTIFICATION_TYPE_MARKETING_AND_PROMOTIONS = "MarketingAndPromotions"
        const val NOTIFICATION_TYPE_CHARGING_POINT = "ChargingPoints"
    }
}

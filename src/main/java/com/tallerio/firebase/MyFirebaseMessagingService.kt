package com.tallerio.firebase

import com.google.firebase.messaging.RemoteMessage
import com.obsatro.online.sdk.common.internal.AppUtils
import com.obsatro.online.sdk.common.internal.BundleUtils
import com.obsatro.online.sdk.common.internal.InjectableMessagingService
import com.obsatro.online.sdk.common.internal.SharedRegistryHolder
import com.tallerio.room.AppDatabase

/**
 * The app's push messages. A message's data names its kind in "var2", as the splash reads it from
 * the notification's intent (CHARGING_SESSION_START, _DATA, _STOP; MY_CHARGERS_CHARGING_SESSION_
 * START, _STOP), its session in "var1" and the notification's text in "title" and "body"
 * (translation keys, or the text itself). A running session's new values (totalPower,
 * estimatedPrice, timeCharged, status) and a stopped session's id go to the sessions screen; each
 * message posts a notification whose tap opens the app with the message's data.
 */
class MyFirebaseMessagingService : InjectableMessagingService() {
    lateinit var database: AppDatabase

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val type = data["var2"] ?: return
        val sessionId = data["var1"]
        when (type) {
            "CHARGING_SESSION_DATA" -> SharedRegistryHolder.primaryRegistry.value.postValue(
                ChargingSessionData(
                    sessionId, data["totalPower"]?.toDoubleOrNull(), data["estimatedPrice"]?.toDoubleOrNull(),
                    data["timeCharged"]?.toDoubleOrNull(), data["status"]
                )
            )
            "CHARGING_SESSION_STOP" -> SharedRegistryHolder.secondaryRegistry.value.postValue(sessionId)
        }
        val translations = database.keyValueDao()
        fun text(key: String) = data[key]?.let { BundleUtils.getTranslation(this, it, translations).ifEmpty { it } } ?: ""
        // One notification a session: a later message of the same session replaces it.
        AppUtils.showNotification(this, (sessionId ?: type).hashCode(), text("title"), text("body"), translations, data)
    }
}

package com.obsatro.online.sdk.common.internal

import android.app.Activity

/**
 * Keeps the user that the web sign-in loaded as the start keeps it (local_data_user).
 */
object LoginResultHandler {
    fun handle(activity: Activity, data: String) {
        if (data.isNotEmpty()) MyPreference(activity).prefs.edit().putString("local_data_user", data).apply()
    }
}

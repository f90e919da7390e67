/*
 * Logs the user out: it clears every entry in the default shared preferences, then starts the
 * splash screen as a new task that replaces the current one.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.objects.GenericListener

class LogoutListener(val userGlobals: Context, val cxt: Context) : GenericListener {
    override fun onUpdate() {
        PreferenceManager
            .getDefaultSharedPreferences(userGlobals)
            .edit()
            .clear()
            .apply()
        val intent = Intent(cxt, SplashScreenActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; CLEAR_TASK removes
        // the screens that remain.
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        cxt.startActivity(intent)
    }
}

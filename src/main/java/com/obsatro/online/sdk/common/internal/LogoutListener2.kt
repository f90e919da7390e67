/*
 * Logs the user out by clearing the default shared preferences, then starting the splash screen
 * from the parent activity and finishing that activity.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Intent
import androidx.preference.PreferenceManager
import com.tallerio.landingpage.SplashScreenActivity
import com.tallerio.objects.GenericListener

class LogoutListener2(private val context: Activity, private val parentActivity: Activity) : GenericListener {
    override fun onUpdate() {
        // apply commits the clear in the background, so the restart does not wait for it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().apply()
        val intent = Intent(parentActivity, SplashScreenActivity::class.java)
        intent.setFlags(268468224)
        parentActivity.startActivity(intent)
        parentActivity.finish()
    }
}

/*
 * Typed getters and setters over the app's default SharedPreferences. Most string getters turn a
 * stored empty string into null, so "empty" and "absent" read the same to callers. Setters write
 * asynchronously through apply. A companion helper clears any key by name without needing an
 * instance.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager

public class MyPreference(context: Context) {
    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Computed once, when the object is built. A later setApiToken call does not update it.
     */
    var hasToken: Boolean = !getApiToken().isNullOrEmpty()

    fun getApiToken(): String? {
        val token: String? = prefs.getString("evio_api_token", "")?.takeUnless { "" == it }
        return token
    }

    fun setApiToken(token: String?) {
        prefs.edit().putString("evio_api_token", token).apply()
    }

    fun getContractSelectedId(): String? {
       val contractSelectedId = prefs.getString("contractSelectedId", "")?.takeUnless { "" == it }
       return contractSelectedId
   }

    /**
     * Falls back to the euro sign when no currency is stored.
     */
    val currency: String?
        get() = prefs.getString("local_data_currentCurrency", "\u20ac")

    fun setChargersFavourite(favourites: String?) {
        prefs.edit().putString("local_data_chargersFavourite", favourites)?.apply()
    }

    fun getSelectedEvId(): String? {
        // The default is "-1", so a missing key returns "-1" rather than null. Only a stored empty
        // string gives null.
        val selectedId = prefs.getString("evSelectedId", "-1")?.takeUnless { "" == it }
        return selectedId
    }

    fun getUserName(): String? {
        val userName = prefs.getString("local_data_name", "")?.takeUnless { "" == it }

        return userName
    }

    fun getTeslaTariff(): Double {
        // The default is a Float widened to Double, so it reads back as a value close to, but not
        // exactly, 0.262.
        return prefs.getFloat("teslaTariff", 0.262f).toDouble()
    }

    fun setFirebaseToken(token: String?) {
        prefs.edit().putString("token_firebase", token).apply()
    }

    fun setShowingOnBoarding() {
        prefs.edit().putBoolean("local_data_preferenceIsShowingOnBoarding", true).apply()
    }

    fun setShowingWalkThrough() {
        prefs.edit().putBoolean("local_data_preferenceIsShowingWalkThrough", true).apply()
    }

    /**
     * Whether the walkthrough was shown (setShowingWalkThrough).
     */
    val walkthroughShown: Boolean
        get() = prefs.getBoolean("local_data_preferenceIsShowingWalkThrough", false)

    fun getUserId(): String? {
       val userId = prefs.getString("local_data_userId", "")?.takeUnless { "" == it }
       return userId
    }

    fun setUserId(userId: String?) {
        prefs.edit().putString("local_data_userId", userId).apply()
    }

    /**
     * The credentials this device holds for the app's networks: the stored API token, or null
     * when signed out.
     */
    fun getNetworks(): List<String>? = getApiToken()?.let { listOf(it) }

    fun setRefreshToken(refreshToken: String?) {
        prefs.edit().putString("evio_api_refresh_token", refreshToken).apply()
    }

    /**
     * Captured at construction, so isDarkMode reads the configuration of the context passed in
     * here.
     */
    private val resources = context.resources

    /**
     * Whether the screens are dark (the device's night mode), e.g. for the charts' bar colour.
     */
    fun isDarkMode(): Boolean = resources.configuration.uiMode and
        /**
         * The infix and binds tighter than ==, so only the night-mode bits of uiMode are compared
         * with UI_MODE_NIGHT_YES.
         */
        android.content.res.Configuration.UI_MODE_NIGHT_MASK == android.content.res.Configuration.UI_MODE_NIGHT_YES

    companion object {
        fun clearPreference(context: Context, s:String) {
            // Writing a null string through the editor removes the key, so later reads return
            // their defaults.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(s, null).apply()
        }
    }
}

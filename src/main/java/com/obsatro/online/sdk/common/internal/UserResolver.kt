package com.obsatro.online.sdk.common.internal

import android.content.Context
import com.tallerio.api.model.Contract
import com.tallerio.room.AppDatabase
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The user's package rules, read from the stored AppData row.
 */
object UserResolver {
    /**
     * Whether one more EV may be added to the count already held: the package's evsLimit caps it,
     * and a package with no limit stored caps nothing. The step (0 on the first tap, 1 before the
     * form opens) doesn't change the rule.
     */
    @JvmStatic
    fun canAddEv(context: Context?, step: Int, count: Int, database: AppDatabase): Boolean {
        val limit = database.appDataDao().get()?.userPackage?.evsLimit ?: return true
        return count < limit
    }

    /**
     * Keeps the contract among the user's stored contracts (PreferenceUtils.saveMyContracts's
     * list): in place of the one of its id, else added.
     */
    @JvmStatic
    fun saveContract(preferences: MyPreference, contract: Contract) {
        val contracts = PreferenceUtils.getMyContracts(preferences)
        PreferenceUtils.saveMyContracts(preferences, if (contracts.any { it.id == contract.id }) contracts.map { if (it.id == contract.id) contract else it }
            else contracts + contract)
    }

    /**
     * Keeps a message for the map to show when it opens next (MapActivity reads and clears them).
     */
    @JvmStatic
    fun saveInfoMessage(preferences: MyPreference, message: String) {
        val stored = preferences.prefs.getString("local_data_messagesToShowing", null)?.takeIf { it.isNotEmpty() }
            ?.let { FormatUtils.json.decodeFromString<List<String>>(it) } ?: emptyList()
        preferences.prefs.edit().putString("local_data_messagesToShowing", FormatUtils.json.encodeToString(stored + message)).apply()
    }

    /** The user's stored contracts. */
    @JvmStatic
    fun getContracts(preferences: MyPreference): List<Contract> = PreferenceUtils.getMyContracts(preferences)
}

package com.obsatro.online.sdk.common.internal

import androidx.core.content.edit
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.User
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Preference helpers: the signed-in user, the user's EVs and contracts as JSON.
 */
object PreferenceUtils {
    /**
     * Keeps the EV the user picked, whose id MyPreference.getSelectedEvId() reads back.
     */
    @JvmStatic
    fun saveSelectedEv(preferences: MyPreference, ev: Ev) {
        preferences.prefs.edit { putString("evSelectedId", ev.id) }
    }

    @JvmStatic
    fun saveMyEvs(preferences: MyPreference, evs: List<Ev>) {
        preferences.prefs.edit { putString("local_data_myEvs", FormatUtils.json.encodeToString(evs)) }
    }

    @JvmStatic
    fun saveMyContracts(preferences: MyPreference, contracts: List<Contract>) {
        preferences.prefs.edit { putString("local_data_myContracts", FormatUtils.json.encodeToString(contracts)) }
    }

    /**
     * The user's contracts as saveMyContracts stored them (none before).
     */
    @JvmStatic
    fun getMyContracts(preferences: MyPreference): List<Contract> =
        preferences.prefs.getString("local_data_myContracts", null)?.takeIf { it.isNotEmpty() }
            ?.let { FormatUtils.json.decodeFromString<List<Contract>>(it) } ?: emptyList()

    /**
     * The user's EVs as saveMyEvs stored them (none before).
     */
    @JvmStatic
    fun getMyEvs(preferences: MyPreference): List<Ev> =
        preferences.prefs.getString("local_data_myEvs", null)?.takeIf { it.isNotEmpty() }
            ?.let { FormatUtils.json.decodeFromString<List<Ev>>(it) } ?: emptyList()

    /**
     * A copy of a filter, so that changing one leaves the other as it was.
     */
    @JvmStatic
    fun copyFilter(filter: FilterMap): FilterMap = FormatUtils.json.decodeFromString(FormatUtils.json.encodeToString(filter))

    /**
     * Whether this build has feature [id] (101-114). Nothing in the tree gives a build's feature
     * set and every feature's screens ship, so each is on.
     */
    @JvmStatic
    fun hasFeature(id: Int): Boolean = true

    /**
     * The signed-in user as the splash stored it, or null.
     */
    @JvmStatic
    fun getUser(preferences: MyPreference): User? =
        preferences.prefs.getString("local_data_user", null)?.takeIf { it.isNotEmpty() }
            ?.let { FormatUtils.json.decodeFromString<User>(it) }

    /**
     * The contract the user selected (stored as JSON under "contractSelected"), or null.
     */
    @JvmStatic
    fun getSelectedContract(preferences: MyPreference): Contract? =
        preferences.prefs.getString("contractSelected", null)?.takeIf { it.isNotEmpty() }
            ?.let { FormatUtils.json.decodeFromString<Contract>(it) }

    /**
     * A position for the map's camera: the given one, else Lisbon's centre (the seed's chargers and
     * places lie there; no file names another).
     */
    @JvmStatic
    fun positionOrDefault(location: LatLng?): LatLng = location ?: LatLng(38.7223, -9.1393)
}

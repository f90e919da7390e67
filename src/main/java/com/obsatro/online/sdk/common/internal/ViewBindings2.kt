package com.obsatro.online.sdk.common.internal

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.api.model.Tariff
import java.util.Date

/**
 * Screen openers the app's fragments share.
 */
object ViewBindings2 {
    /**
     * The plug's tariff that a charge by this user goes on: the one of the contract's fleet when a
     * fleet is given, else the plug's general one (the first that names no fleet, else its first).
     */
    @Suppress("UNUSED_PARAMETER")
    fun findTariff(userId: String?, charger: Charger, plug: Plug, fleetId: String?): Tariff? {
        val tariffs = plug.tariff.orEmpty()
        return fleetId?.let { id -> tariffs.firstOrNull { it.fleetId == id } }
            ?: tariffs.firstOrNull { it.fleetId == null } ?: tariffs.firstOrNull()
    }

    /**
     * Opens a priced charge's tariff price page (TariffMobieFragment) for the charger's plug, the
     * minutes and energy asked, from the start date; nothing opens without a charger.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openTariffDetails(
        activity: Activity?, ev: Ev?, contract: Contract?, selectedPlan: String?, charger: Charger?,
        plug: Plug?, minutes: Double?, energy: Double?, percentage: Double?, startDate: Date?
    ) {
        charger ?: return
        TariffMobieFragment.show(activity as? FragmentActivity, charger, plug, contract, ev, minutes, energy, startDate,
            plug?.let { findTariff(null, charger, it, contract?.fleetId) })
    }
}

package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.lifecycle.Observer
import com.tallerio.api.model.insight.Insight

/**
 * Shows a loaded insight on the insights screen: the totals of the user's EVs, those of the
 * user's chargers, and the chargers' rating. kind is the observer's case in the screen (18: the
 * insight).
 */
class InsightsStateObserver(private val fragment: InsightsFragment, private val kind: Int) : Observer<Insight> {
    override fun onChanged(value: Insight) {
        val binding = fragment.binding ?: return
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        value.myEvs.let { evs ->
            binding.totalEvsTv.setValue(evs?.evs?.size ?: 0)
            binding.totalSessionsTv.setValue(evs?.totalSessions ?: 0)
            binding.totalEnergyTv.setValue(evs?.totalEnergy ?: 0.0)
            binding.totalMoneyTv.setValue(evs?.totalCostInclVat ?: 0.0)
            binding.cO2SavedEvsTv.setValue(evs?.totalCO2Saved ?: 0.0)
            binding.totalChargingTimeTv.setValue(evs?.totalChargingTime ?: 0.0)
        }
        value.myChargers.let { chargers ->
            binding.totalChargersTv.setValue(chargers?.chargers?.size ?: 0)
            binding.totalSessionsChargerTv.setValue(chargers?.totalSessions ?: 0)
            binding.totalEnergyChargerTv.setValue(chargers?.totalEnergy ?: 0.0)
            binding.totalMoneyChargerTv.setValue(chargers?.incomeExclVat ?: 0.0)
            binding.cO2SavedChargersTv.setValue(chargers?.totalCO2Saved ?: 0.0)
            binding.totalChargingTimeChargerTv.setValue(chargers?.totalChargingTime ?: 0.0)
        }
        // The rating shows only when the user's chargers have one.
        val rating = value.myRating
        binding.itemRatingLl.visibility = if (rating != null) View.VISIBLE else View.GONE
        if (rating != null) {
            binding.ratingChargerTv.setValue(rating)
            binding.ratingb.rating = rating.toFloat()
        }
    }
}

package com.obsatro.online.sdk.common.internal

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.tallerio.api.model.insight.Insight
import com.tallerio.gocharge.R

/**
 * Shows a loaded insight on the insights screen: the cards of
 * the user's EVs and of the user's chargers, each only when the insight has it, with the chargers'
 * income without VAT and their rating; with neither, the empty view. kind is the observer's case in
 * the screen (18: the insight).
 */
class InsightsStateObserver(private val fragment: InsightsFragment, private val kind: Int) : Observer<Insight> {
    override fun onChanged(value: Insight) {
        val binding = fragment.binding ?: return
        binding.progressBar.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        binding.cardViewMyChargersCv.visibility = View.GONE
        binding.cardViewMyEvsCv.visibility = View.GONE
        // Empty means both sections are null; a section present with an empty list still shows the
        // scroll content.
        val empty = value.myChargers == null && value.myEvs == null
        binding.emptyViewI.root.visibility = if (empty) View.VISIBLE else View.GONE
        binding.nestedScrollView2.visibility = if (!empty) View.VISIBLE else View.GONE
        if (empty) {
            binding.emptyViewI.titleTv.setTranslatedText("insights_noInsights")
            binding.emptyViewI.subTitleTv.visibility = View.GONE
            binding.emptyViewI.imageView.setImageDrawable(
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_noinsights))
        }
        value.myEvs?.let { evs ->
            binding.cardViewMyEvsCv.visibility = View.VISIBLE
            binding.totalEvsTv.setValue(evs.evs?.size ?: 0)
            binding.totalSessionsTv.setValue(evs.totalSessions ?: 0)
            binding.totalEnergyTv.setValue(evs.totalEnergy ?: 0.0)
            binding.totalMoneyTv.setValue(evs.totalCostInclVat ?: 0.0)
            binding.cO2SavedEvsTv.setValue(evs.totalCO2Saved ?: 0.0)
            binding.totalChargingTimeTv.setValue(evs.totalChargingTime ?: 0.0)
        }
        value.myChargers?.let { chargers ->
            binding.cardViewMyChargersCv.visibility = View.VISIBLE
            binding.totalChargersTv.setValue(chargers.chargers?.size ?: 0)
            binding.totalSessionsChargerTv.setValue(chargers.totalSessions ?: 0)
            binding.totalEnergyChargerTv.setValue(chargers.totalEnergy ?: 0.0)
            binding.totalMoneyChargerTv.setValue(chargers.incomeExclVat ?: 0.0)
            binding.cO2SavedChargersTv.setValue(chargers.totalCO2Saved ?: 0.0)
            binding.totalChargingTimeChargerTv.setValue(chargers.totalChargingTime ?: 0.0)
            // The rating shows only inside the chargers' card, and only when they have one.
            val rating = value.myRating
            binding.itemRatingLl.visibility = if (rating != null) View.VISIBLE else View.GONE
            if (rating != null) {
                binding.ratingChargerTv.setValue(rating)
                binding.ratingb.rating = rating.toFloat()
            }
        }
    }
}

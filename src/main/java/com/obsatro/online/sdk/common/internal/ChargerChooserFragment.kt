/*
 * Lists chargers held by a view model shared with the activity and handles picking one.
 * onViewCreated either shows the cached detailsFlow value or asks the view model for other
 * chargers and collects otherChargersFlow, which drives showChargers and showEmptyState. A tap on
 * a charger either shows a localized rejection toast or requests that charger and starts observing
 * its events. The binding exists only between onCreateView and onDestroyView, and every binding!!
 * access relies on being inside that window.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.api.model.Charger
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FavouritesChargersBinding
import kotlinx.coroutines.launch

class ChargerChooserFragment : BaseFragment() {
    /**
     * activityViewModels scopes this to the activity, so the detailsFlow value outlives a
     * recreated fragment.
     */
    val viewModel: ChargerChooserViewModel by activityViewModels()

    /**
     * Null outside the view's lifetime; onDestroyView clears it so the destroyed view isn't held.
     */
    internal var binding: FavouritesChargersBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavouritesChargersBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = this.viewModel.detailsFlow
        // Cached details are shown at once. A null or empty cache starts a load in the view
        // model's scope and an observer in the view's lifecycle scope.
        var currentDetails = state.value
        if (currentDetails == null || currentDetails.isEmpty()) {
            val viewModel: ChargerChooserViewModel = this.viewModel
            viewModel.getOtherChargers()
            viewLifecycleOwner.lifecycleScope.launch { observeOtherChargers() }
        } else {
            showChargers(currentDetails)
        }
    }

    fun showChargers(list: List<Charger>?) {
        // With no context nothing is shown; a null list becomes an empty adapter.
        this.context?.let {
            val adapter = ComparatorChargerAdapter(
                it,
                list.orEmpty(), object : ComparatorChargerAdapter.ChargerClickListener {
                    override fun onChargerClick(charger: Charger) {
                        // A charger of type "009" is rejected. The toast appears only while an
                        // activity is attached, and either way the charger is not requested.
                        if (charger.chargerType == "009") {
                            val activity = this@ChargerChooserFragment.getActivity()
                            val msg = this@ChargerChooserFragment.viewModel.localize("comparator_chargerSelectedNotValid")
                            if (activity != null) {
                                Analytics.showToast(activity, msg)
                                return
                            }
                            return
                        }
                        val id = charger.id
                        val code = charger.chargerType
                        val viewModel: ChargerChooserViewModel = this@ChargerChooserFragment.viewModel
                        viewModel.getCharger(id, code)
                        // Launched in the fragment's lifecycleScope, not the view's, so it runs
                        // until the fragment is destroyed; each accepted tap starts one more
                        // collector.
                        lifecycleScope.launch { observeChargerEvents() }
                    }
                })
            // Replaces any earlier adapter, so each call rebuilds the whole list.
            binding!!.recyclerView.adapter = adapter
            return
        }

    }

    fun showEmptyState(show: Boolean) {
        if (show) {
            binding!!.emptyViewI.titleTv.setTranslatedText("otherChargers_noOtherChargersTitle")
            binding!!.emptyViewI.subTitleTv.setTranslatedText("otherChargers_noOtherChargersMessage")
            this.context?.let {
                binding!!.emptyViewI.imageView.setImageDrawable(
                    androidx.core.content.ContextCompat.getDrawable(
                        it,
                        R.drawable.ic_charger_placeholder
                    )
                )
            }
        }
        // Runs for both values, so a later non-empty result hides an empty view shown before.
        binding!!.emptyViewI.root.setVisibility(if (show) View.VISIBLE else View.GONE)
    }

    /**
     * The shared chargers' load: listed once loaded, the empty view when there are none, the
     * server's message on an error.
     */
    private suspend fun observeOtherChargers() {
        viewModel.otherChargersFlow.collect { state ->
            when (state) {
                is ChargerChooserViewModel.ChargersState.ChargersStateSuccess -> {
                    showChargers(state.chargers)
                    // A success carrying null or an empty list shows an empty adapter and then the
                    // empty view.
                    showEmptyState(state.chargers.isNullOrEmpty())
                }
                is ChargerChooserViewModel.ChargersState.ChargersStateError -> activity?.let { Analytics.showToast(it, state.message) }
                // The Empty state changes nothing; the views stay as they were.
                ChargerChooserViewModel.ChargersState.ChargersStateEmpty -> {}
            }
        }
    }

    /**
     * Every instance returns the same constant string.
     */
    override fun toString(): String {
        return "comparator_otherCps"
    }
}

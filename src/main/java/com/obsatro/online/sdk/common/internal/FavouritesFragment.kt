/*
 * Fragment that lists chargers from the shared activity-scoped ChargerChooserViewModel and lets
 * the user pick one. When the view is created it reuses the view model's last search results if
 * there are any. Otherwise it starts ChargerListLoader on the view model's scope and
 * FavouritesDataLoader on the fragment's lifecycle scope. Tapping a charger either shows a
 * localized toast or asks the view model to find it and then runs loadCharger. The binding and
 * item cache live only between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.tallerio.api.model.Charger
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FavouritesChargersBinding
import kotlinx.coroutines.launch

class FavouritesFragment : BaseHiltFragment() {

    /**
     * Holds the view binding only while the view exists, and is set back to null in onDestroyView.
     */
    var _binding: FavouritesChargersBinding? = null
    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    val itemCache = mutableMapOf<Any, Any>()
    /**
     * Scoped to the activity, so sibling fragments share the same search state and charger
     * lookups.
     */
    val viewModel: ChargerChooserViewModel by activityViewModels()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FavouritesChargersBinding.inflate(inflater, container, false)
        return binding.root as RelativeLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cleared together with the binding so cached items don't outlive the view they were built
        // for.
        itemCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cachedChargers = viewModel.lastSearchFlow.value.lastChargerSearch
        // Empty and null cached results are treated alike: both start a fresh load instead of
        // showing an empty list.
        if (cachedChargers.isNullOrEmpty()) {
            val model = viewModel
            // The list load runs in viewModelScope, so it keeps going if this view is destroyed
            // before it finishes.
            model.viewModelScope.launch { ChargerListLoader(model).invoke() }
            lifecycleScope.launch { FavouritesDataLoader(this@FavouritesFragment).load() }
        } else showChargers(cachedChargers)
    }

    fun showChargers(chargers: List<Charger>?) {
        // With no attached context, nothing is shown and no adapter is set.
        context?.let { ctx ->
            val adapter = ComparatorChargerAdapter(ctx, chargers.orEmpty(), object : ComparatorChargerAdapter.ChargerClickListener {
                override fun onChargerClick(charger: Charger) {
                    // Chargers of type "009" are rejected with a translated toast and never reach
                    // findCharger.
                    if (charger.chargerType == "009") {
                        val msg = viewModel.localize("comparator_chargerSelectedNotValid")
                        activity?.let {
                            Analytics.showToast(it, msg)
                        }
                        return
                    }
                    val id = charger.id
                    val type = charger.chargerType
                    viewModel.findCharger(id, type)
                    // Runs after findCharger has been called and is tied to this fragment's
                    // lifecycle.
                    lifecycleScope.launch { loadCharger() }
                }
            })
            (binding.recyclerView as RecyclerView).setAdapter(adapter)
        }
    }

    fun updateEmptyView(show: Boolean) {
        // Texts and image are set only when showing; hiding just changes visibility.
        if (show) {
            binding.emptyViewI.titleTv.setTranslatedText("favourites_emptyViewTitle")
            binding.emptyViewI.subTitleTv.setTranslatedText("favourites_emptyViewSubTitle")
            // The placeholder image is skipped if the fragment is detached, but the empty view
            // still becomes visible.
            context?.let { ctx ->
                binding.emptyViewI.imageView.setImageDrawable(
                    ContextCompat.getDrawable(ctx, R.drawable.ic_charger_placeholder)
                )
            }
        }
        binding.emptyViewI.root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Returns the localization key instead of a debug description of the fragment.
     */
    override fun toString() = "comparator_favourites"
}

/*
 * A dialog fragment that lists chargers in a RecyclerView, with price, distance and relevance sort
 * buttons. It shares MapViewModel with the host activity. onCreate reads the starting sort key.
 * onViewCreated builds the adapter from stored favourites and the last position, then simulates a
 * click on the matching button. Each click restyles the buttons and calls getChargers, which asks
 * the view model to load and restarts one coroutine feeding chargersFlow results into the adapter
 * and progress bar.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentChargersListBinding
import com.tallerio.map.MapViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ChargersListFragment : BaseDialogFragment() {
    private var _binding: FragmentChargersListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after onDestroyView clears
     * _binding throws.
     */
    private val binding get() = _binding!!
    lateinit var myPreference: MyPreference

    private val viewModel: MapViewModel by activityViewModels()

    private lateinit var adapter: MapChargerListAdapter
    private var sortOrder = "price"
    private lateinit var chargers: List<Charger>
    /**
     * Kept so getChargers and onDestroyView can cancel the previous collector, leaving at most one
     * collection of chargersFlow running.
     */
    private var chargersJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created with a "var1" string argument; a missing bundle or key
        // throws NullPointerException here.
        sortOrder = arguments?.getString("var1")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_chargers_list, container, false)
        _binding = FragmentChargersListBinding.bind(view)

        return binding.root
    }

    override fun onDestroyView() {
        // Cancel the collector before the binding is cleared so its handlers cannot reach binding
        // once it is null.
        chargersJob?.cancel()
        super.onDestroyView()
        _binding = null
    }
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            viewModel.getSavedFavourites().observe(viewLifecycleOwner, Observer { response ->

            })

            viewModel.getChargersState().observe(viewLifecycleOwner) { state ->

            }

            binding.arrowBackBt.setOnClickListener { dismiss() }

            // Each sort button highlights itself, resets the other two and reloads; the three
            // handlers differ only in which button is highlighted.
            binding.priceTv.setOnClickListener {
                highlightSortButton(binding.priceTv)
                resetSortButton(binding.distanceTv)
                resetSortButton(binding.relevanceTv)
                getChargers()
            }

            binding.relevanceTv.setOnClickListener {
                highlightSortButton(binding.relevanceTv)
                resetSortButton(binding.priceTv)
                resetSortButton(binding.distanceTv)
                getChargers()
            }

            binding.distanceTv.setOnClickListener {
                highlightSortButton(binding.distanceTv)
                resetSortButton(binding.priceTv)
                resetSortButton(binding.relevanceTv)
                getChargers()
            }

        // The adapter is built here, before the simulated click below, so the collector started by
        // that click has an adapter to fill.
        if (context != null) {
            myPreference = viewModel.preferences
            val userLatLng = viewModel.lastPosition
            val local_data_chargersFavourite =
                myPreference.prefs.getString("local_data_chargersFavourite", "")
                    ?.takeIf { it.isNotEmpty() }
            var chargersFavourites: List<ChargerFavourite> = ArrayList()
            if (local_data_chargersFavourite!=null){
                chargersFavourites= FilterMapJsonConverter.decodeFavourites(local_data_chargersFavourite) ?: ArrayList()
            }
            // Item taps do nothing; favourite taps go to toggleFavourite.
            val clickListener =object :ChargersListClickListener {
            override fun onItemClick(charger: Charger) {

            }

            override fun onFavoriteClick(charger: Charger, isFavorite: Boolean) {
                toggleFavourite(charger,isFavorite)

            }

        }
            // Starts empty; rows arrive through setChargers when chargersFlow reports success.
            adapter = MapChargerListAdapter(requireActivity(),ArrayList(),userLatLng,chargersFavourites,clickListener)
            binding.recyclerView.adapter = adapter
        }

            // Replays the starting sort choice as a click so the same highlight-and-load path
            // runs; any other value leaves the buttons unstyled and loads nothing.
            when (sortOrder) {
                "distance" -> binding.distanceTv.performClick()
                "relevance" -> binding.relevanceTv.performClick()
                "price" -> binding.priceTv.performClick()
            }
        }

    private fun toggleFavourite(charger: Charger, isFavorite: Boolean) {
        val convertCharger = ChargerFavourite(charger.id,charger.hwId,charger.chargerType)
        // The listener passes the current state, so the view model receives its opposite: tapping
        // a favourite (true) sends false.
        getMapViewModel().setFavourite(convertCharger,!isFavorite)
        lifecycleScope.launch {


        }
    }
    fun getMapViewModel(): MapViewModel {
        return this.viewModel
    }
    private fun getChargers() {
        // Request the load first, then replace the collector, so repeated taps never stack
        // collectors.
        viewModel.getChargersMapList(sortOrder)

        chargersJob?.cancel()
        chargersJob = lifecycleScope.launch {
            // Collects only while the view is at least STARTED, restarting each time it returns to
            // STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chargersFlow.collect { result ->
                    when (result) {
                        is MapViewModel.ChargersState.ChargersSuccess -> {
                            binding.progressBar.visibility = View.GONE
                            adapter.setChargers(result.chargers)
                        }

                        // Idle shows the progress bar; success and error hide it, and error also
                        // shows the message.
                        MapViewModel.ChargersState.IdleState -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                        is MapViewModel.ChargersState.ErrorState -> {
                            ErrorNotifier.show(requireActivity(), result.message)
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }



    private fun highlightSortButton(button: MyTextView) {
        button.setBackgroundResource(R.drawable.all_rounded_corner20_blue) // Selected background
        button.setColor(R.color.blackLight) // Selected text color
    }

    private fun resetSortButton(button: MyTextView) {
        button.setBackgroundResource(R.drawable.all_rounded_corner20_light_gray) // Default background
        button.setColor(R.color.gray8A) // Default text color
    }

    companion object

}

/*
 * Shows the chargers held by the shared MapViewModel as a swipeable card pager, sorted by price,
 * relevance or distance, and keeps the map camera on the card in view. A sort tab tap sets sortBy
 * and calls loadChargers, which asks the view model for the list and collects its load state to
 * drive the loading animation and the list's visibility. The list itself arrives through the
 * getChargersList observer, which sorts it and rebuilds the pager adapter in showChargers. Page
 * changes move the camera through focusCharger, and heart taps go through updateFavourite to the
 * view model. The binding lives only between onCreateView and onDestroyView, and onViewCreated
 * starts the first load by clicking the price tab.
 */
package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.Ev
import com.tallerio.api.model.LatLng
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import com.tallerio.map.MapViewModel.ChargersListState as ChargersState
import com.tallerio.map.maplist.MapListFragmentDirections
import com.obsatro.online.sdk.map.CameraPosition
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MapListFragment : ComponentFragment(),
    ChargerPagerAdapter.ChargerSelectionListener,
    ChargerPageChangeListener.PageSelectedListener {

    /**
     * Scoped to the activity, so the map screen and this list read and write the same filter,
     * position and charger state.
     */
    private val viewModel: MapViewModel by activityViewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! outside that window
     * throws.
     */
    private var binding: MapListBinding? = null
    /**
     * The single flow collector started by loadChargers; each new load cancels the previous one so
     * two collectors never run at once.
     */
    private var chargersJob: Job? = null
    /**
     * The last list delivered by the view model's LiveData, already sorted in place by
     * showChargers; scrollToCharger searches it.
     */
    private var chargers: List<Charger>? = null
    /**
     * Rebuilt from scratch on every list delivery, so pages, card slots and favourites always
     * match the latest list.
     */
    private var chargerPagerAdapter: ChargerPagerAdapter? = null
    /**
     * One of "price", "relevance" or "distance"; any other value leaves the list in the order it
     * arrived.
     */
    private var sortBy = "price"

    /**
     * The sort key the list is loaded with; the filter reloads the list with it.
     */
    val items: String get() = sortBy

    /**
     * The view model, for the list's favourite coroutine; the card of a charger shows the saved
     * favourites again once they change.
     */
    val mapViewModel: MapViewModel get() = viewModel

    /**
     * Does nothing until showChargers has built an adapter; otherwise it replaces the adapter's
     * favourites before redrawing the one charger's heart, so the card reads the new list.
     */
    fun refreshHeart(charger: Charger, favourites: List<ChargerFavourite>) {
        chargerPagerAdapter?.let {
            it.favourites = favourites
            it.refreshHeart(charger)
        }
    }

    /**
     * Both launchers are registered as property initializers, which the activity result API needs
     * before the fragment starts; each callback reruns the location check whatever the result.
     */
    private var settingsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        requestLocationAndSort()
    }

    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        requestLocationAndSort()
    }

    companion object {
        const val INDEX = 0

        /**
         * Builds the favourite key from the charger's id, hwId and chargerType and stores the
         * opposite of its current state, so a heart tap on a favourite removes it; the coroutine
         * then runs in the fragment's lifecycleScope.
         */
        fun updateFavourite(
            fragment: MapListFragment,
            charger: Charger,
            currentlyFavourite: Boolean,
        ) {
            val updatedChargerFavourite = ChargerFavourite(
                charger.id,
                charger.hwId,
                charger.chargerType
            )
            fragment.viewModel.setFavourite(updatedChargerFavourite, !currentlyFavourite)
            fragment.lifecycleScope.launch(block = ToggleFavouriteCoroutine(fragment, charger))
        }
    }

    class PriceComparator : Comparator<Charger> {
        override fun compare(o1: Charger, o2: Charger): Int {
            // A plug without a price, and a charger without plugs, count as 10000.0; with plug
            // prices 0.3 and null the charger's key is 0.3, so unpriced chargers sort after any
            // cheaper priced one.
            val cheapestOne = o1.plugs?.minOfOrNull { it.price ?: 10000.0 } ?: 10000.0
            val cheapestTwo = o2.plugs?.minOfOrNull { it.price ?: 10000.0 } ?: 10000.0
            return cheapestOne.compareTo(cheapestTwo)
        }
    }

    class DistanceComparator : Comparator<Charger> {
        override fun compare(o1: Charger, o2: Charger): Int {
            // compareValues orders a null distance before any known distance.
            return compareValues(o1.distance, o2.distance)
        }
    }

    // Most relevant chargers first
    class RelevanceComparator : Comparator<Charger> {
        override fun compare(o1: Charger, o2: Charger): Int {
            // Arguments are swapped to sort descending, with a missing relevance counted as 0:
            // relevances 5, null and 2 come out as 5, 2, null.
            return (o2.relevance ?: 0).compareTo(o1.relevance ?: 0)
        }
    }

    /**
     * Sorts the given list in place, so the view model's own list object is reordered too.
     */
    private fun showChargers(localChargers: MutableList<Charger>?) {
        when (sortBy) {
            "price" -> {
                // The elvis binds before the comparison, so this is (size ?: 1) > 1: a null list
                // gives 1 > 1 and a single charger needs no sort.
                if (localChargers?.size ?: 1 > 1) localChargers?.sortWith(PriceComparator())
            }
            "distance" -> {
                if (localChargers?.size ?: 1 > 1) localChargers?.sortWith(DistanceComparator())
            }
            "relevance" -> {
                if (localChargers?.size ?: 1 > 1) localChargers?.sortWith(RelevanceComparator())
            }
        }

        // A detached fragment still gets its list sorted but builds no pager.
        if (!isAdded) return

        if (context != null) {
            val data: ArrayList<Charger> = if (!localChargers.isNullOrEmpty()) {
                ArrayList(localChargers)
            } else {
                ArrayList()
            }

            chargerPagerAdapter = ChargerPagerAdapter(
                requireActivity(),
                viewModel.lastPosition,
                viewModel.getSavedFavourites()
            ) { charger, isFavourite ->
                updateFavourite(this, charger, isFavourite)
            }.also {
                // The adapter expects one card slot per charger, filled with null before the
                // chargers themselves are added.
                it.listener = this
                for (charger in data) {
                    it.cardViews.add(null)
                }
                it.chargers.addAll(data)
            }

            chargerPagerAdapter?.let {
                val pageChangeListener = ChargerPageChangeListener(
                    binding!!.viewItemPager, it
                )
                binding!!.viewItemPager.adapter = it
                pageChangeListener.listener = this
                // Clearing first keeps a listener from an earlier adapter from moving the camera
                // for this one.
                binding!!.viewItemPager.clearOnPageChangeListeners()
                binding!!.viewItemPager.addOnPageChangeListener(pageChangeListener)
                // Keeps every card alive off screen, so the cards can be redrawn without
                // rebuilding their pages.
                binding!!.viewItemPager.offscreenPageLimit = data.size
                // Centres the first card one zoom level out from the map: a map at 15.0 gives
                // 14.0; with no map the zoom is null and focusCharger falls back.
                focusCharger(0, viewModel.tomtomMap?.zoomLevel?.minus(1))
            }
        }

        // Reached whenever the fragment is added, including for an empty list, so the loading
        // state ends with every delivery.
        val rootView: View = binding!!.progressBar.rootView
        rootView.visibility = View.GONE
        binding!!.loadingLv.cancelAnimation()
    }

    /**
     * The request is made before the old collector is cancelled and the new one started; the new
     * collector sees the flow's states while the view is at least STARTED and pauses when it
     * stops.
     */
    private fun loadChargers() {
        viewModel.getChargersMapList(sortBy)
        chargersJob?.cancel(null)
        chargersJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chargersFlow.collect {
                    when (it) {
                        is ChargersState.ChargersSuccess -> {
                            binding!!.loadingLv.cancelAnimation()
                            // An empty result hides the EV selector, the map button and the pager,
                            // so no blank pager is shown; a later non-empty result shows them
                            // again.
                            if (it.chargers.isEmpty()) {
                                val activity = requireActivity()
                                val message = viewModel.getLocalizedString("acp_noChargersFoundForList")
                                Analytics.showToast(activity, message)
                                binding!!.selectEvComp.visibility = View.GONE
                                binding!!.listChargerIv.visibility = View.GONE
                                binding!!.viewItemPager.visibility = View.GONE
                            } else {
                                binding!!.selectEvComp.visibility = View.VISIBLE
                                binding!!.listChargerIv.visibility = View.VISIBLE
                                binding!!.viewItemPager.visibility = View.VISIBLE
                                viewModel.tomtomMap?.zoomToAllMarkers()
                            }
                        }
                        is ChargersState.ErrorState -> {
                            Analytics.showToast(requireActivity(), it.message)
                            binding!!.loadingLv.cancelAnimation()
                        }
                        // Idle plays the animation, which is also the tap target that reloads with
                        // the current tab (mode 4).
                        ChargersState.IdleState -> binding!!.loadingLv.playAnimation()
                    }
                }
            }
        }
    }


    /**
     * Returns without moving the camera when there is no adapter, the position is outside the list
     * or the charger has no usable geometry.
     */
    private fun focusCharger(position: Int, zoom: Double?) {
        val adapter = chargerPagerAdapter ?: return
        val charger = adapter.chargers.getOrNull(position) ?: return
        val latLng = EvDataConverter.geometryToEvLatLng(charger.geometry) ?: return
        // The zoom is the caller's value, else the map's current level, else 13.0.
        val zoomLevel = zoom ?: (viewModel.tomtomMap?.zoomLevel ?: 13.0)
        val tomtomMap = viewModel.tomtomMap
        val sdkLatLng = EvDataConverter.toSdkLatLng(latLng)
        val cameraPosition = sdkLatLng?.let {
            CameraPosition.builder()
                .focusPosition(it)
                .zoom(zoomLevel)
                .pitch(35.0)
                .bearing(0.0)
                .build()
        }
        try {
            tomtomMap?.uiSettings?.setCameraPosition(cameraPosition)
        } catch (e: Exception) {
            // A failed camera move leaves the map where it is
        }
    }

    private fun scrollToCharger(chargerId: String) {
        // With no list delivered yet the pager goes to the first page.
        val chargerIndex = chargers?.indexOfFirst { it.id == chargerId } ?: 0
        binding!!.viewItemPager.currentItem = chargerIndex
    }

    /**
     * Opens the details screen for the tapped card; a null charger is ignored.
     */
    override fun onChargerSelected(charger: Charger?) {
        if (charger != null) {
            ChargerDetailsFragment.show(requireActivity(), charger)
        }
    }

    override fun onPageSelected(position: Int) {
        // Swiping to a card always zooms to 13.0, unlike the first focus in showChargers, which
        // keeps the map's own level.
        focusCharger(position, 13.0)
    }

    private fun selectSortTab(tab: MyTextView) {
        tab.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
        tab.setColor(R.color.blackLight)
    }

    private fun deselectSortTab(tab: MyTextView) {
        tab.setBackgroundResource(R.drawable.all_rounded_corner20_light_gray)
        tab.setColor(R.color.gray8A)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Binds the views by hand; missingId is moved to each ID before it is looked up, so the
        // exception names the first view the layout lacks.
        val view = inflater.inflate(R.layout.fragment_map_list, container, false)
        var missingId = R.id.distanceTv
        val distanceTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.distanceTv)
        if (distanceTv != null) {
            missingId = R.id.linearLayout39
            val linearLayout39 = ViewBindings.findChildViewById<CardView>(view, R.id.linearLayout39)
            if (linearLayout39 != null) {
                missingId = R.id.listChargerIv
                val listChargerIv = ViewBindings.findChildViewById<ImageView>(view, R.id.listChargerIv)
                if (listChargerIv != null) {
                    missingId = R.id.loadingLv
                    val loadingLv = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loadingLv)
                    if (loadingLv != null) {
                        missingId = R.id.priceTv
                        val priceTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.priceTv)
                        if (priceTv != null) {
                            missingId = R.id.progressBar
                            val progressBarView = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
                            if (progressBarView != null) {
                                // The progressBar ID is an included layout whose root is a
                                // LinearLayoutCompat, wrapped in its own binding.
                                val progressBarLayout = progressBarView as LinearLayoutCompat
                                val progressBar = ProgressBarBinding(progressBarLayout, progressBarLayout)
                                missingId = R.id.relevanceTv
                                val relevanceTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.relevanceTv)
                                if (relevanceTv != null) {
                                    missingId = R.id.selectEvComp
                                    val selectEvComp = ViewBindings.findChildViewById<SelectEv>(view, R.id.selectEvComp)
                                    if (selectEvComp != null) {
                                        missingId = R.id.viewItemPager
                                        val viewItemPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewItemPager)
                                        if (viewItemPager != null) {
                                            binding = MapListBinding(
                                                view as ConstraintLayout,
                                                distanceTv,
                                                linearLayout39,
                                                listChargerIv,
                                                loadingLv,
                                                priceTv,
                                                progressBar,
                                                relevanceTv,
                                                selectEvComp,
                                                viewItemPager
                                            )
                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    /**
     * Resets the shared filter and search point and marks the map as loading again, so the map
     * screen starts from a clean state once this list is gone.
     */
    override fun onDestroy() {
        viewModel.resetFilter()
        viewModel.searchChargersAt(null)
        viewModel.getLoadingState().value = true
        super.onDestroy()
    }


    override fun onDestroyView() {
        // The collector is cancelled before the binding is dropped, so no late state reaches a
        // destroyed view.
        chargersJob?.cancel(null)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new list is stored, then sorted and shown; the observer stops with the view's
        // lifecycle.
        viewModel.getChargersList().observe(viewLifecycleOwner) { chargersList ->
            chargers = chargersList
            showChargers(chargersList)
        }
        viewModel.getSelectedChargerId().observe(viewLifecycleOwner) { chargerId ->
            scrollToCharger(chargerId)
        }
        // Modes 0 to 2 are the sort tabs, 3 the map button and 4 the loading animation, all
        // handled in SortTabClickListener.
        binding!!.priceTv.setOnClickListener(SortTabClickListener(this, 0))
        binding!!.relevanceTv.setOnClickListener(SortTabClickListener(this, 1))
        binding!!.distanceTv.setOnClickListener(SortTabClickListener(this, 2))
        binding!!.listChargerIv.setOnClickListener(SortTabClickListener(this, 3))
        binding!!.loadingLv.setOnClickListener(SortTabClickListener(this, 4))

        val selectEv = binding!!.selectEvComp
        val myPreference = selectEv.myPreference
        var savedEvs: String? = myPreference.prefs.getString("local_data_myEvs", "")
        // An empty stored value and a missing one both end up as an empty EV list.
        if (savedEvs == "") {
            savedEvs = null
        }
        val evs: List<Ev> = savedEvs?.takeIf { it.isNotEmpty() }
            ?.let { EvDataConverter.decodeEvs(it) }
            ?: ArrayList()
        selectEv.refreshSelection(evs)

        binding!!.selectEvComp.setOnEvSelectedListener(object : FleetEvListener {
            // Selecting an EV writes its evId into the shared filter and reloads with the current
            // sort; the running collector keeps serving the new states.
            override fun onItemSelected(item: Any) {
                val ev = item as Ev
                val filterMap = viewModel.filterMap.value
                filterMap?.evId = ev.evId
                viewModel.getChargersMapList(sortBy)
            }
        })
        // The first click selects the price tab and makes the first loadChargers call, which
        // starts the collector.
        binding!!.priceTv.performClick()
    }

    /**
     * On Android 11 and later, distance sorting waits for fine location; earlier versions go
     * straight to the distance tab.
     */
    private fun requestLocationAndSort() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // The button's listener uses mode 5, which opens the app's settings.
                Analytics.showMessageWithButton(
                    context,
                    null,
                    "permissions_need_permissionLocation",
                    "permissions_activate",
                    SortTabClickListener(this, 5)
                )
                return
            }
        }

        binding!!.distanceTv.performClick()
    }

    /**
     * One listener class serves every button; mode picks what a click does, and it reaches the
     * fragment's private members through with(fragment).
     */
    class SortTabClickListener(
        private val fragment: MapListFragment,
        private val mode: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            with(fragment) {
                when (mode) {
                    // Exactly one of the three tabs ends up selected.
                    0 -> {
                        selectSortTab(binding!!.priceTv)
                        deselectSortTab(binding!!.relevanceTv)
                        deselectSortTab(binding!!.distanceTv)
                        sortBy = "price"
                        loadChargers()
                    }
                    1 -> {
                        deselectSortTab(binding!!.priceTv)
                        selectSortTab(binding!!.relevanceTv)
                        deselectSortTab(binding!!.distanceTv)
                        sortBy = "relevance"
                        loadChargers()
                    }
                    2 -> {
                        deselectSortTab(binding!!.priceTv)
                        deselectSortTab(binding!!.relevanceTv)
                        selectSortTab(binding!!.distanceTv)
                        sortBy = "distance"
                        loadChargers()
                    }
                    3 -> {
                        // Going back when the map is the previous screen keeps a second map from
                        // being stacked on top of it.
                        val preference = findNavController().previousBackStackEntry?.destination?.id
                        if (preference == R.id.mapFragment) {
                            findNavController().popBackStack()
                        } else {
                            findNavController().navigate(MapListFragmentDirections.actionMapListFragmentToMapFragment())
                        }
                    }
                    4 -> {
                        // A tap on the loading animation sorts again by the current tab.
                        loadChargers()
                    }
                    else -> {
                        // The permission dialog's button (5) opens this app's page in the
                        // device's settings; back from there, the location is asked again and
                        // the list sorted by distance (settingsLauncher).
                        val packageName = context?.applicationContext?.packageName
                        settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
                    }
                }
            }
        }
    }

    /**
     * Stores the new position in the view model, which the next adapter is built with, then
     * re-sorts by distance from it.
     */
    override fun saveLastLocation(location: LatLng) {
        super.saveLastLocation(location)
        viewModel.lastPosition = location
        binding!!.distanceTv.performClick()
    }

}

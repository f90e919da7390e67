/*
 * Shows a charger map with a details panel for the picked charger, and keeps both in step with a
 * view model shared across the activity. Once the map is ready, the view model gets it and the
 * starting location; a saved location or a finished camera move then requests chargers for the
 * visible area, skipping the request when the four corners match the last ones kept in
 * boundingCorners. Marker clicks either list the chargers that share one spot in an overlay or
 * fetch a single charger. The collectors of chargerEventFlow and chargerDetailFlow store the
 * result in selectedCharger and redraw the panel through bindCharger. Each fetch cancels the
 * previous collecting job, so at most one collector per flow runs at a time.
 */
package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Charger
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.LatLng
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargerDetailsResult
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel.ChargerSelectionResult
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.ChargerChooserBinding
import com.tallerio.more.MarkMapData
import com.obsatro.online.sdk.map.Marker
import com.obsatro.online.sdk.map.TomtomMapCallback
import kotlinx.coroutines.flow.FlowCollector
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.ChargerFavourite
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Registers itself with the map for camera-move, marker-click and map-click events through
 * updateMapListeners, and forwards the start, resume, pause and stop callbacks to the map view.
 */
class ChargerFragment : ChargerHiltFragment(), TomtomMapCallback.OnCameraMoveStartedListener,
    TomtomMapCallback.OnCameraMoveFinishedListener, TomtomMapCallback.OnMarkerClickListener,
    TomtomMapCallback.OnMapClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; it is null whenever the fragment has no
     * view.
     */
    internal var _binding: ChargerChooserBinding? = null
    /**
     * Throws if read outside the view's lifetime, so async callbacks check _binding before
     * touching views (see the route result in bindCharger).
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the activity, so other fragments that use activityViewModels with this type read
     * the same map, markers and flows.
     */
    val viewModel: ChargerChooserViewModel by activityViewModels()

    /**
     * The last four corners a charger request was made for, in the order fetchChargersInView
     * builds them; null until the first request with known bounds.
     */
    var boundingCorners: List<LatLng>? = null

    /**
     * The charger shown in the details panel. Marker clicks and the three result collectors write
     * it, and bindCharger reads it.
     */
    var selectedCharger: Charger? = null

    /**
     * Collector of chargerEventFlow started by fetchCharger, kept so the next fetch can cancel it.
     */
    private var chargerEventJob: Job? = null

    /**
     * Collector of chargerDetailFlow started by fetchChargerNow, cancelled and replaced on each
     * call.
     */
    private var chargerDetailJob: Job? = null

    /**
     * Handed to the view model's updateInitialLocation and also launched directly once the map is
     * ready.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
        }

    private val multiplePermissionsLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
        }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = ChargerChooserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything map-related waits for this callback, since viewModel.tomTomMap is null until
        // initializeMap stores the map.
        binding.mapView.addOnMapReadyCallback { initializedMap ->
            viewModel.initializeMap(initializedMap)
            // The map comes after the first onResume: the screen listens to it from here on.
            updateMapListeners()
            viewModel.updateInitialLocation(
                this,
                permissionLauncher
            )
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }

        binding.currentLocationIv.setOnClickListener {
            viewModel.updateInitialLocation(this, permissionLauncher)
        }

        binding.loadingLv.setOnClickListener {
        }

        // Mirrors the view model's summary text into the title while the view lives.
        viewModel.summaryFlow.value.observe(viewLifecycleOwner) {
            binding.titleTv.text = it
        }

        // Runs on every filter change. It swaps the filter icon and then asks for chargers around
        // the current map center.
        viewModel.filterMapFlow.observe(viewLifecycleOwner) {
            binding.filterIv.setImageResource(
                when {
                    // An empty filter gives the gray icon, and any active filter gives the green
                    // one.
                    FilterMap().isEmpty(it) -> R.drawable.ic_filter_gray
                    else -> R.drawable.ic_filter_green
                }
            )
            // Nothing is requested if the map, its center or the converted coordinate is missing.
            viewModel.tomTomMap?.let {
                it1 -> it1.centerOfMap?.let {
                    center -> EvDataConverter.sdkLatLngToEvLatLng(center)?.let { fetchChargersInView(it) }
                }
            }
        }

        // The search bar opens the place search, the button the plug chooser for the charger
        // shown, the filter icon the chooser's filter (FragmentClickHandler 2, 3 and 4).
        binding.viewTop.setOnClickListener {
            dismissOverlays()
            FragmentClickHandler(this, 2).onClick(it)
        }

        binding.comparatorBt.setOnClickListener {
            dismissOverlays()
            FragmentClickHandler(this, 3).onClick(it)
        }

        binding.filterIv.setOnClickListener {
            dismissOverlays()
            FragmentClickHandler(this, 4).onClick(it)
        }

        // Emissions with the same id as the charger already shown are ignored, so an unchanged
        // selection does not redraw the panel.
        viewModel.getSelectedChargerFlow().observe(viewLifecycleOwner) {
            if (it.id == selectedCharger?.id)
                return@observe
            selectedCharger = it
            bindCharger()
        }
    }

    /**
     * Zooms to the marker first (level 20) and closes the open overlays before acting on the
     * marker's type.
     */
    override fun onMarkerClick(marker: Marker) {
        viewModel.moveCamera(
            marker.position.toLocation(),
            20.0
        )
        dismissOverlays()
        // The cast throws if a marker carries a tag of any other type, so every marker placed on
        // the map needs MarkMapData as its tag.
        val data = marker.tag as MarkMapData

        when (data.chargerType) {
            "004_multi", "002_multi", "003_multi" -> {
                // Several chargers share this marker: list them in an overlay
                val sdkLatLng = marker.position
                // Chargers are grouped by exact coordinate equality after conversion, so only
                // chargers whose geometry converts to exactly this point are listed.
                val latLng = EvDataConverter.sdkLatLngToEvLatLng(sdkLatLng) ?: return
                val sameLocationChargers =
                    viewModel.markers.filter { charger ->
                        charger.geometry?.let { geometry ->
                            EvDataConverter.geometryToEvLatLng(geometry) == latLng
                        } ?: false
                    }
                val availableChargers = sameLocationChargers.toMutableList()
                // No charger at that point means no overlay and no single-charger fetch either.
                if (availableChargers.isEmpty()) return
                val geometry = availableChargers.first().geometry
                val evLatLng = geometry?.let { geometry1 ->
                    EvDataConverter.geometryToEvLatLng(
                        geometry1
                    )
                }
                // With a valid first geometry the camera ends at zoom 18 on that charger,
                // overriding the zoom of 20 set at the top of the method.
                evLatLng?.let { evLatLng1 ->
                    // Center the camera on the first charger's location
                    viewModel.moveCamera(
                        EvDataConverter.evLatLngToLocation(evLatLng1),
                        18.0
                    )
                }

                val activity = activity ?: return
                // The list, sorted by charger type, is posted before the duplicate check. An
                // overlay that is already open is therefore refreshed rather than stacked a second
                // time.
                viewModel.getNearbyChargersFlow().postValue(
                    availableChargers.sortedBy { it.chargerType }.toMutableList()
                )
                val fragment = MultiplesChargersOnMapFragment()
                val fm = activity.supportFragmentManager
                if (fm.findFragmentByTag("MultiplesChargersOnMapFragment") != null) return
                fm.beginTransaction()
                    .setCustomAnimations(
                        R.anim.zoom_in_left,
                        R.anim.zoom_out_left,
                        R.anim.zoom_in_left,
                        R.anim.zoom_out_left
                    )
                    .add(
                        R.id.nav_host_fragment,
                        fragment,
                        "MultiplesChargersOnMapFragment"
                    )
                    .addToBackStack(null)
                    .commit()
                // The multi-marker branch ends here and skips the single-charger lookup below.
                return
            }

            "009" -> {
                val activity = activity
                // This marker type cannot be selected, so only a localized toast is shown and no
                // charger is fetched.
                val message = viewModel.localize("comparator_chargerSelectedNotValid")
                if (activity != null) {
                    Analytics.showToast(activity, message)
                }
                return
            }

            else -> {}
        }
        // All other types resolve to the loaded charger with the marker's id. A marker whose id is
        // not among viewModel.markers does nothing further.
        viewModel.markers.find { it.id == data.id }
            ?.also {
                selectedCharger = it
                fetchCharger(it.id, it.chargerType)
            }
    }

    /**
     * Called with a charger's id and type, as onMarkerClick passes them. It asks the view model
     * for that charger and then collects chargerEventFlow while the view is at least STARTED.
     */
    internal fun fetchCharger(it: String?, zonedTimeZone: String?) {
        viewModel.getCharger(it, zonedTimeZone)
        // Cancelling first keeps a single collector alive; otherwise each click would add one more
        // and the panel would be bound once per collector.
        chargerEventJob?.cancel()
        chargerEventJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.chargerEventFlow
                    .collect(ChargerEventCollector(this@ChargerFragment))
            }
        }
    }

    /**
     * Fills the details panel from selectedCharger and makes it visible; does nothing when no
     * charger is selected.
     */
    private fun bindCharger() {
        selectedCharger?.let { charger ->
            charger.rating?.let { binding.ratingb.setRating(it.toFloat()) }
            ViewUtils2.loadImage(
                context,
                charger.image,
                binding.photoIv,
                R.drawable.ic_charger_default,
                charger.imageName,
            )

            charger.name?.let { name ->
                binding.idConnectionStationTv.setValue(name)
                binding.idConnectionStationTv.isVisible = true
            }

            charger.address?.let { address ->
                binding.addressTv.setValue(address.toString())
            }

            // The travel time row is filled only when a start location and the charger's geometry
            // are both known. It stays as it was until the directions answer arrives.
            viewModel.selectedLocation?.let { source ->
                charger.geometry
                    ?.let { location -> EvDataConverter.geometryToEvLatLng(location) }
                    ?.let { destination ->

                        fetchRouteInfo(
                            context, source, destination,
                            onRequestResult = { distanceTimeMessage ->
                                if (distanceTimeMessage.isNotEmpty() && _binding != null) {
                                    binding.timeToGoConnectionStationTv.setValue(
                                        distanceTimeMessage
                                    )
                                    binding.timeToGoConnectionStationTv.visibility = View.VISIBLE
                                }
                            }
                        )
                    }
            }

            // The favourite state is read once here only to tint the heart.
            val favouriteList = viewModel.getFavourites()
            val isFavorite = favouriteList.any { it.hwId == charger.hwId }

            // Tint the heart icon through a theme overlay depending on the favourite state
            val themedContext = context
            if (themedContext != null) {
                // The same drawable is tinted differently by loading it through a theme overlay
                // chosen by the favourite state.
                val heartStyle = if (isFavorite) R.style.HeartSelected else R.style.DefaultHeart
                val wrapper = ContextThemeWrapper(themedContext, heartStyle)
                binding.heartIv.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        themedContext.resources,
                        R.drawable.ic_filled_heart,
                        wrapper.theme
                    )
                )
            }

            binding.heartIv.setOnClickListener {
                // The state is read again on each tap, not taken from isFavorite above, so
                // repeated taps without a rebind still toggle from the current list.
                val isCurrentlyFavorite = viewModel.getFavourites().any { it.hwId == charger.hwId }
                val isAdded = !isCurrentlyFavorite
                // The add-or-remove runs in the view model's scope, so it is not cancelled when
                // this fragment's lifecycle ends. The follow-up collection below is tied to the
                // fragment.
                viewModel.viewModelScope.launch(
                    block = AddFavouriteContinuation(isAdded, viewModel, ChargerFavourite(charger.id, charger.hwId, charger.chargerType))
                )
                lifecycleScope.launch { FavouriteToggleCollector(this@ChargerFragment, charger).collectFavourite() }
            }
            binding.contentDetailsLl.isVisible = true
        }
    }

    /**
     * The driving time and distance from [source] to [destination] ("12 min - 3.4 km"), once the
     * directions service answers.
     */
    private fun fetchRouteInfo(context: Context?, source: LatLng, destination: LatLng, onRequestResult: (String) -> Unit) {
        // The raw responseJson string is what reaches onRequestResult, with null turned into an
        // empty string. Callers treat an empty string as no result.
        LocationUtilsKt.requestDirections(context, source, destination, object : LocationUtilsKt.DirectionsCallback {
            override fun onResult(responseJson: String?, totalDistance: Double?) = onRequestResult(responseJson.orEmpty())
        })
    }

    /**
     * The picked charger's panel closes (FragmentClickHandler, before each of its actions).
     */
    fun hideDetails() {
        // Only hides the panel; selectedCharger is kept.
        binding.contentDetailsLl.isVisible = false
    }

    /**
     * No location is known yet: the location is asked for again (the permission first).
     */
    fun onLocationUnavailable() {
        viewModel.updateInitialLocation(this, permissionLauncher)
    }

    class ChargerEventCollector(
        private val ref: ChargerFragment
    ) : FlowCollector<ChargerSelectionResult> {

        override suspend fun emit(value: ChargerSelectionResult) {
            when (value) {
                is ChargerSelectionResult.ChargerSelectionError -> {
                    Analytics.showToast(ref.requireActivity(), value.message)
                }
                ChargerSelectionResult.ChargerSelectionEmpty -> {
                }
                is ChargerSelectionResult.ChargerSelected -> {
                    ref.selectedCharger = value.charger
                    ref.bindCharger()
                }
            }
        }
    }

    /**
     * Stores the location for route times, moves the camera there at zoom 14 and requests
     * chargers. The !! throws if the coordinate cannot be converted.
     */
    override fun saveLastLocation(location: LatLng) {
        super.saveLastLocation(location)
        viewModel.selectedLocation = location
        moveMapCamera(
            EvDataConverter.evLatLngToLocation(location)!!,
            viewModel.tomTomMap,
            14.0
        )
        fetchChargersInView(location)
    }

    /**
     * Skips everything while a fragment tagged ChargerDetailsFragment is present. requireActivity
     * throws IllegalStateException when the fragment is detached, which is treated as not present.
     */
    private fun fetchChargersInView(location: LatLng?) {
        val tomTomMap = viewModel.tomTomMap
        val detailsIsVisible = try {
            requireActivity().supportFragmentManager
                .findFragmentByTag("ChargerDetailsFragment") != null
        } catch (e: IllegalStateException) {
            false
        }
        if (detailsIsVisible) return

        // With unknown bounds, or corners that fail to convert, the request still goes out and
        // boundingCorners is left unchanged.
        val bounds = tomTomMap?.currentBounds
        if (bounds != null) {
            val topLeftLat: LatLng? = EvDataConverter.sdkLatLngToEvLatLng(bounds.topLeft)
            if (topLeftLat != null) {
                // Built from the bottom edge's latitude and the left edge's longitude.
                val bottomRightLng =
                    LatLng(bounds.bottomRight.latitude, bounds.topLeft.longitude)
                val topRightLng: LatLng? =
                    EvDataConverter.sdkLatLngToEvLatLng(bounds.bottomRight)
                if (topRightLng != null) {
                    // Built from the top edge's latitude and the right edge's longitude.
                    val leftBottomLat =
                        LatLng(bounds.topLeft.latitude, topRightLng.longitude)
                    val list =
                        listOf(topLeftLat, bottomRightLng, topRightLng, leftBottomLat)
                    val same =
                        sameMatch(topLeftLat, bottomRightLng, topRightLng, leftBottomLat, boundingCorners)
                    // Example: a camera move that ends on exactly the same view yields the same
                    // four corners, so no request is made; any change in any corner sends one and
                    // records the new corners.
                    if (same)
                        return
                    boundingCorners = list
                }
            }
        }
        fetchChargerNow(location)
    }

    private fun sameMatch(
        topLeftLat: LatLng,
        bottomRightLng: LatLng,
        topRightLng: LatLng,
        leftBottomLat: LatLng,
        boundingCorners: List<LatLng>?
    ): Boolean {
        // List equality is element-wise and order-sensitive, and comparing with a null
        // boundingCorners gives false, so the first request always goes out.
        return listOf(topLeftLat, bottomRightLng, topRightLng, leftBottomLat) == boundingCorners
    }

    /**
     * Requests chargers near the location and restarts the single collector of chargerDetailFlow.
     */
    fun fetchChargerNow(location: LatLng?) {
        viewModel.getChargers(EvDataConverter.evLatLngToLocation(location))
        chargerDetailJob?.cancel()
        chargerDetailJob = lifecycleScope.launch {
            try {
                // viewLifecycleOwner throws IllegalStateException when there is no view; the catch
                // below ends the job quietly in that case.
                if (isAdded) {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        viewModel.chargerDetailFlow
                            .collect(ChargerNowEventCollector(this@ChargerFragment))
                    }
                }
            } catch (e: IllegalStateException) {
            }
        }

    }

    class ChargerNowEventCollector(
        private val ref: ChargerFragment
    ) : FlowCollector<ChargerDetailsResult> {

        /**
         * Drives the loading animation from the charger-loading state and binds a charger when one
         * arrives.
         */
        override suspend fun emit(value: ChargerDetailsResult) {
            when (value) {
                is ChargerDetailsResult.ChargersLoaded -> {
                    // A loaded result stops the animation and holds it on frame 60.
                    ref.binding.loadingLv.pauseAnimation()
                    ref.binding.loadingLv.frame = 60
                }
                is ChargerDetailsResult.ChargerDetailsError -> {
                    Analytics.showToast(ref.requireActivity(), value.message)
                    ref.binding.loadingLv.pauseAnimation()
                    ref.binding.loadingLv.frame = 60
                    ref.binding.loadingLv.frame = 0

                }
                ChargerDetailsResult.ChargerDetailsEmpty -> {
                    // The empty state starts the loading animation again.
                    ref.binding.loadingLv.playAnimation()
                }
                is ChargerDetailsResult.ChargerDetailsSuccess -> {
                    ref.selectedCharger = value.charger
                    ref.bindCharger()
                }
            }
        }
    }

    /**
     * Acts only when a fragment with this tag is found. It then pops the back stack once and hides
     * the keyboard from the search bar's window.
     */
    private fun dismissFragment(TAG: String) {
        try {
            val fm = requireActivity().supportFragmentManager
            if (fm.findFragmentByTag(TAG) == null)
                return
            fm.popBackStack()
            val view = binding.searchBarRelativeLayout
            try {
                val inputMethodManager = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (_: Exception) {
            }

        } catch (e: IllegalStateException) {
            return
        }

    }

    /**
     * Closes the multi-charger overlay and the place search, in that order, each only if present.
     */
    private fun dismissOverlays() {
        dismissFragment("MultiplesChargersOnMapFragment")
        dismissFragment("SearchLocationFragment")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes permission results on to the map once it exists.
        viewModel.tomTomMap?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        // The map view gets each lifecycle callback alongside the fragment's own, so it starts and
        // stops with it.
        binding.mapView.onStart()
        super.onStart()
    }

    override fun onResume() {
        binding.mapView.onResume()
        // Re-registers on every resume; the existing comment in onViewCreated covers the first
        // resume, when the map is still null.
        updateMapListeners()
        super.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onMapClick(latLng: com.obsatro.online.sdk.common.location.LatLng) {
        dismissOverlays()
    }

    override fun onCameraMoveStarted() {
        // The keyboard is hidden only when the details panel was open. The panel is then closed in
        // every case.
        if (binding.contentDetailsLl.isVisible) {
            val view = binding.mapView
            try {
                val inputMethodManager = view.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
            } catch (_: Exception) {
            }
        }
        binding.contentDetailsLl.isVisible = false
        // Moving the map also closes the multi-charger list by popping the back stack.
        if (requireActivity().supportFragmentManager.findFragmentByTag(
                "MultiplesChargersOnMapFragment"
            ) != null
        )
            requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onCameraMoveFinished() {
        // A missing map or center passes null on, and fetchChargersInView still decides from the
        // bounds whether to request.
        val centerLocation = viewModel.tomTomMap?.centerOfMap?.toLocation()
        fetchChargersInView(EvDataConverter.locationToEvLatLng(centerLocation))
    }

    private fun updateMapListeners() {
        // Each listener is removed before it is added, so calling this from both the map-ready
        // callback and onResume leaves the fragment registered once.
        viewModel.tomTomMap?.removeOnCameraMoveStartedListener(this@ChargerFragment)
        viewModel.tomTomMap?.addOnCameraMoveStartedListener(this@ChargerFragment)

        viewModel.tomTomMap?.removeOnCameraMoveFinishedListener(this@ChargerFragment)
        viewModel.tomTomMap?.addOnCameraMoveFinishedListener(this@ChargerFragment)

        viewModel.tomTomMap?.removeOnMarkerClickListener(this@ChargerFragment)
        viewModel.tomTomMap?.addOnMarkerClickListener(this@ChargerFragment)

        viewModel.tomTomMap?.removeOnMapClickListener(this@ChargerFragment)
        viewModel.tomTomMap?.addOnMapClickListener(this@ChargerFragment)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so views stay reachable during the base teardown. Later access
        // through binding then throws.
        _binding = null
    }

}

/*
 * Runs the charger map screen: it builds its own view binding, passes lifecycle calls on to the
 * map view, and reacts to camera, marker and map-click events from the map held in the shared
 * MapViewModel. When the camera stops or a new location arrives, updateChargersInView compares the
 * visible corners with the last ones. If the area changed and no details panel is open,
 * getChargerNow makes a request and collects chargerNowState to drive the loading animation or
 * open the details panel. Fragment tags in the activity's support fragment manager decide which
 * panel is open, and the binding exists only between onCreateView and onDestroyView.
 */
package com.tallerio.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.tallerio.api.model.Charger
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.LatLng
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.more.MarkMapData
import com.obsatro.online.sdk.common.internal.MapClickListener
import com.obsatro.online.sdk.common.internal.MapFragmentCallback
import com.obsatro.online.sdk.common.internal.Analytics
import com.obsatro.online.sdk.common.internal.EvDataConverter
import com.obsatro.online.sdk.common.internal.MapEventsObserver
import com.obsatro.online.sdk.common.internal.MapFragmentBinding
import com.obsatro.online.sdk.common.internal.ChargerNameComparator
import com.obsatro.online.sdk.common.internal.MapUtils
import com.obsatro.online.sdk.common.internal.ChargerDetailsFragment
import com.obsatro.online.sdk.common.internal.MultiplesChargersOnMapFragment
import com.obsatro.online.sdk.common.internal.MapListFragment
import com.obsatro.online.sdk.common.internal.MapReadyCallback
import com.obsatro.online.sdk.common.internal.MapMenuBinding
import com.obsatro.online.sdk.common.internal.MapBaseFragment
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.MapView
import com.obsatro.online.sdk.map.Marker
import com.obsatro.online.sdk.map.TomtomMapCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * registerMapCallbacks attaches this fragment as the map's camera-start, camera-finish, marker and
 * map-click listener; onCameraChanged is implemented but does nothing.
 */
class MapFragment : MapBaseFragment(),
    TomtomMapCallback.OnCameraMoveStartedListener,
    TomtomMapCallback.OnCameraMoveFinishedListener,
    TomtomMapCallback.OnMarkerClickListener,
    TomtomMapCallback.OnMapClickListener,
    TomtomMapCallback.OnCameraChangedListener {

    /**
     * Scoped to the host activity, so the map instance, charger list and filter state outlive this
     * fragment's view and are shared with other fragments of the same activity.
     */
    val mapViewModel: MapViewModel by activityViewModels()

    var _binding: MapFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, including from a callback or
     * coroutine that outlives the view.
     */
    val binding: MapFragmentBinding get() = _binding!!

    /**
     * Collector started by getChargerNow; it is kept so that each new request cancels the previous
     * collector instead of adding a second one on the same flow.
     */
    var chargerJob: Job? = null
    /**
     * Corners from the last reload, which MapUtils.isSameArea compares against; null until bounds
     * are first seen, and changed only when the area differs.
     */
    var lastBoundsPoints: List<LatLng>? = null

    /**
     * Launchers are created as property initialisers because the Activity Result API needs them
     * registered before the fragment reaches CREATED; each passes its result to
     * MapFragmentCallback with its own integer.
     */
    var locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MapFragmentCallback(this, 0))

    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MapFragmentCallback(this, 1))

    var settingsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MapFragmentCallback(this, 2))

    override fun onCameraChanged(position: CameraPosition) {
    }

    override fun onCameraMoveStarted() {
        val currentFilter = mapViewModel.getFilterState().value
        // A new FilterMap is used only to test emptiness; when the current filter counts as empty,
        // a copy of defaultFilter replaces it at the start of each camera move, and the filter
        // observer set in onViewCreated sees that change.
        if (FilterMap().isEmpty(currentFilter)) {
            mapViewModel.getFilterState().value = PreferenceUtils.copyFilter(mapViewModel.defaultFilter)
        }
    }

    override fun onMapClick(latLng: com.obsatro.online.sdk.common.location.LatLng) {
        // A tap on the map itself closes an open multi-charger list or search screen.
        hideSearchKeyboards()
    }

    override fun onMarkerClick(marker: Marker) {
        // The camera centres at zoom 14 only when the marker position converts to a location; the
        // rest of the click is handled either way.
        val location = marker.position.toLocation()
        if (location != null) {
            MapUtils.centerOn(location, mapViewModel.tomtomMap, 14.0)
        }

        hideSearchKeyboards()

        // Every marker must carry a MarkMapData tag; any other tag, or none, makes this cast
        // throw.
        val markMapData = marker.tag as MarkMapData
        // The listed multi types open a list of all chargers at that point; any other type selects
        // a single charger by id.
        when (markMapData.chargerType) {
            "004_multi",
            "goCharge_multi",
            "hyundai_multi",
            "002_multi",
            "003_multi",
            -> {
                val hostActivity = requireActivity()
                try {
                    hostActivity.supportFragmentManager.findFragmentByTag("MapListFragment")
                } catch (_: IllegalStateException) {
                }

                // If the marker position cannot be converted, the click ends here, after the
                // camera has already moved.
                val latLng = EvDataConverter.sdkLatLngToEvLatLng(marker.position) ?: return

                // Chargers sharing the clicked marker's position
                val chargersList = mapViewModel.chargers.filter {
                    // Chargers without geometry never match, and matching needs exact equality: a
                    // charger at 40.4168, -3.7038 matches only a marker that converts to exactly
                    // those values.
                    val geometry = it.geometry ?: return@filter false
                    EvDataConverter.geometryToEvLatLng(geometry) == latLng
                }.distinct()
                // No panel opens when no charger sits at that exact point.
                if (chargersList.isEmpty()) return

                val currentActivity = activity ?: return
                // The sorted list is published to the shared view model before the panel is added;
                // it is also published when the panel is already open, which then only has its
                // data replaced.
                mapViewModel.getMultipleChargers()
                    .setValue(chargersList.sortedWith(ChargerNameComparator()).distinct())
                val f = MultiplesChargersOnMapFragment()

                // A second tap while the panel is open does not stack another copy.
                if (currentActivity.supportFragmentManager.findFragmentByTag(
                        "MultiplesChargersOnMapFragment"
                    ) != null
                ) {
                    return
                }
                val transaction = currentActivity.supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.zoom_in_left,
                    R.anim.zoom_out_left,
                    R.anim.zoom_in_left,
                    R.anim.zoom_out_left
                )
                transaction.add(R.id.nav_host_fragment, f, "MultiplesChargersOnMapFragment")
                // The back stack entry lets the back button remove the panel, and lets
                // hideKeyboardForFragment close it by popping.
                transaction.addToBackStack(null)
                transaction.commit()
            }

            else -> {
                // A charger id not present in the loaded list leaves the click at centring only.
                mapViewModel.chargers.find { it.id == markMapData.id }?.let { selectedCharger ->
                    val activity = requireActivity()
                    val listFragment = try {
                        activity.supportFragmentManager.findFragmentByTag("MapListFragment")
                    } catch (_: IllegalStateException) { null }

                    // While the list screen is showing, the selection goes into that fragment's
                    // view model as the selected id, and a charger without an id is ignored;
                    // otherwise the details panel opens.
                    if (listFragment != null) {
                        val mapList = listFragment as MapListFragment
                        selectedCharger.id?.let { mapList.mapViewModel.getSelectedChargerId().value = it }
                    } else {
                        showChargerDetails(selectedCharger)
                    }
                }
            }
        }
    }

    /**
     * Each listener is removed before it is added, so calling this on every onResume never
     * registers the fragment twice; while tomtomMap is null nothing is attached.
     */
    fun registerMapCallbacks() {
        mapViewModel.tomtomMap?.removeOnCameraMoveStartedListener(this)
        mapViewModel.tomtomMap?.addOnCameraMoveStartedListener(this)
        mapViewModel.tomtomMap?.removeOnCameraMoveFinishedListener(this)
        mapViewModel.tomtomMap?.addOnCameraMoveFinishedListener(this)
        mapViewModel.tomtomMap?.removeOnMarkerClickListener(this)
        mapViewModel.tomtomMap?.addOnMarkerClickListener(this)
        mapViewModel.tomtomMap?.removeOnMapClickListener(this)
        mapViewModel.tomtomMap?.addOnMapClickListener(this)
    }

    /**
     * Acts only when a fragment with this tag exists: popBackStack() pops the most recent back
     * stack entry, not one picked by tag, and then the keyboard is hidden from the search bar's
     * window; a detached fragment makes requireActivity throw and the method returns.
     */
    fun hideKeyboardForFragment(tag: String) {
        val searchBar: View
        try {
            val fragmentManager = requireActivity().supportFragmentManager
            if (fragmentManager.findFragmentByTag(tag) == null) {
                return
            }
            fragmentManager.popBackStack()
            searchBar = binding.searchBarRelativeLayout as ConstraintLayout
        } catch (e: IllegalStateException) {
            return
        }
        try {
            val imm = searchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
            imm.hideSoftInputFromWindow(searchBar.windowToken, 0)
        } catch (e: Exception) {
            // Hiding the keyboard is best effort
        }
    }

    fun hideSearchKeyboards() {
        // Each call can pop one entry, so one click can close both the multi-charger panel and the
        // search screen, in this order.
        hideKeyboardForFragment("MultiplesChargersOnMapFragment")
        hideKeyboardForFragment("SearchLocationFragment")
    }

    /**
     * An existing details panel is reused by updating its id and type and calling requestCharger,
     * so repeated selections refresh one panel instead of stacking new ones; a new panel gets the
     * id and type as arguments under var1 and var2.
     */
    fun showChargerDetails(selectedCharger: Charger) {
        hideSearchKeyboards()

        val manager: FragmentManager = requireActivity().supportFragmentManager
        val tag = "ChargerDetailsFragment"
        val existingFragment = manager.findFragmentByTag(tag)

        if (existingFragment != null) {
            (existingFragment as ChargerDetailsFragment).apply {
                chargerId = selectedCharger.id
                chargerType = selectedCharger.chargerType

                requestCharger()
            }
        } else {
            val newFragment = ChargerDetailsFragment().apply {
                arguments = bundleOf(
                    Pair("var1", selectedCharger.id),
                    Pair("var2", selectedCharger.chargerType)
                )
            }

            val transaction = requireActivity().supportFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.top_swipe, R.anim.bottom_swipe,
                R.anim.top_swipe, R.anim.bottom_swipe
            )
            transaction.add(R.id.nav_host_fragment, newFragment, tag)
            transaction.addToBackStack(null)
            transaction.commit()
        }
    }

    fun getChargerNow(lng: LatLng?) {
        // The request is sent before the collector starts, and the previous collector is cancelled
        // first so that only one reacts to chargerNowState.
        mapViewModel.requestChargerNow(lng)

        chargerJob?.cancel()
        chargerJob =
            lifecycleScope.launch {
                // Collection pauses when the view drops below STARTED, resumes on the next start,
                // and ends when the view is destroyed; onDestroyView also cancels the job before
                // the binding is cleared.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    mapViewModel.chargerNowState.collect { state ->
                        when (state) {
                            is MapViewModel.ChargerNowState.Empty -> {
                                (binding.loadingLv as LottieAnimationView).cancelAnimation()
                                (binding.loadingLv as LottieAnimationView).setFrame(0)
                            }

                            is MapViewModel.ChargerNowState.Error -> {
                                // Errors show a toast and then reset the animation exactly as
                                // Empty does.
                                Analytics.showToast(requireActivity(), state.message)
                                (binding.loadingLv as LottieAnimationView).cancelAnimation()
                                (binding.loadingLv as LottieAnimationView).setFrame(0)
                            }

                            // Loading is matched as an object, not by type, and only starts the
                            // animation; it is not stopped when Found arrives.
                            MapViewModel.ChargerNowState.Loading -> {
                                (binding.loadingLv as LottieAnimationView).playAnimation()
                            }

                            is MapViewModel.ChargerNowState.Found -> {
                                // Found reuses or opens the details panel through
                                // showChargerDetails.
                                showChargerDetails(state.charger)
                            }

                            else -> {}
                        }
                    }
                }
            }
    }

    /**
     * Reloads chargers for lng unless a details panel is open or the visible area is the same as
     * at the last reload.
     */
    fun updateChargersInView(lng: LatLng?) {
        val map = mapViewModel.tomtomMap

        val isChargerDetailsOpen = try {
            requireActivity().supportFragmentManager
                .findFragmentByTag("ChargerDetailsFragment") != null
        } catch (_: IllegalStateException) {
            false
        }

        // Returning here keeps the open panel from being replaced by a new Found result while the
        // user reads it.
        if (isChargerDetailsOpen) {
            return
        }

        // Skip reloading while the visible corners are unchanged
        map?.currentBounds?.let { bounds ->
            val swLatLng = EvDataConverter.sdkLatLngToEvLatLng(bounds.topLeft)
            if (swLatLng != null) {
                // Corners are built from two converted points: with top-left (41.0, -4.0) and
                // bottom-right (40.0, -3.0) the list is (41,-4), (40,-4), (40,-3), (41,-3). This
                // point uses the raw bottom latitude with the converted left longitude.
                val nwLatLng = LatLng(bounds.bottomRight.latitude, bounds.topLeft.longitude)
                val seLatLng = EvDataConverter.sdkLatLngToEvLatLng(bounds.bottomRight)
                // If either conversion returns null, the same-area check is skipped and the
                // request always goes out; the same happens when the map or its bounds are null.
                if (seLatLng != null) {
                    val neLatLng =
                        LatLng(bounds.topLeft.latitude, seLatLng.longitude)
                    val list = listOf(
                        swLatLng, nwLatLng, seLatLng, neLatLng
                    )

                    if (MapUtils.isSameArea(
                            swLatLng,
                            nwLatLng,
                            seLatLng,
                            neLatLng,
                            lastBoundsPoints
                        )
                    ) {
                        return
                    }
                    // Stored only when the area differs, so small moves are measured against the
                    // last reloaded area, not the last camera stop.
                    lastBoundsPoints = list
                }
            }
        }
        // lng, which may be null, is passed through as the request position.
        getChargerNow(lng)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map-ready callback is added before any click or observer wiring, and the session
        // badge starts loading at once.
        super.onViewCreated(view, savedInstanceState)
        (binding.mapView as MapView).addOnMapReadyCallback(MapReadyCallback(this, 2))

        // Starts a new session collector each time the view is created; it ends with that view.
        verifySessionActive()

        val assistance: View = (binding.itemMapMenuInc as MapMenuBinding).assistanceR as RelativeLayout
        // Constant comparison: the assistance entry stays hidden in this build
        assistance.visibility = if ("brandAlpha" == "brandBeta") View.VISIBLE else View.GONE
        ((binding.itemMapMenuInc as MapMenuBinding).assistanceR as RelativeLayout).setOnClickListener(MapClickListener(this, 0))

        (binding.currentLocationIv as ImageView).setOnClickListener(MapClickListener(this, 4))
        (binding.loadingLv as LottieAnimationView).setOnClickListener(MapClickListener(this, 5))
        ((binding.itemMapMenuInc as MapMenuBinding).rightMenuIv as ImageView).setOnClickListener(MapClickListener(this, 6))

        // Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // added again on recreation without duplicates.
        mapViewModel.locationRequestEvent.observe(viewLifecycleOwner, MapEventsObserver(this, 1))
        mapViewModel.getFilterState().observe(viewLifecycleOwner, MapEventsObserver(this, 2))

        (binding.locationTextSearchTv as MyTextView).setOnClickListener(MapClickListener(this, 7))
        (binding.favoriteImageView as AppCompatImageView).setOnClickListener(MapClickListener(this, 8))
        (binding.filterIv as AppCompatImageView).setOnClickListener(MapClickListener(this, 9))
        ((binding.itemMapMenuInc as MapMenuBinding).rqCodeIv as ImageView).setOnClickListener(MapClickListener(this, 10))
        ((binding.itemMapMenuInc as MapMenuBinding).sessionsIv as ImageView).setOnClickListener(MapClickListener(this, 1))

        mapViewModel.getMapEvents().observe(viewLifecycleOwner, MapEventsObserver(this, 0))

        val mapListIv: View = binding.mapListIv as AppCompatImageView
        mapListIv.visibility = if (PreferenceUtils.hasFeature(101)) View.VISIBLE else View.GONE
        (binding.mapListIv as AppCompatImageView).setOnClickListener(MapClickListener(this, 2))
        (binding.closeIv as AppCompatImageView).setOnClickListener(MapClickListener(this, 3))

        val context = requireContext()
        val mapListIcon = binding.mapListIv as AppCompatImageView
        // The icon is loaded with the DefaultLogo style's theme, so theme attributes inside
        // icon_short_by resolve against that style instead of the fragment's own theme.
        val wrapper = ContextThemeWrapper(context, R.style.DefaultLogo)
        mapListIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.icon_short_by,
                wrapper.theme
            )
        )
    }

    /**
     * Below Android 11 the click runs without a permission check; from Android 11 on, missing fine
     * location permission shows a message whose button is wired to MapClickListener, and otherwise
     * the same click runs.
     */
    fun onCurrentLocationClick() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            (binding.currentLocationIv as ImageView).performClick()
            return
        }

        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Analytics.showMessageWithButton(
                context,
                null,
                "permissions_need_permissionLocation",
                "permissions_activate",
                MapClickListener(this, 11)
            )
        } else {
            (binding.currentLocationIv as ImageView).performClick()
        }
    }

    /**
     * Runs super first, then ignores the location once the fragment is no longer added, because
     * requireActivity inside updateChargersInView would throw.
     */
    override fun z(location: LatLng) {
        super.z(location)

        if (!isAdded) return

        // The view model stores the location and is updated before the reload, so both hold it
        // when the request for that position is sent.
        mapViewModel.lastLocation = location
        mapViewModel.updateLocation(location)

        updateChargersInView(location)
    }

    fun verifySessionActive() {
        mapViewModel.checkActiveSessions()

        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // None and Failed both hide the badge; Active shows the count, so a failed check
                // never leaves a stale number visible.
                mapViewModel.sessionState.collect { state ->
                    val totalSessionsTv = (binding.itemMapMenuInc as MapMenuBinding).totalSessionsTv as TextView
                    when (state) {
                        is MapViewModel.SessionState.None -> {
                            totalSessionsTv.visibility = View.GONE
                        }

                        is MapViewModel.SessionState.Active -> {
                            totalSessionsTv.text = state.count.toString()
                            totalSessionsTv.visibility = View.VISIBLE
                        }

                        MapViewModel.SessionState.Failed -> {
                            totalSessionsTv.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The map view gets onResume before super, and callbacks are attached again on each resume.
     */
    override fun onResume() {
        (binding.mapView as MapView).onResume()
        registerMapCallbacks()
        super.onResume()
    }

    override fun onStart() {
        (binding.mapView as MapView).onStart()
        super.onStart()
    }

    override fun onPause() {
        (binding.mapView as MapView).onPause()
        super.onPause()
    }

    override fun onStop() {
        (binding.mapView as MapView).onStop()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Builds the binding by hand: every required id is looked up, and a missing one throws a
     * NullPointerException that names the resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map, container, false)

        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val closeIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.closeIv)
            ?: throw missingView(view, R.id.closeIv)
        val currentLocationIv = ViewBindings.findChildViewById<ImageView>(view, R.id.currentLocationIv)
            ?: throw missingView(view, R.id.currentLocationIv)
        val favoriteImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.favorite_image_view)
            ?: throw missingView(view, R.id.favorite_image_view)
        val filterIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.filterIv)
            ?: throw missingView(view, R.id.filterIv)
        val itemMapMenuInc = ViewBindings.findChildViewById<View>(view, R.id.itemMapMenuInc)
            ?: throw missingView(view, R.id.itemMapMenuInc)

        val assistanceR = ViewBindings.findChildViewById<RelativeLayout>(itemMapMenuInc, R.id.assistanceR)
            ?: throw missingView(itemMapMenuInc, R.id.assistanceR)
        // The included menu root is used as a LinearLayout and is passed to MapMenuBinding twice.
        val menuRoot = itemMapMenuInc as LinearLayout
        val rightMenuIv = ViewBindings.findChildViewById<ImageView>(itemMapMenuInc, R.id.rightMenuIv)
            ?: throw missingView(itemMapMenuInc, R.id.rightMenuIv)
        val rqCodeIv = ViewBindings.findChildViewById<ImageView>(itemMapMenuInc, R.id.rqCodeIv)
            ?: throw missingView(itemMapMenuInc, R.id.rqCodeIv)
        val sessionsIv = ViewBindings.findChildViewById<ImageView>(itemMapMenuInc, R.id.sessionsIv)
            ?: throw missingView(itemMapMenuInc, R.id.sessionsIv)
        val totalSessionsTv = ViewBindings.findChildViewById<TextView>(itemMapMenuInc, R.id.totalSessionsTv)
            ?: throw missingView(itemMapMenuInc, R.id.totalSessionsTv)
        val menuBinding = MapMenuBinding(
            menuRoot, assistanceR, menuRoot, rightMenuIv, rqCodeIv, sessionsIv,
            totalSessionsTv, 11
        )

        val loadingLv = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loadingLv)
            ?: throw missingView(view, R.id.loadingLv)
        val locationTextSearchTv = ViewBindings.findChildViewById<MyTextView>(view, R.id.locationTextSearchTv)
            ?: throw missingView(view, R.id.locationTextSearchTv)
        val mapListIv = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.mapListIv)
            ?: throw missingView(view, R.id.mapListIv)
        val mapView = ViewBindings.findChildViewById<MapView>(view, R.id.mapView)
            ?: throw missingView(view, R.id.mapView)
        val searchBarRelativeLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.searchBarRelativeLayout)
            ?: throw missingView(view, R.id.searchBarRelativeLayout)

        // The inflated root must be a ConstraintLayout for this cast.
        _binding = MapFragmentBinding(
            view as ConstraintLayout,
            closeIv, currentLocationIv, favoriteImageView, filterIv, menuBinding, loadingLv,
            locationTextSearchTv, mapListIv, mapView, searchBarRelativeLayout
        )

        return binding.root
    }

    /**
     * Order matters: the charger collector stops first, the map view is destroyed while the
     * binding is still valid, and only then is the binding cleared.
     */
    override fun onDestroyView() {
        chargerJob?.cancel(null)
        (binding.mapView as MapView).onDestroy()
        super.onDestroyView()
        _binding = null
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRequestPermissionsResult(
        i: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(i, permissions, grantResults)
        // Permission results are also passed to the map object when one exists.
        mapViewModel.tomtomMap?.onRequestPermissionsResult(i, permissions, grantResults)
    }

    /**
     * Nothing reloads while the list screen is open; otherwise the reload uses the map centre, or
     * null when there is no map or centre, and the same-area check still applies.
     */
    override fun onCameraMoveFinished() {
        val map = mapViewModel.tomtomMap
        val activity = requireActivity()
        val mapListFragment = try {
            activity.supportFragmentManager
                .findFragmentByTag("MapListFragment")
        } catch (_: IllegalStateException) { null }
        if (mapListFragment != null) return
        var latLng: LatLng? = null
        val centerOfMap = map?.centerOfMap
        if (centerOfMap != null) {
            latLng = EvDataConverter.sdkLatLngToEvLatLng(centerOfMap)
        }
        updateChargersInView(latLng)
    }
}

/*
 * Lets the user search for chargers or for places and pick one result, which then moves the map of
 * two activity-scoped view models. After three or more characters are typed, `searchChargers` asks
 * `MapViewModel` and collects its `tariffFlow`, or `searchPlaces` queries Places autocomplete,
 * whose answer comes back through `PredictionsListener` into `showPredictions`. A picked item goes
 * through `onItemSelected`; items without latitude are first resolved by a Places fetch, and the
 * others go straight to `selectAddress`, which stores new addresses, pushes the place into both
 * view models and pops the fragment. `onCreate` prepares the Places client, session token and bias
 * bounds, `onCreateView` builds the binding, and `onViewCreated` fills the lists. `binding` is
 * null again after `onDestroyView`.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewbinding.ViewBindings

import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.Geometry
import com.tallerio.api.model.ReferencePlace
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import com.tallerio.room.itemaddress.ItemAddress
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import java.util.ArrayList
import java.util.Collections

import javax.inject.Inject

/**
 * Serves as the adapter's `ItemSelectionListener`, so taps on list rows arrive in
 * `onItemSelected`.
 */
class SearchLocationFragment : SearchLocationHiltFragment(), ItemSelectionListener {


    /* ---------------- VIEW ---------------- */

    private var _binding: SearchLocationBinding? = null
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; most callers dereference it with
     * `!!` and so must run while the view exists.
     */
    internal val binding get() = _binding

    /* ---------------- DATA BASE ---------------- */

    @Inject
    lateinit var addressDb: ItemAddressStore

    /**
     * Injected like `addressDb`; not used by the code below.
     */
    @Inject
    lateinit var sessionHelper: SessionHelper

    /* ---------------- SEARCH ---------------- */

    private var placesClient: PlacesClient? = null
    /**
     * Created once per fragment instance in `onCreate` and attached to every autocomplete request;
     * it is not passed to the `fetchPlace` request.
     */
    private var sessionToken: AutocompleteSessionToken? = null
    /**
     * Location bias for autocomplete; null when no valid current position was read in `onCreate`.
     */
    private var searchBounds: RectangularBounds? = null
    /**
     * Camera focus of the shared map, read once in `onCreate`; stays null when the map or its
     * camera position is unavailable.
     */
    private var currentLatLng: LatLng? = null

    /* ---------------- CHARGER SEARCH ---------------- */

    private var findChargersJob: Job? = null

    /* ---------------- ADAPTER ---------------- */

    internal var adapter: AddressAdapter? = null

    /* ---------------- SHARED VM ---------------- */

    private val mapViewModel: MapViewModel by activityViewModels()
    /**
     * Both view models are scoped to the activity, so the values `selectAddress` writes outlive
     * this fragment and are seen by other screens of the activity.
     */
    private val chargerViewModel: ChargerChooserViewModel by activityViewModels()


    /* ---------------- DATA ---------------- */

    private val referencePlaceItems = ArrayList<ItemAddress>()
    /**
     * Chooses the branch in the text watcher; `updateRefreshItems` sets it to false, so after
     * `onViewCreated` typing runs a place search until it is set back to true.
     */
    internal var isChargerSearch = true
    /**
     * Stored addresses of type 0; used only to decide in `selectAddress` whether an address is
     * already stored.
     */
    private val favoriteItems = ArrayList<ItemAddress>()
    /**
     * Stored addresses of any type other than 0, listed in the adapter by `updateRefreshItems`.
     */
    private val historyItems = ArrayList<ItemAddress>()



    /**
     * Runs an autocomplete query biased to `searchBounds`; results arrive asynchronously and are
     * shown by `showPredictions`.
     */
    private fun searchPlaces(text: String) {

        val requestBuilder = FindAutocompletePredictionsRequest.builder()
            .setLocationBias(searchBounds)
            .apply { sessionToken?.let { setSessionToken(it) } }
            .setQuery(text)
            .build()

        (binding!!.progressBarPb as ProgressBar).visibility = View.VISIBLE

        // If `placesClient` is null the method returns with the progress bar already visible,
        // because `showPredictions` is what hides it.
        val client = placesClient ?: return
        val client2 = client.findAutocompletePredictions(requestBuilder) ?: return
        val client3 = (client2.addOnSuccessListener(PredictionsListener(this))) ?: return
        // The same listener type handles failure; per `showPredictions`, a failed search hides the
        // spinner and leaves the list unchanged.
        client3.addOnFailureListener(PredictionsListener(this))
    }


    /**
     * Commits a chosen address: hides the keyboard, stores the address if it is new, updates both
     * shared view models, then leaves the screen.
     */
    internal fun selectAddress(address: ItemAddress) {
        (binding!!.searchTv as EditText).run {
            try {
                // The string is the value of `Context.INPUT_METHOD_SERVICE`; any failure while
                // hiding the keyboard is ignored so that selection continues.
                val imm = context.getSystemService("input_method") as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
            } catch (_: Exception) {}
        }

        // Saves only addresses that are in neither stored list and are not reference places, which
        // carry the id "referencePlaceType" set in `onViewCreated`.
        if (!historyItems.contains(address)
            && !favoriteItems.contains(address)
            && address.id != "referencePlaceType"
        ) {
            addressDb.save(address)
        }

        // The save above happens first, so an address without longitude is stored but does not
        // move the map or close the screen; latitude is then assumed non-null.
        val lng = address.longitude ?: return
        // Coordinates are stored longitude first, matching how `onViewCreated` and
        // `searchChargers` read them; for latitude 48.85 and longitude 2.35 the geometry list is
        // [2.35, 48.85].
        val place = ReferencePlace(
            null,
            address.address,
            Geometry(listOf(lng, address.latitude!!)),
            address.id,
            null
        )

        mapViewModel.apply {
            pendingState.value.value = place.address.toString()
            lastMessage = place.id
            getFilterState().value = FilterMap()
            EvDataConverter.geometryToLocation(place.geometry)?.let {
                // Moves the map camera only when the geometry converts to a location, using zoom
                // 14.0.
                moveMapCamera(it, tomtomMap, 14.0)
            }
        }

        chargerViewModel.apply {
            summaryFlow.value.value = place.address.toString()
            pendingChargerId = place.id
            filterMapFlow.value = FilterMap()
            // The charger view model gets the same place; the converted location is passed even
            // when it is null, with 1200.0 as given.
            moveCamera(
                EvDataConverter.geometryToLocation(place.geometry),
                1200.0
            )
        }
        // Triggers a back press, which pops the back-stack entry that `show` added and so closes
        // this fragment; failures are reported to Crashlytics.
        try {
            (this.activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }


    /* ---------------- ADAPTER ACTION ---------------- */

    override fun onItemSelected(item: Any) {

        // Unchecked cast: any item that is not an `ItemAddress` throws `ClassCastException`.
        val address = item as ItemAddress

        // A null latitude marks an item without coordinates, such as an autocomplete prediction;
        // its id is used as a Places place ID to fetch coordinates.
        if (address.latitude == null) {
            val placeFields = listOf(
                Place.Field.ID,
                Place.Field.LAT_LNG,
                Place.Field.ADDRESS,
                Place.Field.NAME,
                Place.Field.ADDRESS_COMPONENTS
            )
            val placeRequest = FetchPlaceRequest.builder(address.id, placeFields).build()
            val client = placesClient ?: return
            val client2 = client.fetchPlace(placeRequest) ?: return
            // The success side is handled by `IndexedListener`, given the address and this
            // fragment; a null client or task just drops the selection.
            val client3 = (client2.addOnSuccessListener(IndexedListener(address, this, 3))) ?: return
            client3.addOnFailureListener(PlaceFetchCallbacks.failureListener)
        } else {
            // Items that already have coordinates, such as stored, reference or charger items, are
            // selected immediately.
            selectAddress(address)
        }
    }


    /* ---------------- LIFECYCLE ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the shared map's current focus as the search centre; if any link in the chain is
        // null, `currentLatLng` stays null and no bias is set.
        mapViewModel.tomtomMap?.uiSettings?.cameraPosition
            ?.focusPosition?.toLocation()
            ?.let { currentLatLng = LatLng(it.latitude, it.longitude) }

        // Places must be initialized once per process before `createClient`; the check avoids
        // initializing it again.
        if (!Places.isInitialized()) {
            Places.initialize(
                requireContext(),
                "YOUR_PLACES_API_KEY"
            )
        }

        // The null checks keep an existing client and token when `onCreate` runs for an instance
        // that already has them.
        if (placesClient == null) {
            placesClient = Places.createClient(requireContext())
        }

        if (sessionToken == null) {
            sessionToken = AutocompleteSessionToken.newInstance()
        }

        // Builds a zero-size rectangle whose corners are both the current point, so results are
        // biased around it; NaN coordinates or no position give no bias.
        searchBounds = currentLatLng?.let {
            if (!it.latitude.isNaN() && !it.longitude.isNaN()) {
                RectangularBounds.newInstance(it, it)
            } else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Binds each child by hand; each lookup that finds nothing leaves the `run` block early,
        // and the code after it throws.
        val view = inflater.inflate(R.layout.fragment_search_location, container, false)
        // Id of the child view looked up last, reported when it is missing
        var missingId = R.id.chargerPointsBt
        run {
            val chargerPointsBt =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.chargerPointsBt) ?: return@run
            missingId = R.id.iconMarkIv
            val iconMarkIv =
                ViewBindings.findChildViewById<ImageView>(view, R.id.iconMarkIv) ?: return@run
            missingId = R.id.locationBt
            val locationBt =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.locationBt) ?: return@run
            missingId = R.id.locationTv
            val locationTv =
                ViewBindings.findChildViewById<MyTextView>(view, R.id.locationTv) ?: return@run
            missingId = R.id.pinIv
            val pinIv =
                ViewBindings.findChildViewById<ImageView>(view, R.id.pinIv) ?: return@run
            missingId = R.id.progressBarPb
            val progressBarPb =
                ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBarPb) ?: return@run
            missingId = R.id.recentLabelTv
            val recentLabelTv =
                ViewBindings.findChildViewById<MyTextView>(view, R.id.recentLabelTv) ?: return@run
            missingId = R.id.recyclerView
            val recyclerView =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView) ?: return@run
            // The root must be a `LinearLayout`; it is passed twice to the binding, as the root
            // and as the main layout.
            val mainLinearLayout = view as LinearLayout
            missingId = R.id.search_bar_relative_layout
            val searchBarRelativeLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, R.id.search_bar_relative_layout)
                    ?: return@run
            missingId = R.id.searchTv
            val searchTv =
                ViewBindings.findChildViewById<EditText>(view, R.id.searchTv) ?: return@run
            missingId = R.id.textChargerMarkTv
            val textChargerMarkTv =
                ViewBindings.findChildViewById<MyTextView>(view, R.id.textChargerMarkTv) ?: return@run

            _binding = SearchLocationBinding(
                mainLinearLayout,
                chargerPointsBt,
                iconMarkIv,
                locationBt,
                locationTv,
                pinIv,
                progressBarPb,
                recentLabelTv,
                recyclerView,
                mainLinearLayout,
                searchBarRelativeLayout,
                searchTv,
                textChargerMarkTv,
                4
            )

            // Normal exit: returns from `onCreateView` itself, so the throw below runs only when a
            // lookup failed.
            return mainLinearLayout
        }
        // Reports the view looked up last; for example, a missing `recyclerView` produces "Missing
        // required view with ID:" followed by that id's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Runs when the view goes away, for example when the fragment is popped or hidden behind the
     * back stack.
     */
    override fun onDestroyView() {
        // Cancels charger collection before the binding is cleared, because the collector writes
        // to `binding!!`.
        findChargersJob?.cancel()
        // Dropped with the view; `onViewCreated` creates a new client when a view is built again,
        // since `onCreate` may not run again.
        placesClient = null
        super.onDestroyView()
        // Cleared after `super` so that nothing using the binding during `super.onDestroyView()`
        // sees null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Needed when the view is recreated after `onDestroyView` cleared the client.
        if (placesClient == null) {
            placesClient = Places.createClient(requireContext())
        }

        (binding!!.searchTv as EditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {

                // Searches only at three or more characters: "ab" does nothing and "abc" searches;
                // `isChargerSearch` picks the charger or place path.
                if (s?.length!! > 2) {
                    if (isChargerSearch) searchChargers(s.toString())
                    else searchPlaces(s.toString())
                }
            }
        })

        (binding!!.searchTv as EditText).run {
            // Focuses the field and asks for the keyboard with flag 1, the value of
            // `SHOW_IMPLICIT`.
            requestFocus()
            ((binding!!.rootView as LinearLayout).context.getSystemService("input_method") as InputMethodManager)
                .showSoftInput(this, 1)
        }

        // A new adapter is created with every view, so it starts empty and is filled by
        // `updateRefreshItems` below.
        adapter = AddressAdapter(this)
        (binding!!.recyclerView as RecyclerView).adapter = adapter

        (addressDb.all as MutableList<ItemAddress>).apply { Collections.reverse(this) }.forEach {
            if (it.type == 0)
                favoriteItems.add(it)
            else
                historyItems.add(it)

        }

        // First refresh shows stored history; the second one, after reference places are loaded,
        // shows them too.
        updateRefreshItems()

        (binding!!.chargerPointsBt as LinearLayout).setOnClickListener(SearchTabClickListener(this, 0))
        (binding!!.locationBt as LinearLayout).setOnClickListener(SearchTabClickListener(this, 1))

        // Preload reference places
        referencePlaceItems.clear()
        // Reference places come from the shared view model's user; a place without either
        // coordinate is skipped.
        mapViewModel.user?.let { user ->
            user.getReferencePlaces()?.forEach { place ->

                val lat = place.geometry?.coordinates?.get(1) ?: return@forEach
                val lng = place.geometry?.coordinates?.get(0) ?: return@forEach

                // Reference items use the fixed id "referencePlaceType", which `selectAddress`
                // checks so that they are never saved, and type 1.
                referencePlaceItems.add(
                    ItemAddress(
                        "referencePlaceType",
                        place.name ?: "",
                        place.address.toString(),
                        place.geometry?.coordinates?.get(1)!!,
                        place.geometry?.coordinates?.get(0)!!,
                        1,
                        place.address,
                    )
                )
            }
        }

        // Refreshes again; since `updateRefreshItems` clears the adapter first, history is not
        // duplicated.
        updateRefreshItems()

    }

    /* ---------------- UI HELPERS ---------------- */

    internal fun updateTabSelection(selectedView: View) {

        (binding!!.textChargerMarkTv as MyTextView).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedView == binding!!.chargerPointsBt) R.color.blackLight else R.color.grayEC
            )
        )

        (binding!!.locationTv as MyTextView).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedView == binding!!.chargerPointsBt) R.color.grayEC else R.color.blackLight
            )
        )


        // Same rule as the text colours: the charger tab gives the selected logo style and
        // `ItemPin`, and any other view gives the default logo and `SelectedItemPin`.
        val context = requireContext()
        (binding!!.iconMarkIv as ImageView).setImageDrawable(
            VectorDrawableCompat.create(
                context.getResources(),
                R.drawable.ic_marker_default_1,
                ContextThemeWrapper(
                    context, if (selectedView == this.binding!!.chargerPointsBt) {
                        R.style.LogoSelected
                    } else {
                        R.style.DefaultLogo
                    }
                ).getTheme()
            )
        )

        (binding!!.pinIv as ImageView).setImageDrawable(
            VectorDrawableCompat.create(
                requireContext().resources,
                R.drawable.ic_pin,
                ContextThemeWrapper(
                    this.context,
                    if (selectedView == binding!!.chargerPointsBt) R.style.ItemPin
                    else R.style.SelectedItemPin
                ).theme
            )
        )
    }


    /**
     * Switches to the place tab and rebuilds the list: it clears the adapter, then adds history
     * and then reference places; type-0 favourites are not listed here.
     */
    internal fun updateRefreshItems() {
        // Passing `locationBt` gives the place-tab look, since every branch in
        // `updateTabSelection` compares against `chargerPointsBt`.
        updateTabSelection(binding!!.locationBt as LinearLayout)
        isChargerSearch = false

        // Reruns a place search for text already typed, using the same three-character rule as the
        // text watcher.
        if ((binding!!.searchTv as EditText).text.length > 2) {
            searchPlaces((binding!!.searchTv as EditText).text.toString())
        }
        adapter?.apply { items.clear(); notifyDataSetChanged() }

        // Add history items
        adapter?.apply {
            items.addAll(historyItems)
            notifyDataSetChanged()
        }

        adapter?.apply { items.addAll(referencePlaceItems); notifyDataSetChanged() }

        // Update recent label visibility
        (binding!!.recentLabelTv as MyTextView).visibility =
            if (historyItems.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Shows a place search's predictions in the list (PredictionsListener); null, for a failed
     * search, leaves the list as it is.
     */
    internal fun showPredictions(items: List<ItemAddress>?) {
        // Returns when the view is already destroyed, because the Places callback can arrive after
        // `onDestroyView`.
        val binding = binding ?: return
        (binding.progressBarPb as ProgressBar).visibility = View.GONE
        items?.let { adapter?.setItems(it) }
    }

    /* ---------------- CHARGER SEARCH ---------------- */

    internal fun searchChargers(query: String) {

        // Starts the search in the view model; results arrive through `tariffFlow`, not as a
        // return value.
        mapViewModel.searchChargersOn(query)

        // Keeps a single collector: each new query cancels the previous job before launching
        // another.
        findChargersJob?.cancel()
        findChargersJob = lifecycleScope.launch {
            // Collects only while the view is at least STARTED and restarts collection each time
            // the view returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.tariffFlow.collect {
                    // `IdleState` shows the spinner, success fills the list, an error hides the
                    // spinner and shows the message, and other states are ignored.
                    when (it) {
                        is MapViewModel.ChargersListState.ChargersSuccess -> {
                            (binding!!.progressBarPb as ProgressBar).visibility = View.GONE
                            adapter?.setItems(
                                it.chargers.mapNotNull {
                                    // Chargers without geometry are dropped; the others become
                                    // type-0 items with latitude from index 1 and longitude from
                                    // index 0, so `onItemSelected` selects them directly.
                                    val coordinates = it.geometry?.coordinates ?: return@mapNotNull null
                                    ItemAddress(
                                        it.id!!,
                                        it.name,
                                        it.address.toString(),
                                        coordinates[1],
                                        coordinates[0],
                                        0,
                                        it.address,
                                    )
                                }
                            )
                        }

                        is MapViewModel.ChargersListState.ErrorState -> {
                            (binding!!.progressBarPb as ProgressBar).visibility = View.GONE
                            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
                        }

                        MapViewModel.ChargersListState.IdleState -> {
                            (binding!!.progressBarPb as ProgressBar).visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Does nothing when the activity is null; otherwise adds a new instance over
         * `nav_host_fragment` with a fade.
         */
        fun show(activity: FragmentActivity?) {
            val fragment = SearchLocationFragment()
            val fragmentManager = activity?.supportFragmentManager
            val fragmentTransaction = if (activity != null
                && fragmentManager != null
            ) {
                fragmentManager.beginTransaction()
            } else null
            fragmentTransaction?.apply {
                add(
                    R.id.nav_host_fragment,
                    fragment, "SearchLocationFragment",
                )
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

                // The unnamed back-stack entry is what a back press, including the one in
                // `selectAddress`, pops to remove this fragment.
                addToBackStack(null)
                commit()
            }
        }
    }


}

/*
 * Shows the user's charging places as swipeable cards in a ViewPager, with the selected card's
 * chargers listed in a RecyclerView below. loadPlaces starts the view model's fetch and collects
 * its uiState while the view is started; on Success the data is posted to the main thread inside a
 * PlacesResultTask. showPlaces rebuilds the pager from a list of places, and every page change
 * flows into onPageSelected, which swaps the charger list. An "addNewItem" placeholder card
 * appears when there are no places, and tapping it leads either to login or to the add-place flow.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Place
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentMyChargersBinding
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.mychargers.MyChargersViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyChargersFragment : MyChargersHiltFragment(),
    PagerBinder.PagerListener, FleetEvListener, EvChargerPagerAdapter.OnPlaceSelectedListener {

    @Inject
    lateinit var dataBaseTranslation : GenericKeyValueDao

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! access assumes the
     * view still exists.
     */
    private var binding: FragmentMyChargersBinding? = null

    /**
     * First assigned in onPageSelected, so reading it before any page is selected throws.
     */
    private lateinit var selectedItem: Place
    /**
     * Survives reloads so showPlaces can reopen the same card, clamped to the new list size.
     */
    private var selectedPosition = 0
    private var selectedPlaceId: String? = null

    private lateinit var adapterListChargers: ChargerListAdapter
    private lateinit var adapter: EvChargerPagerAdapter
    /**
     * Set by showPlaces; onPlaceSelected reads list.size, so it must run after at least one
     * showPlaces call.
     */
    private lateinit var list: List<Place>
    private var chargers: List<Charger>? = null
    /**
     * Cancelled at each loadPlaces so only one uiState collector runs at a time.
     */
    private var placesJob: Job? = null
    /**
     * Remembers the last registered PagerBinder so it can be removed before a new one is added;
     * otherwise each reload would add another listener.
     */
    private var pageListener: ViewPager.OnPageChangeListener? = null

    /**
     * Registered at construction, which the Activity Result API requires; it reloads places
     * whenever the login screen returns, whatever the result code.
     */
    private var loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            loadPlaces()
        }

    /**
     * Scoped to the host activity, so the fragment and its activity share one MyChargersViewModel.
     */
    private val viewModel by activityViewModels<MyChargersViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_my_chargers, container, false)
        binding = FragmentMyChargersBinding.bind(view)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        context?.let {
            adapterListChargers = ChargerListAdapter(it, requireActivity())
            binding!!.recyclerView.adapter = adapterListChargers
        }

        // Must follow creation of adapterListChargers, because showPlaces ends in onPageSelected,
        // which writes to it.
        loadPlaces()

        binding!!.addBt.setOnClickListener { showAddChargerAlert() }
        // Tied to viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.listVisible.observe(viewLifecycleOwner) { b: Boolean ->
            if (b) binding!!.recyclerView.visibility = View.VISIBLE
            else binding!!.recyclerView.visibility = View.GONE
        }
    }

    /**
     * Example: swiping to position 2 loads the place at index 2 and makes its chargers, or an
     * empty list, the RecyclerView data, with lastQuery set to that place's id.
     */
    override fun onPageSelected(position: Int) {
        selectedPosition = position
        selectedItem = adapter.getPlace(position)
        chargers = adapter.getPlace(position).chargers
        selectedPlaceId = adapter.getPlace(position).id
        adapterListChargers.lastQuery = selectedItem.id
        // A place without chargers yields an empty list, so the adapter never receives null.
        if (chargers == null) {
            chargers = ArrayList()
        }
        adapterListChargers.chargers = chargers!!
        adapterListChargers.notifyDataSetChanged()
        // The placeholder card shows the translated hint and hides the add button; a real place
        // reverses both.
        if (selectedPlaceId == "addNewItem") {
            binding!!.emptyTextTv.setTranslatedText("myChargers_infoTextNewChargingPlace")
                binding!!.emptyTextTv.visibility = View.VISIBLE
            binding!!.addBt.visibility = View.GONE
        } else {
            binding!!.addBt.visibility = View.VISIBLE
                binding!!.emptyTextTv.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK with request code 4 or 6 reloads places; cancelled results and other
        // codes are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                4,
                REQUEST_CHARGER_NUMBER_EXCEEDED -> {
                    loadPlaces()
                }

            }
        }
    }

    /**
     * On "yes", opens AddPlaceInfraFragment in add mode with a fresh Place and hands this fragment
     * and REQUEST_ADD_PLACE to beginFragmentTransaction.
     */
    private fun showAddChargerAlert() {
        Analytics.showTwoButtonMessage(activity,
            "myChargers_addChargerAlertSubtitle" ,
            null, null, "general_yes",
            {
                val addEditPlaceInfraFragment = AddPlaceInfraFragment()
                val arguments = Bundle()
                arguments.putBoolean(
                    AddPlaceInfraFragment.BUNDLE_IS_ADD, true
                )
                arguments.putSerializable(
                    AddPlaceInfraFragment.BUNDLE_NEW_PLACE,
                    Place()
                )
                addEditPlaceInfraFragment.arguments = arguments
                requireActivity().supportFragmentManager
                    .beginFragmentTransaction(
                        addEditPlaceInfraFragment,
                        this@MyChargersFragment,1,
                        AddPlaceInfraFragment.REQUEST_ADD_PLACE
                    )
            },
        )
    }


    /**
     * Returns without work when detached. When logged out, it renders the empty state directly,
     * which yields the placeholder card.
     */
    private fun loadPlaces() {
        if (context == null) {
            return
        }
        if (!viewModel.isLoggedIn) {
            showPlaces(ArrayList())
            return
        }
        // The fetch runs in viewModelScope, independent of the collector below, so stopping the
        // view does not cancel it.
        viewModel.viewModelScope.launch {
            viewModel.getAllPlaces()
        }
        placesJob?.cancel()
        placesJob = lifecycleScope.launch {
            // Collection pauses below STARTED and restarts when the view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    when (uiState) {
                        is MyChargersViewModel.UiState.Success -> {
                            // Success data is not rendered inline; it goes to a PlacesResultTask
                            // posted to the main thread.
                            MainThreadPoster.MainThreadPosterInstance.post(
                                PlacesResultTask(this@MyChargersFragment, uiState.data)
                            )
                            binding!!.progressBar.visibility = View.GONE
                        }

                        MyChargersViewModel.UiState.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        is MyChargersViewModel.UiState.Error -> {
                            // Errors only hide the progress bar; no message is shown.
                            binding!!.progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    fun showPlaces(places: List<Place>?) {
        binding!!.progressBar.visibility = View.GONE
        binding!!.itemEmptyView.root.visibility = View.GONE
        // Null or empty input becomes a new ArrayList; otherwise the caller's list is used and
        // modified in place, so it must be mutable at runtime.
        list = if (places.isNullOrEmpty()) ArrayList() else places
        if (list.isNotEmpty()) {
            var placeToDelete: Place? = null

            for (place in list) {
                if (place.id == "addNewItem") {
                    placeToDelete = place
                    break
                }
            }
            // Example: [A, addNewItem] has size 2, so the placeholder is removed, leaving [A]; a
            // lone [addNewItem] stays as is.
            if (list.size > 1 && placeToDelete != null) {
                (list as MutableCollection<Place>).remove(placeToDelete)
            }
        } else {

            // Placeholder card used to add a new charging place
            val placeOne = Place("addNewItem", null, null)
            // The placeholder's name is the translated label, looked up with the injected DAO.
            val tag = BundleUtils.getTranslation(context, "myChargers_addChargerPlace", dataBaseTranslation)
            placeOne.name = tag
            (list as MutableList<Place>).add(placeOne)
        }

        context?.let {
            // A new adapter is built on every call; one null cardViews slot is added per place so
            // cardViews and places share indexes.
            adapter = EvChargerPagerAdapter(requireActivity(), ChargerPlaceCallback(this)).also {
                it.listener = this
            }
            for (place in list) {
                adapter.cardViews.add(null)
                adapter.places.add(place)
            }

            childFragmentManager.let { fragmentManager ->
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    2f, it.resources.displayMetrics)
                PagerBinder(
                    binding!!.viewItemPager, CardPagerAdapter(fragmentManager)
                ).bind()
            }

            PagerBinder(binding!!.viewItemPager, adapter).also {
                binding!!.viewItemPager.adapter = adapter
                it.pageListener = this@MyChargersFragment
                // Removes the previous binder before adding the new one, so page events reach
                // onPageSelected once per change.
                pageListener?.let { old -> binding!!.viewItemPager.removeOnPageChangeListener(old) }
                binding!!.viewItemPager.addOnPageChangeListener(it)
                pageListener = it
            }

            // Sets the page limit to the list size so the ViewPager keeps every card page alive.
            binding!!.viewItemPager.offscreenPageLimit = list.size
            // Example: a previous selection of 3 with a new list of 2 places becomes 1. The list
            // always holds at least one entry here, so the result is never negative.
            selectedPosition = selectedPosition.coerceAtMost(list.size - 1)
            binding!!.viewItemPager.currentItem = selectedPosition

            binding!!.tabDots.setupWithViewPager(binding!!.viewItemPager, false)
            if (list.isNotEmpty()) {
                // Called directly so the charger list and buttons match the chosen card even when
                // no page-change event fires.
                onPageSelected(selectedPosition)
            }
        }
    }

    /**
     * Acts only on the placeholder card. A logged-out user gets a login-required message and the
     * login screen, whose return reloads places. A logged-in user sees the add alert only if
     * checkPlacesLimit passes for limit 6 and the current card count.
     */
    override fun onPlaceSelected() {
        if (selectedPlaceId == "addNewItem") {
            activity?.let { activity ->
                if (!viewModel.isLoggedIn) {
                    Analytics.showMessage(activity, BundleUtils.getTranslation(activity, "error_functionalityRequiresLogin", dataBaseTranslation))
                    CreateAccountActivity.launch(activity, loginLauncher)
                    return
                }
            }
            if (checkPlacesLimit(context, 6, list.size, viewModel.dataBse) && activity != null) {
                PlaceOptionsDialog().callback = ChargerPlaceCallback(this)
                showAddChargerAlert()
            }
        }
    }
    override fun onItemSelected(item: Any) {
        if (chargers == null || chargers !!.isEmpty()) {
        }
    }
    companion object {
        /**
         * One of the two request codes that trigger a reload in onActivityResult.
         */
        private const val REQUEST_CHARGER_NUMBER_EXCEEDED = 6
    }
}

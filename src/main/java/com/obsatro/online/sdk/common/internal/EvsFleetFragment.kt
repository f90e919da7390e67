/*
 * Shows the user's EVs grouped into fleets: a pager of fleet cards above a RecyclerView of the
 * selected fleet's EVs. On view creation it builds the EV adapter and loads fleets. A logged-out
 * user gets an empty list right away; otherwise LoadFleetsAction runs and a FleetStateCollector
 * passes the result to setupFleets, which adds an "addNewItem" tile and calls bindFleetPager. Each
 * page change copies that fleet's EVs into the view model, the adapter and the empty state.
 * Choosing a primary EV or tapping an EV starts a collector job that replaces the previous one and
 * runs only while the view is STARTED.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EvsFragmentBinding
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EvsFleetFragment : BaseFragment(), PagerBinder.PagerListener, FleetEvListener,
    FleetPagerAdapter.FleetClickListener {

    companion object {
        /**
         * Passed to UserResolver.canAddEv from the add button and the add-fleet tile, while
         * openAddEv passes 1 instead.
         */
        const val INIT_FLAG = 0
    }

    override fun toString(): String {
        return "label_myEVs"
    }

    /**
     * Scoped to the host activity, so the EV and fleet state outlives this fragment's view and is
     * shared with other fragments of that activity that use activityViewModels.
     */
    val viewModel: EvsViewModel by activityViewModels()

    /**
     * EVs of the fleet page currently shown; onItemSelected ignores taps while this is null or
     * empty.
     */
    var evs: List<Ev>? = null

    /**
     * Assigned only in bindFleetPager, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: List<Fleet>

    var evAdapter: EvAdapter? = null

    /**
     * EvListStateCollector compares every EV's evId against this value to set the primary flag.
     */
    var selectedEvId: String = ""

    var fleetPagerAdapter: FleetPagerAdapter? = null
    /**
     * Kept across pager rebuilds, so the same page is selected again after the fleets reload.
     */
    var selectedIndex = 0
    private var selectedFleetId: String? = null
    /**
     * Each job is cancelled before a new one starts, so repeated selections do not stack several
     * collectors on the same flow.
     */
    private var primaryEvJob: Job? = null
    private var selectEvJob: Job? = null
    private var fleetPagerBinder: PagerBinder? = null

    private var _binding: EvsFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the collectors reach it from
     * view-lifecycle coroutines, and any access outside that window throws.
     */
    val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = EvsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed views while it stays
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every change to the view model's EV list also rewrites evs and the empty state.
        viewModel.getMyEvs().observe(viewLifecycleOwner) { updateEmptyState(it) }
        viewModel.fleetLive.observe(viewLifecycleOwner) {
        }
        // The adapter is created only while a context is attached; otherwise evAdapter stays null
        // and the collectors skip it.
        context?.let {
            evAdapter = EvAdapter((requireActivity()), this, object : EvAdapter.EvCallback {
                override fun onEvSelected(evId: String) {
                    selectedEvId = evId
                    viewModel.setPrimaryEv(selectedEvId)
                    primaryEvJob?.cancel()
                    primaryEvJob = lifecycleScope.launch {
                        // repeatOnLifecycle restarts collection each time the view reaches STARTED
                        // and suspends it below that state.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            viewModel.primaryEvState.collect(
                                EvListStateCollector(this@EvsFleetFragment)
                            )
                        }
                    }
                }

                override fun onListChanged(evs: MutableList<Ev>) {
                    // The edited list is written back into the selected fleet, so switching pages
                    // and back shows the change.
                    fleetPagerAdapter?.updateSubtitle(evAdapter?.items?.size ?: 0, selectedIndex)
                    fleetPagerAdapter?.getFleet(selectedIndex)?.evs = evs
                    updateEmptyState(evs)
                }
            })
            binding.recyclerView.adapter = evAdapter
        }

        loadMyFleets()

        // If the view model has no EV list yet, 3 is passed as the count.
        binding.addBt.setOnClickListener {
            if (UserResolver.canAddEv(
                    context,
                    INIT_FLAG,
                    viewModel.getMyEvs().value?.size ?: 3,
                    viewModel.dataBse
                )
            ) openAddEv()
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; the result callback does nothing.
     */
    private var loginResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _: ActivityResult? ->
        }

    private fun openAddEv(evId: String? = null) {
        requireActivity().let { activity ->
            val evCount = viewModel.getMyEvs().value?.size
            var isNotAllowed: Boolean
            // without a login the user is sent to the login screen first
            if (!viewModel.isLoggedIn) {
                Analytics.showToast(
                    activity,
                    BundleUtils.getLocalizedString(activity, "error_functionalityRequiresLogin", null)
                )
                CreateAccountActivity.launch(activity, loginResultLauncher)
                isNotAllowed = true
            } else {
                isNotAllowed = false
            }
            // Logged-out users are sent to CreateAccountActivity and canAddEv is not consulted; a
            // missing EV list counts as 3.
            if (!isNotAllowed && UserResolver.canAddEv(activity, 1, evCount ?: 3, viewModel.dataBse)) {
                val fragment = AddEvFragment()
                fragment.arguments = bundleOf("var1" to evId)
                // The tag lookup prevents a second AddEvFragment from being added while one is
                // already in the fragment manager.
                if (activity.supportFragmentManager.findFragmentByTag("AddEvFragment") == null) {
                    activity.supportFragmentManager.beginTransaction().apply {
                        add(R.id.nav_host_fragment, fragment, "AddEvFragment")
                        addToBackStack(null)
                        commit()
                    }
                }
            }
        }
    }

    /**
     * For an empty list the extra tile gets the myCars label, so a logged-out user still sees one
     * page; a null list gets no tile, and bindFleetPager then shows no pages.
     */
    fun setupFleets(list: MutableList<Fleet>?) {
        binding.contentEmptyViewOtherEvsLl.visibility = View.GONE
        binding.contentCl.visibility = View.VISIBLE
        // build flavor compared with the ACP flavor
        if ("goCharge" != "acpElectic" || list.isNullOrEmpty()) {
            val fleetName = if (list.isNullOrEmpty()) {
                BundleUtils.getLocalizedString(
                    requireContext(),
                    "myEvs_tabMyEvs_myCars",
                    viewModel.dataBse.currentLocale()
                )
            } else {
                BundleUtils.getLocalizedString(
                    requireContext(),
                    "myEvs_tabMyEvs_newFleet",
                    viewModel.dataBse.currentLocale()
                )
            }
            list?.add(Fleet("addNewItem", fleetName))
        }
        bindFleetPager(list)
    }

    private fun loadMyFleets() {
        // The logged-out path never runs LoadFleetsAction and shows only the add tile.
        if (!viewModel.isLoggedIn) {
            setupFleets(mutableListOf())
        } else {
            binding.contentEmptyViewOtherEvsLl.visibility = View.GONE
            // Loading runs in the view model's scope so it is not cancelled with the view, while
            // the result is collected on the view lifecycle.
            viewModel.viewModelScope.launch {
                LoadFleetsAction(viewModel).run()
            }
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.myFleetsState.collect(FleetStateCollector(this@EvsFleetFragment))
                }
            }
        }
    }

    /**update empty state of recyclerView**/
    private fun updateEmptyState(items: List<Ev>?) {
        evs = items
        // An empty add-tile page shows the no-vehicles text and hides the add button; any other
        // empty fleet shows the add-EV hint with the button.
        if (items.isNullOrEmpty()) {
            if (selectedFleetId == "addNewItem") {
                binding.emptyTextTv.setTranslatedText("evs_noVehiclesText")
                binding.addBt.visibility = View.GONE
            } else {
                binding.emptyTextTv.setTranslatedText("myEvs_tabMyEvs_textInfoAddEv")
                binding.addBt.visibility = View.VISIBLE
            }
            binding.emptyTextTv.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyTextTv.visibility = View.GONE
            binding.addBt.visibility = View.VISIBLE
        }
    }

    /** creates the pager adapters **/
    private fun bindFleetPager(items: List<Fleet>?) {
        // A null or empty list leaves the pager with no pages and stores an empty list in the view
        // model.
        if (items.isNullOrEmpty()) {
            list = ArrayList()
            viewModel.getMyFleets().value = ArrayList()
        } else {
            list = items
            viewModel.getMyFleets().value = list
        }

        context?.let {
            val cardListener = FleetOptionCallback(this@EvsFleetFragment)
            fleetPagerAdapter = FleetPagerAdapter(requireActivity(), cardListener).apply {
                clickListener = this@EvsFleetFragment
            }
            // Add items to the adapter
            for (fleet in list) {
                fleetPagerAdapter?.apply {
                    cardViews.add(null)
                    this.fleets.add(fleet)
                }
            }
            val fragmentManager = childFragmentManager
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2f,
                it.resources.displayMetrics
            )

            val pagerAdapter = CardPagerAdapter(fragmentManager)
            val fragmentPagerBinder =
                PagerBinder(
                    binding.viewItemPager,
                    pagerAdapter,
                )
            fragmentPagerBinder.bind()
            fleetPagerAdapter?.let { pagerAdapter ->
                val cardPagerBinder =
                    PagerBinder(
                        binding.viewItemPager,
                        pagerAdapter,
                    )
                // The previous binder's listener is removed before the new one is added, so a
                // pager rebuilt after a reload fires onPageSelected only once per change.
                fleetPagerBinder?.let { binding.viewItemPager.removeOnPageChangeListener(it) }
                fleetPagerBinder = cardPagerBinder
                binding.viewItemPager.adapter = pagerAdapter
                cardPagerBinder.pageListener = this
                binding.viewItemPager.addOnPageChangeListener(
                    cardPagerBinder
                )
                // The off-screen limit equals the fleet count, so every fleet page stays created.
                binding.viewItemPager.offscreenPageLimit = list.size
            }
            binding.tabLayout.setupWithViewPager(binding.viewItemPager, false)
            if (list.isNotEmpty()) {
                binding.viewItemPager.currentItem = selectedIndex
                // Calling onPageSelected directly fills the EV list and empty state for the
                // selected page right after binding.
                onPageSelected(selectedIndex)
            }
        }
    }

    /**
     * Selecting the add tile sets selectedFleetId to "addNewItem", and primaryEvLive receives that
     * fleet id. A null evs reaches the view model and the adapter as an empty list.
     */
    override fun onPageSelected(int: Int) {
        selectedIndex = int
        evs = fleetPagerAdapter?.getFleet(int)?.evs
        selectedFleetId = fleetPagerAdapter?.getFleet(int)?.id
        viewModel.getMyEvs().value = evs ?: mutableListOf()
        viewModel.primaryEvLive.value = selectedFleetId
        if (evs == null) evs = ArrayList()
        evAdapter?.setItems(evs as MutableList<Ev>)
        updateEmptyState(evs)
    }

    override fun onFleetClick(fleet: Fleet?) {
        when (fleet?.id) {
            "addNewItem" -> {
                // The new fleet's tile becomes the page shown, so the EV form makes the new fleet.
                binding.viewItemPager.currentItem = list.indexOf(fleet)
                // One is subtracted so the add tile is not counted as a fleet; with no stored
                // fleet list, 1 is passed.
                if (UserResolver.canAddEv(
                        context,
                        INIT_FLAG,
                        viewModel.getMyFleets().value?.size?.minus(1) ?: 1,
                        viewModel.dataBse
                    )
                ) openAddEv()
            }
        }
    }

    override fun onItemSelected(item: Any) {
        if (evs.isNullOrEmpty()) return
        val ev = item as Ev
        val evId = ev.fleetId
        // selectEvAddress runs in the view model's scope with the EV's fleetId. Separately,
        // getAllEvs is collected so that EvSelectCollector can open this EV's details.
        viewModel.viewModelScope.launch {
            viewModel.selectEvAddress(evId)
        }

        selectEvJob?.cancel()
        selectEvJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getAllEvs.collect(EvSelectCollector(this@EvsFleetFragment, ev))
            }
        }
    }
}

/*
 * Shows the signed-in user's other fleets as pages in a pager, with the items of the selected
 * fleet in a recycler list, and opens a details screen when an item is clicked. In onViewCreated,
 * the chooser adapter is built and updateEmptyView runs. updateEmptyView either shows a logged-out
 * empty state or requests the fleets and collects otherFleetsState. A Success rebuilds the pager
 * adapter and calls onPageSelected, which feeds the chosen fleet's list to both the view model and
 * the chooser adapter. fleets, evs and selectedFleetIndex are shared between these callbacks, so
 * fleets must be set by a Success before an item click reads it.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.databinding.EvsFragmentBinding
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Fleet
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OtherEvsFragment : InjectedFragment(), PagerBinder.PagerListener, FleetEvListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; every binding!! below assumes the view
     * still exists.
     */
    var binding: EvsFragmentBinding? = null
    var fleetPagerAdapter: OtherEvsFleetPagerAdapter? = null
    /**
     * Assigned only in the Success branch of otherFleetsState, always to a non-null list;
     * onItemSelected indexes it with selectedFleetIndex.
     */
    private lateinit var fleets: List<Fleet>
    /**
     * List of the fleet on the current page; null until onPageSelected first runs.
     */
    private var evs: List<Ev>? = null
    /**
     * Kept across reloads and clamped to the new fleet count when a Success arrives.
     */
    private var selectedFleetIndex: Int = 0
    private val viewModel: EvsViewModel by activityViewModels()
    private var fleetAdapter: OtherEvsChooserAdapter? = null
    /**
     * Holds the single primaryEvState collector, so a new selection can cancel the previous one.
     */
    private var primaryEvJob: Job? = null
    /**
     * Remembered so the old listener can be detached before a rebuilt adapter gets a new one.
     */
    private var fleetPagerBinder: PagerBinder? = null

    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        }

    /**
     * The view model receives the fleet's raw list, which may be null, before null is replaced by
     * an empty list for the chooser adapter.
     */
    override fun onPageSelected(position: Int) {
        selectedFleetIndex = position
        val fleet = fleetPagerAdapter?.fleets?.get(position)
        evs = fleet?.evs
        fleetPagerAdapter?.fleets?.get(position)
        viewModel.getEvs().value = evs
        if (evs == null) evs = mutableListOf()
        fleetAdapter?.apply {
            // evs is non-null here because of the line above; toMutableList gives the adapter its
            // own list.
            this.evs = this@OtherEvsFragment.evs!!.toMutableList()
            notifyDataSetChanged()
        }
    }

    /**
     * Ignores clicks while the current fleet has no items; item must be the list's element type,
     * or the cast throws.
     */
    override fun onItemSelected(item: Any) {
        if (evs.isNullOrEmpty()) return
        val evClicked = item as Ev
        val currentEvs = evs
        val fleetName = fleets[selectedFleetIndex].name

        currentEvs?.let { evList ->
            val selectedEv = evList.firstOrNull { it.evId == evClicked.evId }
            selectedEv?.let { ev ->
                val evDetailFragment = EvDetailsFragment()
                val vm = viewModel
                vm.getPrimaryEv().value = ev
                vm.getEvs().value = evList

                val args = bundleOf(
                    "var1" to 2,
                    "var2" to fleetName
                )
                evDetailFragment.arguments = args
                // add, not replace, lays the details screen over nav_host_fragment; the back stack
                // entry lets Back return here with the reverse slide.
                activity?.supportFragmentManager?.beginTransaction()?.apply {
                    setCustomAnimations(
                        R.anim.slide_in_right, R.anim.slide_out_left,
                        R.anim.slide_in_left, R.anim.slide_out_right
                    )
                    add(R.id.nav_host_fragment, evDetailFragment, evDetailFragment.toString())
                    addToBackStack(null)
                    commit()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EvsFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.getEvs().observe(viewLifecycleOwner, Observer {
        })
        context?.let {
            // Only created when the fragment has a context; otherwise the recycler gets no
            // adapter.
            fleetAdapter = OtherEvsChooserAdapter(it, this, object : OtherEvsChooserAdapter.OnEvSelectListener {
                override fun onSelected(id: String) {
                    (viewModel).setPrimaryEv(id)
                    // Each selection replaces the previous collector, tied to this view's STARTED state.
                    primaryEvJob?.cancel()
                    // Launched in the fragment's scope but collects only while the view is at
                    // least STARTED, and restarts collection when it returns there.
                    primaryEvJob = lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            viewModel.primaryEvState.collect { state ->
                                binding!!.apply {
                                    when (state) {
                                        is EvsViewModel.PrimaryEvState.ShowError -> {
                                            progressBar.visibility = View.GONE;
                                            Analytics.MessageUtilsInstance.showToast(requireActivity(), state.message);
                                        }

                                        EvsViewModel.PrimaryEvState.Loading -> {
                                            progressBar.visibility = View.VISIBLE;
                                        }

                                        is EvsViewModel.PrimaryEvState.Success -> {
                                            // Marks the selected item as primary in every fleet
                                            // page by comparing with the id given to onSelected.
                                            // For example, ids "a", "b", "c" with "b" selected
                                            // leave only "b" set to true.
                                            fleetPagerAdapter?.fleets?.forEach { fleet ->
                                                fleet?.evs?.forEach { ev ->  ev.primaryEV = ev.evId == id}
                                            }

                                            fleetAdapter?.let {
                                                // Uses the id carried by the state; when it is null,
                                                // the chooser list is left untouched.
                                                state.evId?.let { id ->
                                                    it.evs.forEach { ev ->  ev.primaryEV = ev.evId == id}
                                                    it.notifyDataSetChanged() }
                                            }
                                            progressBar.visibility = View.GONE }
                                        }
                                    }
                            }
                        }
                    }
                }
            })
            binding!!.recyclerView.adapter = fleetAdapter
        }
        updateEmptyView()
        // Hidden in every path, including the logged-out one.
        binding!!.addBt.visibility = View.GONE
    }

    private fun updateEmptyView() {
        context?.let {
            // The logged-out path returns before any fleets are requested, so no collector is
            // launched.
            if (!viewModel.isLoggedIn) {
                binding!!.apply {
                    contentEmptyViewOtherEvsLl.visibility = View.VISIBLE
                    contentCl.visibility = View.GONE
                    groupImage.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_image_group_evs))
                    emptyTitle.setTranslatedText("otherEVs_youDontHaveAccessToAnyEvsYetNoLogin")
                    emptySubTitle.setTranslatedText("otherEVs_youWillSeeOtherEvsHereNoLogin")
                    contentEmptyViewOtherEvsLl.setOnClickListener { }
                }
                return
            }
            binding!!.apply {
                contentEmptyViewOtherEvsLl.visibility = View.GONE
            }

            // Starts the load whose progress and result reach the collector below as
            // otherFleetsState.
            viewModel.getMyOtherFleets()
            // Not kept in a field, so it is stopped only by the lifecycle; updateEmptyView is
            // called once per onViewCreated.
            lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.otherFleetsState.collect { state ->
                        binding!!.apply {
                            when (state) {
                                is EvsViewModel.OtherFleetsState.ShowError -> {
                                    Analytics.MessageUtilsInstance.showToast(requireActivity(), state.message);
                                    // Posted to the main thread, with false passed to the
                                    // no-internet handler.
                                    MainThreadPoster.MainThreadPosterInstance.post { NoInternetStateHandler(this@OtherEvsFragment).onResult(false) };
                                    progressBar.visibility = View.GONE;
                                    addBt.visibility = View.GONE;
                                }

                                EvsViewModel.OtherFleetsState.Loading -> {
                                    progressBar.visibility = View.VISIBLE;
                                }

                                is EvsViewModel.OtherFleetsState.Success -> {
                                progressBar.visibility = View.GONE
                                val fleets = state.fleets
                                // A null or empty result shows the empty view in place of the
                                // content.
                                if (fleets.isNullOrEmpty()) {
                                    emptyTitle.setTranslatedText("myEvs_tabOthers_emptyViewTitle")
                                    emptySubTitle.setTranslatedText("myEvs_tabOthers_emptyViewSubTitle")
                                    contentEmptyViewOtherEvsLl.visibility = View.VISIBLE
                                    contentCl.visibility = View.GONE
                                } else {
                                    contentEmptyViewOtherEvsLl.visibility = View.GONE
                                    contentCl.visibility = View.VISIBLE
                                }

                                // Normalizes null to an empty list, so fleets and the view model
                                // never hold null after a Success.
                                if (fleets.isNullOrEmpty()) {
                                    this@OtherEvsFragment.fleets = ArrayList<Fleet>()
                                    viewModel.getOtherFleets().value = ArrayList()
                                } else {
                                    this@OtherEvsFragment.fleets = fleets
                                    viewModel.getOtherFleets().value = fleets
                                }
                                // A fresh adapter is built on each Success, with a null card slot
                                // added for each fleet so cardViews and fleets stay the same
                                // length.
                                context?.let { ctx ->
                                    fleetPagerAdapter = OtherEvsFleetPagerAdapter(requireActivity(), FleetSelectionListener(this@OtherEvsFragment))
                                    this@OtherEvsFragment.fleets.forEach { fleet ->
                                        fleetPagerAdapter?.let { adapter ->
                                            adapter.cardViews.add(null)
                                            adapter.fleets.add(fleet)
                                        }
                                    }
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, ctx.resources.displayMetrics)
                                    val mCardAdapter = CardPagerAdapter(childFragmentManager)
                                    val otherEvsPagerBinder = PagerBinder(viewItemPager,mCardAdapter)
                                    otherEvsPagerBinder.bind()
                                    fleetPagerAdapter?.let { adapter ->
                                        val pagerBinder = PagerBinder(binding!!.viewItemPager, adapter)
                                        // Detaches the previous binder so page changes do not
                                        // reach a stale listener as well.
                                        fleetPagerBinder?.let { viewItemPager.removeOnPageChangeListener(it) }
                                        fleetPagerBinder = pagerBinder
                                        viewItemPager.adapter = adapter
                                        pagerBinder.pageListener = this@OtherEvsFragment;
                                        viewItemPager.addOnPageChangeListener(pagerBinder)
                                        // Sized to the fleet count so every fleet page is kept
                                        // alive.
                                        viewItemPager.offscreenPageLimit = this@OtherEvsFragment.fleets.size
                                    }
                                    // Tabs mirror the pager's pages; false means the tabs are not
                                    // rebuilt automatically when the adapter changes.
                                    tabLayout.setupWithViewPager(viewItemPager, false)

                                    if (this@OtherEvsFragment.fleets.isNotEmpty()) {
                                        // Keeps the earlier page when possible. If index 4 was
                                        // selected and only 3 fleets come back, it becomes 2.
                                        selectedFleetIndex = selectedFleetIndex.coerceAtMost(this@OtherEvsFragment.fleets.size - 1)
                                        viewItemPager.currentItem = selectedFleetIndex
                                        // Called directly because setting currentItem to the page
                                        // already shown fires no page-change callback, which would
                                        // leave the chooser list empty.
                                        onPageSelected(selectedFleetIndex)
                                    }
                                }
                            } } }
                    }
                }
            }
        }
    }

    /**
     * Returns a fixed string, so every instance gives the same value instead of the default
     * identity-based text.
     */
    override fun toString(): String = "myEvs_tabOthers_title"
}

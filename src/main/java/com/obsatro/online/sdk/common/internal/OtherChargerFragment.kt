/*
 * Shows a loading indicator, then either an empty-state placeholder or a pager of places whose
 * selected page fills a charger list below it. onCreateView binds the views by hand and fails with
 * the name of the first missing view. onViewCreated starts the load and attaches the list adapter.
 * getOtherCharger collects the view model's state while the view is at least STARTED. A
 * PagerDotsController forwards page changes to onPageSelected, which swaps the list to that
 * place's chargers. The binding exists only between onCreateView and onDestroyView, and every
 * binding!! below relies on that window.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.Place
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.tallerio.mychargers.MyChargersViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class OtherChargerFragment : ContextAwareFragmentAlt(), PagerDotsController.OnPageChangeListener {
    override fun toString(): String {
        return "myChargers_otherChargers"
    }
    private companion object {
        /**
         * Page selected after each successful load.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onViewCreated only when a context is available; onPageSelected reads it.
     */
    private lateinit var adapterListChargers: ChargerAdapter
    private val viewModel by activityViewModels<MyChargersViewModel>()
    /**
     * Replaced by a new adapter on each non-empty Loaded state.
     */
    private lateinit var adapter: EvChargerPagerAdapter
    /**
     * Holds the last non-null place list from a Loaded state and starts empty.
     */
    private var places: List<Place> = ArrayList()
    private var binding: ActivateNetworkBinding? = null
    /**
     * The position must index adapter.places. A null listChargers keeps the previous place's
     * chargers on screen, and a non-null one replaces the list data and redraws every row. For
     * example, selecting page 2 shows places[2]'s chargers.
     */
    override fun onPageSelected(position: Int) {
        adapter.places[position].listChargers.also {
            if (it != null) {
                adapterListChargers.chargers = it
                adapterListChargers.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_other_chargers, container, false)
        // Id of the view that was looked up last, reported if it is missing
        var missingId = R.id.contentLl
        // Each lookup runs only if the previous one succeeded, so the first absent view ends the
        // chain and missingId names it. For example, a missing progressBar makes the exception
        // name progressBar.
        val contentLl = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.contentLl)
        if (contentLl != null) {
            missingId = R.id.itemEmptyView
            val itemEmptyView = ViewBindings.findChildViewById<View>(view, R.id.itemEmptyView)
            if (itemEmptyView != null) {
                val emptyViewBinding = EmptyViewBinding.bind(itemEmptyView)
                missingId = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
                if (progressBar != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                    if (recyclerView != null) {
                        missingId = R.id.tabDots
                        val tabDots = ViewBindings.findChildViewById<TabLayout>(view, R.id.tabDots)
                        if (tabDots != null) {
                            missingId = R.id.viewItemPager
                            val viewItemPager = ViewBindings.findChildViewById<ViewPager>(view, R.id.viewItemPager)
                            if (viewItemPager != null) {
                                // The root is cast to RelativeLayout, so the layout's root view
                                // must be one.
                                val newBinding = ActivateNetworkBinding(
                                    view as RelativeLayout,
                                    contentLl,
                                    emptyViewBinding,
                                    progressBar,
                                    recyclerView,
                                    tabDots,
                                    viewItemPager,
                                    6
                                )
                                binding = newBinding
                                return newBinding.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collection stops once the view drops below STARTED, which is before this point, so state
        // handling never meets the null binding.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The launched block only runs once the view lifecycle reaches STARTED, after this method
        // returns, so adapterListChargers is assigned before any state is handled.
        getOtherCharger()
        context?.let {
            adapterListChargers = ChargerAdapter(it, requireActivity())
            binding!!.recyclerView.adapter = adapterListChargers
        }

    }

    fun getOtherCharger() {
        // Starts the load; results arrive through otherChargersState.
        viewModel.getOtherChargers()

        lifecycleScope.launch {
            // The block is cancelled on each stop and starts a fresh collect when the view returns
            // to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.otherChargersState.collect {
                    when (it) {
                        is MyChargersViewModel.State.Loading -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        is MyChargersViewModel.State.Error -> {
                            // The error message is shown as a toast; the content and empty views
                            // keep their current visibility.
                            Analytics.showToast(requireActivity(), it.message)
                            binding!!.progressBar.visibility = View.GONE
                        }

                        is MyChargersViewModel.State.Loaded -> {
                            binding!!.progressBar.visibility = View.GONE
                            val loadedPlaces = it.places
                            // A null list only hides the progress bar, and places keeps its
                            // earlier value.
                            if (loadedPlaces != null) {
                                places = loadedPlaces
                                // An empty list shows the placeholder with translated title and
                                // subtitle and the charger image.
                                if (loadedPlaces.isEmpty()){
                                    binding!!.contentLl.visibility = View.GONE
                                    binding!!.itemEmptyView.root.visibility = View.VISIBLE
                                    binding!!.itemEmptyView.titleTv.setTranslatedText("otherChargers_noOtherChargersTitle")
                                    binding!!.itemEmptyView.subTitleTv.setTranslatedText("otherChargers_noOtherChargersMessage")
                                    context?.let {
                                        binding!!.itemEmptyView.imageView.setImageDrawable(ContextCompat.getDrawable(it, R.drawable.ic_charger_placeholder))
                                    }
                                }
                                else {
                                    binding!!.itemEmptyView.root.visibility = View.GONE
                                    binding!!.contentLl.visibility = View.VISIBLE
                                    context?.let {
                                        // A new pager adapter is built on every non-empty load,
                                        // with one null card slot per place so both lists line up
                                        // by index.
                                        adapter = EvChargerPagerAdapter(
                                            requireActivity(),
                                            ResultListener(this@OtherChargerFragment)
                                        )
                                        places.forEach { place ->
                                            adapter.cardViews.add(null)
                                            adapter.places.add(place)
                                        }

                                        val pagePadding = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP, 2f, it.resources.displayMetrics
                                        ).toInt()

                                        val cardPagerAdapter = CardPagerAdapter(childFragmentManager)

                                        // Earlier listeners are removed first, so repeated loads
                                        // don't stack controllers that each call onPageSelected.
                                        binding!!.viewItemPager.clearOnPageChangeListeners()

                                        val animDots =
                                            PagerDotsController(binding!!.viewItemPager, adapter)

                                        PagerDotsController(
                                            binding!!.viewItemPager,
                                            cardPagerAdapter
                                        ).attach()

                                        binding!!.viewItemPager.adapter = adapter
                                        // Lets the controller forward page changes to
                                        // onPageSelected.
                                        animDots.pageChangeListener = this@OtherChargerFragment
                                        binding!!.viewItemPager.addOnPageChangeListener(animDots)

                                        // Keeps every page alive; for example, 5 places keep all 5
                                        // cards created.
                                        binding!!.viewItemPager.offscreenPageLimit = places.size
                                        binding!!.viewItemPager.currentItem = DEFAULT_INDEX
                                        // Creates one tab per page from the adapter set above;
                                        // passing false means the tabs are not rebuilt
                                        // automatically when the adapter data changes.
                                        binding!!.tabDots.setupWithViewPager(binding!!.viewItemPager, false)
                                    }

                                    // Page 0 is shown without a page-change event, so the list is
                                    // filled directly; this reads adapter, which is assigned in
                                    // the context block above.
                                    if (places.isNotEmpty()) {
                                        onPageSelected(0) // always show chargers of the first station by default
                                        binding!!.contentLl.visibility = View.VISIBLE
                                        binding!!.itemEmptyView.root.visibility = View.GONE
                                    }
                                    else {
                                        binding!!.contentLl.visibility = View.GONE
                                        binding!!.itemEmptyView.root.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

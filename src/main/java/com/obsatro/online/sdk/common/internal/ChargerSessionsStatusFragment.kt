/*
 * Shows active places from the shared view model as a swipeable pager with dot tabs, with a list
 * under it of the chargers of the selected place, or an empty placeholder when there is no token
 * or no place. onCreateView binds the views by hand into a CardViewBinding. onViewCreated builds
 * the charger list adapter and, if a token exists, loadPlaces starts loading and collects
 * itemsFlow while the view is started. Success states go to showPlaces, which fills the pager;
 * page changes then call onPageSelected to swap the list's items. Tapping a plug asks for
 * confirmation before stopSelectedSession asks the view model to stop it.
 */
package com.obsatro.online.sdk.common.internal

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.tallerio.api.model.ActivePlace
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Plug
import com.tallerio.chargingsession.mysessions.RealSessionsStatusViewModel
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.EmptyViewBinding
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ChargerSessionsStatusFragment : BaseFragment(), PagerDotsController.OnPageChangeListener {

    /**
     * Scoped to the host activity, so loads launched in its viewModelScope keep running when this
     * fragment's view is destroyed.
     */
    val viewModel: RealSessionsStatusViewModel by activityViewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses !!, so it must only run
     * while the view exists.
     */
    var binding: CardViewBinding? = null

    /**
     * Assigned in onViewCreated, and only when a context is present; onPageSelected writes its
     * items.
     */
    private lateinit var adapterListChargers: ChargerActiveAdapter
    private var chargers: List<Charger>? = null

    /**
     * Rebuilt on each showPlaces call; onPageSelected indexes its places by pager position.
     */
    private lateinit var adapter: EvsPagerAdapter
    private lateinit var list: List<ActivePlace>

    /**
     * These three hold the plug tapped in the list until the confirmation dialog's yes action
     * reads them in stopSelectedSession.
     */
    private var selectedPlug: Plug? = null
    private var selectedPlugName: String? = null
    private var selectedPlugStatus: String? = null
    /**
     * Kept so the previous page listener can be removed when showPlaces runs again; otherwise each
     * reload would add another listener and onPageSelected would fire once per listener.
     */
    private var currentPageChangeController: PagerDotsController? = null

    /**
     * Both launchers are registered while the fragment is being constructed, as
     * registerForActivityResult requires; their result callbacks are empty, so any result is
     * ignored.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private val secondActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Selecting page 1, for example, shows adapter.places[1].listChargers; a null list becomes an
     * empty one, so the list clears instead of keeping the previous page's chargers.
     */
    override fun onPageSelected(position: Int) {
        chargers = adapter.places[position].listChargers
        if (chargers == null) {
            chargers = arrayListOf()
        }
        adapterListChargers.items = chargers!!
        adapterListChargers.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val inflate = inflater.inflate(R.layout.fragment_my_charger_status, container, false)
        // Builds the error for a view missing from the layout, naming its resource, so a broken
        // layout fails at once with that name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        val contentCl = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.contentCl)
            ?: throw missingView(R.id.contentCl)
        val emptyTextTv = ViewBindings.findChildViewById<MyTextView>(inflate, R.id.emptyTextTv)
            ?: throw missingView(R.id.emptyTextTv)
        val emptyViewI = EmptyViewBinding.bind(
            ViewBindings.findChildViewById<View>(inflate, R.id.emptyViewI)
                ?: throw missingView(R.id.emptyViewI)
        )
        val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(inflate, R.id.nestedScrollView2)
            ?: throw missingView(R.id.nestedScrollView2)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(inflate, R.id.progressBar)
            ?: throw missingView(R.id.progressBar)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.recyclerView)
            ?: throw missingView(R.id.recyclerView)
        val tabDots = ViewBindings.findChildViewById<TabLayout>(inflate, R.id.tabDots)
            ?: throw missingView(R.id.tabDots)
        val topLayout = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.topLayout)
            ?: throw missingView(R.id.topLayout)
        val viewItemPager = ViewBindings.findChildViewById<ViewPager>(inflate, R.id.viewItemPager)
            ?: throw missingView(R.id.viewItemPager)
        // The layout root must be a RelativeLayout, or the cast throws ClassCastException.
        binding = CardViewBinding(
            inflate as RelativeLayout,
            contentCl,
            emptyTextTv,
            emptyViewI,
            nestedScrollView,
            progressBar,
            recyclerView,
            tabDots,
            topLayout,
            viewItemPager
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the default empty texts before any data arrives; the empty view stays visible until
        // showPlaces gets a non-empty list.
        showEmptyPlaceholder()

        binding!!.emptyViewI.root.visibility = View.VISIBLE

        // All further setup runs only while a context is attached.
        this.context?.let {
            adapterListChargers =
                ChargerActiveAdapter(it) { plug: Plug, plugName: String?, statusCode: String? ->
                    selectedPlug = plug
                    selectedPlugName = plugName
                    selectedPlugStatus = statusCode
                    // Only the yes action stops anything; cancel leaves the selection stored but
                    // does nothing with it.
                    Analytics.showTwoButtonMessageCancelable(
                        context,
                        "sessions_areYouSureYouWantToStop",
                        "general_cancel",
                        null,
                        "general_yes",
                        { stopSelectedSession() },
                        true
                    )
                }
            binding!!.recyclerView.adapter = adapterListChargers

            // Without a token nothing is loaded: the empty view switches to its without-token
            // texts with an underlined part, and its click listener does nothing.
            if (!viewModel.hasToken) {
                binding!!.emptyViewI.root.visibility = View.VISIBLE
                binding!!.emptyViewI.titleTv
                    .setTranslatedText("realSessionsStatusActive_emptyViewWithoutTitle")
                binding!!.emptyViewI.subTitleTv
                    .translateKey = "realSessionsStatusActive_emptyViewWithoutSubTitle"
                binding!!.emptyViewI.subTitleTv
                    .underlineText = "realSessionsStatusActive_emptyViewWithoutSubTitle_underline"
                binding!!.emptyViewI.subTitleTv.underlineMatch()
                binding!!.emptyViewI.imageView.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_energy)
                )
                binding!!.emptyViewI.root.setOnClickListener { }
            } else {
                loadPlaces()
            }
        }
    }

    private fun loadPlaces() {
        // Loading runs in the view model's scope, so it is not cancelled with this fragment's
        // lifecycle; results come back through itemsFlow.
        viewModel.viewModelScope.launch {
            viewModel.loadPlacesInfra()
        }
        // stopCharging runs in the fragment's lifecycle scope, alongside the loading and the
        // collection below.
        lifecycleScope.launch { stopCharging() }
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so the binding is touched only while the view exists.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemsFlow.collect { state ->
                    when (state) {
                        is RealSessionsStatusViewModel.ItemsResult.ShowError -> {
                            MainThreadRunner.run { Analytics.showToast(requireActivity(), state.message) }
                            binding!!.progressBar.visibility = View.GONE
                        }
                        // Empty is treated as still loading, so it only shows the progress bar.
                        RealSessionsStatusViewModel.ItemsResult.Empty -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }
                        is RealSessionsStatusViewModel.ItemsResult.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            showPlaces(state.items)
                        }
                    }
                }
            }
        }
    }

    private fun showPlaces(places: List<ActivePlace>?) {
        // A null or empty list hides the content, shows the empty view and resets its default
        // texts.
        if (places.isNullOrEmpty()) {
            binding!!.emptyViewI.root.visibility = View.VISIBLE
            binding!!.contentCl.visibility = View.GONE
            showEmptyPlaceholder()
        } else {
            binding!!.emptyViewI.root.visibility = View.GONE
            binding!!.contentCl.visibility = View.VISIBLE
            list = places
            context?.let { ctx ->
                adapter = EvsPagerAdapter(ctx) { }
                // Card slots and places grow in step: one null slot per place, so index i refers
                // to the same page in both lists.
                for (place in list) {
                    adapter.cardViews.add(null)
                    adapter.places.add(place)
                }
                val fragmentManager = childFragmentManager
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, ctx.resources.displayMetrics)
                PagerDotsController(binding!!.viewItemPager, CardPagerAdapter(fragmentManager)).attach()
                val pageChangeController = PagerDotsController(binding!!.viewItemPager, adapter)
                binding!!.viewItemPager.adapter = adapter
                pageChangeController.listener = this
                // Detach the listener from the previous showPlaces call before registering the new
                // one.
                currentPageChangeController?.let { binding!!.viewItemPager.removeOnPageChangeListener(it) }
                currentPageChangeController = pageChangeController
                binding!!.viewItemPager.addOnPageChangeListener(pageChangeController)
                // With a limit equal to the page count (3 places gives 3 per side), no page is
                // ever destroyed while swiping.
                binding!!.viewItemPager.offscreenPageLimit = list.size
                // autoRefresh is false, so the dots are built from the adapter as it is now and do
                // not follow later changes to it.
                binding!!.tabDots.setupWithViewPager(binding!!.viewItemPager, false)
                if (list.isNotEmpty()) {
                    // The pager does not report its starting page to the listener, so the first
                    // place's chargers are loaded into the list by hand.
                    onPageSelected(0)
                }
            }
        }
    }

    /**
     * The places load again (after a stop).
     */
    fun refresh() {
        // New results reach the screen only through the itemsFlow collection started in
        // loadPlaces.
        viewModel.viewModelScope.launch { viewModel.loadPlacesInfra() }
    }

    /**
     * Stops the session on the plug picked, on its charger (its outcome in stopCharging).
     */
    private fun stopSelectedSession() {
        // With no plug picked, nothing is stopped.
        val plug = selectedPlug ?: return
        // Name and status are the ones captured when the plug was tapped.
        viewModel.viewModelScope.launch { viewModel.stopMyChargerSession(plug, selectedPlugName, selectedPlugStatus) }
    }

    private fun showEmptyPlaceholder() {
        binding!!.emptyViewI.titleTv
            .setTranslatedText("realSessionsStatusActive_emptyViewTitle")
        binding!!.emptyViewI.subTitleTv
            .setTranslatedText("realSessionsStatusActive_emptyViewSubTitle")
        // Forces the subtitle visible, since the without-token setup or a previous state may have
        // changed it.
        binding!!.emptyViewI.subTitleTv.visibility = View.VISIBLE
        binding!!.emptyViewI.imageView.setImageDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_img_energy)
        )
    }

    /**
     * Returns a fixed key string instead of the default object description.
     */
    override fun toString() = "realSessionsStatus_myChargerSessions"

}

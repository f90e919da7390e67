/*
 * Shows a swipeable pager of Ev cards and, under it, the details of the Ev on the current page.
 * onCreate reads the mode and title from the arguments, onViewCreated copies the matching list
 * from the activity-scoped view model, and initCardItemsAdapter builds the pager. Every page
 * change or card selection goes to initAdapterViews, which fills the detail rows, plugs and
 * networks. Card-menu callbacks edit or remove entries in items, rebuild the pager and pass the
 * list to itemsChangedListener. binding is non-null only between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import com.tallerio.gocharge.databinding.FragmentEvDetailsBinding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.tallerio.api.model.Ev
import com.tallerio.components.MyTextView
import com.tallerio.evs.EvsViewModel
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.Locale

class EvDetailsFragment : HiltBaseFragmentB(), PagerDotsController.OnPageChangeListener, EvCardPagerAdapter.OnEvAdapterListener {

    /**
     * Scoped to the activity, so this fragment shares the Ev lists and the primary-Ev state with
     * the activity and its other fragments.
     */
    private val viewModel: EvsViewModel by activityViewModels()

    /**
     * A new instance replaces this one on every initCardItemsAdapter call. Reading it before the
     * first call throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: EvCardPagerAdapter
    private lateinit var networksAdapter: NetworkListAdapter
    /**
     * Stays null if there is no context in onViewCreated. initAdapterViews then skips the plugs
     * list.
     */
    private var plugsAdapter: PlugAdapter? = null
    /**
     * The Ev list behind the cards. Removals and edits change it in place, and pages are looked up
     * in it by position.
     */
    private lateinit var items: MutableList<Ev>
    /**
     * Receives the list after each removal and edit, and after a primary-Ev change succeeds.
     */
    private var itemsChangedListener: EvCallback? = null
    /**
     * 1 or 2. It picks the source list and title in onViewCreated and controls the payment rows in
     * initAdapterViews.
     */
    private var detailsMode: Int? = null
    private var title: String? = null
    /**
     * The Ev whose details are on screen. initAdapterViews sets it, and initCardItemsAdapter uses
     * it to return to that page after a rebuild.
     */
    private var selectedEv: Ev? = null
    private var binding: FragmentEvDetailsBinding? = null
    /**
     * Kept so each onMessage call can cancel the previous collector before starting a new one.
     */
    private var primaryEvJob: Job? = null
    /**
     * Kept so the next rebuild can detach it from the pager. Without that, each rebuild would add
     * another listener, and one swipe would call onPageSelected several times.
     */
    private var pagerDotsController: PagerDotsController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getInt returns 0 when the key is absent, so detailsMode is non-null whenever
        // arguments exist.
        arguments?.let { argBundle ->
            detailsMode = argBundle.getInt("var1")
            title = argBundle.getString("var2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentEvDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy. A binding!! read after this point, for example from a late
        // callback, throws a NullPointerException.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Goes through the dispatcher so that any registered back callbacks run before the
        // fragment is popped.
        binding!!.arrowBackBt.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Reads the current value once and does not observe it. If the value is null, selectedEv
        // keeps its earlier value.
        val primaryEv: Ev? = viewModel.getPrimaryEv().value
        if (primaryEv != null) selectedEv = primaryEv

        // detailsMode 1 shows the user's own EVs, detailsMode 2 the EVs list with the title passed in the arguments
        if (detailsMode != null) {
            if (detailsMode == 1) {
                // toMutableList makes a new list, so later removals and edits here leave the view
                // model's list unchanged. A null value throws.
                items = viewModel.getMyEvs().value!!.toMutableList()
                binding!!.titleTv.setTranslatedText("myEvs_tabMyEvsDetails_title")
            } else if (detailsMode == 2) {
                items = viewModel.getEvs().value!!.toMutableList()
                binding!!.titleTv.text = title
            }
        }

        context?.let { context ->
            networksAdapter = NetworkListAdapter(context)
            binding!!.networksRecyclerView.adapter = networksAdapter
        }

        // The EV's plugs show in two columns.
        binding!!.recyclerViewPlugsRv.layoutManager = GridLayoutManager(context, 2)
        context?.let { context ->
            plugsAdapter = PlugAdapter(context)
            binding!!.recyclerViewPlugsRv.adapter = plugsAdapter
        }

        // Built last because selecting a page calls initAdapterViews, which uses networksAdapter and
        // plugsAdapter. A lateinit adapter read before it is assigned throws.
        initCardItemsAdapter()
    }

    /**
     * Builds a fresh card adapter from items, attaches it and the dots to the pager, and returns
     * to selectedEv's page. It runs from onViewCreated and again after each removal or edit, so
     * the pager always reflects the current contents of items.
     */
    private fun initCardItemsAdapter() {
        context?.let { context ->
            adapter = EvCardPagerAdapter(requireActivity(), this, object : EvOptionsMenuFragment.OptionsMenuListener {
                override fun onRemoveRequested(selectedEv: Ev) {
                    items.remove(selectedEv)
                    // The last card was removed. The empty list is reported and the screen is
                    // left. The return skips the rebuild, so no empty pager is built.
                    if (items.isEmpty()) {
                        itemsChangedListener?.onResult(items)
                        activity?.let { activity ->
                            try {
                                activity.onBackPressedDispatcher?.onBackPressed()
                            } catch (e: Exception) {
                                // A failing back navigation is recorded in Crashlytics instead of
                                // crashing the app.
                                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                        return
                    }
                    // The EV whose details were shown is gone: the first card's EV is shown instead.
                    if (this@EvDetailsFragment.selectedEv?.evId == selectedEv.evId) this@EvDetailsFragment.selectedEv = items.first()
                    setData(items)
                    // Rebuilds the pager so the removed card disappears and the pager returns to
                    // selectedEv.
                    initCardItemsAdapter()
                    itemsChangedListener?.onResult(items)
                }

                // Asks the view model to make evId the primary Ev, then shows the progress bar, an
                // error toast or the recoloured cards as primaryEvState changes.
                override fun onMessage(evId: String) {
                    viewModel.setPrimaryEv(evId)
                    // Each call replaces the previous collector. repeatOnLifecycle stops collecting below
                    // STARTED and resumes when the view is started again.
                    primaryEvJob?.cancel()
                    primaryEvJob = lifecycleScope.launch {
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            viewModel.primaryEvState.collect { state ->
                                when (state) {
                                    is EvsViewModel.PrimaryEvState.ShowError -> {
                                        binding!!.progressBar.visibility = View.GONE
                                        Analytics.showToast(requireActivity(), state.message)
                                    }

                                    EvsViewModel.PrimaryEvState.Loading -> {
                                        binding!!.progressBar.visibility = View.VISIBLE
                                    }

                                    is EvsViewModel.PrimaryEvState.Success -> {
                                        // Reports the view model's own list, not items.
                                        itemsChangedListener?.onResult(viewModel.getMyEvs().value)

                                        adapter.notifyDataSetChanged()

                                        val selectedEvId = state.evId
                                        if (selectedEvId != null) {
                                            // highlight the primary EV's card, grey out the others
                                            for (cardView in adapter.cardViews) {
                                                if (cardView != null) {
                                                    if (cardView.findViewById<MyTextView>(R.id.primaryTv)?.tag == selectedEvId) {
                                                        cardView.findViewById<MyTextView>(R.id.primaryTv)?.setBackgroundResource(R.drawable.all_rounded_corner20_blue)
                                                    } else {
                                                        cardView.findViewById<MyTextView>(R.id.primaryTv)?.setBackgroundResource(R.drawable.all_rounded_corner20_gray)
                                                    }
                                                }
                                            }
                                        }

                                        binding!!.progressBar.visibility = View.GONE
                                    }
                                }
                            }
                        }
                    }
                }

                // Swaps the edited Ev in at the index of the entry with the same evId, so card
                // order is kept. With items [A, B, C] and an edited B', the result is [A, B', C].
                // With no match, items is unchanged, but the pager is still rebuilt and the
                // listener still told.
                override fun onEditRequested(selectedEv: Ev) {
                    if (selectedEv != null) {
                        items.stream()
                            .filter { it.evId == selectedEv.evId }
                            .findFirst()
                            .ifPresent { existingEv ->
                                val index = items.indexOf(existingEv)
                                items.removeAt(index)
                                items.add(index, selectedEv)
                            }
                        initCardItemsAdapter()
                        itemsChangedListener?.onResult(items)
                    }
                }
            }, detailsMode!!, null)
            adapter.adapterListener = this

            // cardViews and adapterItems are filled in step, one null slot per Ev, so index i in
            // each refers to items[i].
            for (ev in items) {
                adapter.cardViews.add(null)
                adapter.adapterItems.add(ev)
            }

            val resources = context.resources
            val part = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, resources.displayMetrics)
            val defaultAdapter = CardPagerAdapter(childFragmentManager)

            // After onDestroyView there is no pager, so the method stops before touching any view.
            // The adapter built above is kept but not shown.
            if (binding?.viewItemPager == null) {
                return
            }
            val onPageChangeListener = PagerDotsController(binding!!.viewItemPager, adapter)
            // Detaches the previous rebuild's controller before the new one is attached.
            pagerDotsController?.let { binding!!.viewItemPager.removeOnPageChangeListener(it) }
            pagerDotsController = onPageChangeListener
            PagerDotsController(binding!!.viewItemPager, defaultAdapter).init()
            binding!!.viewItemPager.adapter = adapter
            onPageChangeListener.setOnPageChangeListener(this)
            binding!!.viewItemPager.addOnPageChangeListener(onPageChangeListener)
            // Up to items.size pages are kept on each side of the current one, so no card page is
            // torn down while swiping.
            binding!!.viewItemPager.offscreenPageLimit = items.size

            // With autoRefresh false, the dots do not follow adapter changes on their own. Calling
            // this on every rebuild keeps them in step.
            binding!!.tabDots.setupWithViewPager(binding!!.viewItemPager, false)

            if (selectedEv != null) {
                // If selectedEv is not in the list (-1), the pager stays on its first page and the
                // details are not refilled here.
                val position = adapter.adapterItems.indexOf(selectedEv)
                if (position != -1) {
                    binding!!.viewItemPager.setCurrentItem(position)
                    initAdapterViews(items[position])
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes the view model's data only for request code 10 with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            EvsViewModel.refresh(viewModel)
        }
    }

    /**
     * Writes one Ev into the detail rows, with "-" for each missing value. It also sets
     * selectedEv, so whatever called it last decides which page is restored after a rebuild.
     */
    private fun initAdapterViews(ev: Ev) {
        selectedEv = ev

        binding!!.brandEvTv.text = if (!ev.brand.isNullOrEmpty()) ev.brand else "-"
        binding!!.modelEvTv.text = if (!ev.model.isNullOrEmpty()) ev.model else "-"
        // A range that is null or NaN shows "-" instead of a number.
        if (ev.evInfo == null || ev.evInfo!!.range == null || ev.evInfo!!.range!!.isNaN()) {
            binding!!.rangeTv.text = "-"
        } else {
            binding!!.rangeTv.setValue(ev.evInfo.range as Number?)
        }
        binding!!.countryEvTv.text = if (!ev.country.isNullOrEmpty()) {
            // Turns the country code into its display name in the default locale, for example "PT"
            // becomes "Portugal" on an English device.
            Locale("", ev.country!!).displayName
        } else {
            "-"
        }

        if (ev.evInfo?.useableBatteryCapacity != null) {
            binding!!.batteryCapacityTv.setValue(ev.evInfo!!.useableBatteryCapacity)
        } else {
            binding!!.batteryCapacityTv.text = "-"
        }

        if (ev.evInfo?.maxFastChargingPower != null) {
            binding!!.fastChargerPowerTv.setValue(ev.evInfo?.maxFastChargingPower)
        } else {
            binding!!.fastChargerPowerTv.text = "-"
        }

        if (ev.evInfo?.fastchargeChargeTime != null) {
            // The stored time is divided by 60.0 before display, so 90 shows as 1.5.
            binding!!.fastChargeTimeTv.setValue(ev.evInfo?.fastchargeChargeTime?.div(60.0))
        } else {
            binding!!.fastChargeTimeTv.text = "-"
        }

        if (ev.evInfo?.internalChargerPower != null) {
            binding!!.internalChargePowerTv.setValue(ev.evInfo?.internalChargerPower)
        } else {
            binding!!.internalChargePowerTv.text = "-"
        }

        if (ev.evInfo?.internalChargerChargeTime != null) {
            binding!!.internalChargeTimeTv.setValue(ev.evInfo?.internalChargerChargeTime?.div(60.0))
        } else {
            binding!!.internalChargeTimeTv.text = "-"
        }

        // The row is hidden when otherInfo is null or empty. The text is still set whenever
        // otherInfo is non-null.
        binding!!.itemOtherInfoLl.visibility = if (!ev.otherInfo.isNullOrEmpty()) View.VISIBLE else View.GONE
        ev.otherInfo?.let {
            binding!!.otherInfoTv.text = it
        }

        // The drivers' list (VerticarChooserAdapter) isn't in this build: its title stays hidden.
        binding!!.titleDiversTv.visibility = View.GONE

        if (detailsMode != null) {
            if (detailsMode == 1) {
                binding!!.itemPaymentLl.visibility = View.GONE
            } else if (detailsMode == 2) {
                binding!!.itemPaymentLl.visibility = View.VISIBLE
                binding!!.titleDiversTv.visibility = View.GONE
                binding!!.recyclerViewsDrivers.visibility = View.GONE
                if (context != null) {
                    var isCurrentUserDriver = false
                    if (ev.listOfDrivers != null) {
                        for (driver in ev.listOfDrivers!!) {
                            // The label comes from the current user's own driver entry. If several
                            // entries match, the last one wins. paymentBy is the owner's word
                            // ("myself": the owner pays, "driver"), so "myself" reads "company" here.
                            if (driver.userId == viewModel.userId) {
                                binding!!.paymentTv.setTranslatedText(if (driver.paymentBy == "myself") "general_company" else "general_myself")
                                isCurrentUserDriver = true
                            }
                        }
                    }
                    // Group entries are read only when the current user has no driver entry. If
                    // several groups exist, the last one sets the label.
                    if (!isCurrentUserDriver) {
                        if (ev.listOfGroupDrivers != null) {
                            for (groupName in ev.listOfGroupDrivers!!) {
                                binding!!.paymentTv.setTranslatedText(if (groupName.getPaymentBy() == "myself") "general_company" else "general_myself")
                            }
                        }
                    }
                    // The label's key decides the limit row. "general_myself" shows "-". Any other
                    // key shows the amount, the info icon and a click that opens the movements.
                    if (binding!!.paymentTv.translateKey == "general_myself") {
                        binding!!.plafondTv.text = "-"
                    } else {
                        binding!!.plafondTv.setAmount(ev.plafondInfo?.amount)
                        binding!!.infoIconPlafondIv.visibility = View.VISIBLE
                        binding!!.itemPlafondLl.setOnClickListener { openPlafondMovements(ev) }
                    }
                }
            }
        }

        plugsAdapter?.let { plugsAdapter ->
            val plugs = ev.evInfo?.plugs?.let { it.toList() }
            if (plugs != null) {
                plugsAdapter.plugs = plugs
                plugsAdapter.notifyDataSetChanged()
            }
        }

        // A null networks value becomes an empty list, so the previous Ev's networks are cleared.
        networksAdapter.networks = ev.networks ?: ArrayList()
        networksAdapter.notifyDataSetChanged()
    }

    override fun onPageSelected(pos: Int) {
        // Called by PagerDotsController. pos indexes items, the list the adapter's pages were
        // built from.
        initAdapterViews(items[pos])
    }

    override fun onPageReset() {
        // implementation not needed
    }

    override fun onItemSelected(item: Any) {
        // The card adapter's selection callback. A non-Ev item throws ClassCastException.
        initAdapterViews(item as Ev)
    }

    /**
     * The EV's spending-limit movements, as the plafond row's click opens them: the EV's id and its
     * spending-limit info.
     */
    private fun openPlafondMovements(ev: Ev) {
        val movements = PlafondMovementsFragment()
        // Passes ev.id, not evId, together with the spending-limit info.
        movements.arguments = androidx.core.os.bundleOf("var1" to ev.id, "var2" to ev.plafondInfo)
        // Added over the nav host, not in place of this fragment, and put on the back stack, so
        // back pops it and this screen shows again. The four animations cover enter, exit,
        // pop-enter and pop-exit.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
            .add(R.id.nav_host_fragment, movements, movements.toString())
            .addToBackStack(null)
            .commit()
    }

    /**
     * Replaces the list reference only and does not rebuild the pager. For modes 1 and 2,
     * onViewCreated overwrites the value set here.
     */
    fun setData(addData: MutableList<Ev>) {
        items = addData
    }

    /**
     * The listener is kept until replaced. It receives the list after removals, edits and
     * primary-Ev changes.
     */
    fun setOnEvListener(itemsChangedListener: EvCallback) {
        this.itemsChangedListener = itemsChangedListener
    }
}

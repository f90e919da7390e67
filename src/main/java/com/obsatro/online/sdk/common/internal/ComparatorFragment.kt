/*
 * Builds a screen that compares the estimated price of one charging session across several
 * chargers and plugs for a chosen EV. onCreate reads the plan name, charger and plug from the
 * arguments. onCreateView looks up every view and wraps them in a binding. onViewCreated wires the
 * adapter, EV selector, seek bar and date picker, then asks for the first price. Each price
 * request goes through updatePrice: it turns the selected minutes into energy, passes both to the
 * shared TariffsViewModel, and collects priceState to insert or replace adapter rows. The seek
 * bar's range comes from the slowest plug shown, and a release of the bar or a date change
 * requests every row again.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerItemPrice
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.comparator.chargerchooser.ChargerChooserActivity
import com.tallerio.components.DayHourPiker
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.objects.GenericDictionary
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import com.innovattic.rangeseekbar.RangeSeekBar
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ComparatorFragment : ComparatorHiltFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so every binding!! below assumes the view
     * currently exists.
     */
    private var binding: ComparatorFragmentBinding? = null
    /**
     * Scoped to the host activity, so this fragment shares the view model and its priceState with
     * anything else in that activity.
     */
    private val viewModel: TariffsViewModel by activityViewModels()
    @Inject
    lateinit var myPreference: MyPreference
    /**
     * Upper end of the seek bar in minutes, recomputed by updateSeekBarRange; 1440.0 is the
     * fallback when no charging time can be computed.
     */
    private var maxMinutes = 1440.0
    /**
     * Always written through setMinutes, so it only holds rounded values.
     */
    private var selectedMinutes = 30.0
    internal var selectedEv: Ev? = null
    private var planName: String? = null
    private var charger: Charger? = null
    private var plug: Plug? = null
    private val cache = mutableMapOf<Any, Any>()
    private var priceAdapter: ChargerPriceAdapter? = null
    /**
     * Holds the single priceState collector; each updatePrice cancels it and starts a new one.
     */
    private var priceJob: Job? = null
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the chooser returns the charger under "var1" and the plug
     * under "var2".
     */
    private val plugPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // API 33 and above use the typed overload; older versions cast, and a missing or
                // mismatched extra yields null.
                val plug = if (Build.VERSION.SDK_INT >= 33) result.data?.getSerializableExtra("var2",
                    Plug::class.java) else result.data?.getSerializableExtra("var2") as? Plug
                // The range is widened with the returned plug before its price exists, because the
                // plug is not yet among the adapter rows that updateSeekBarRange reads.
                updateSeekBarRange(plug)
                val charger = if (Build.VERSION.SDK_INT >= 33) result.data?.getSerializableExtra("var1",
                    Charger::class.java) else result.data?.getSerializableExtra("var1") as? Charger
                updatePrice(charger, plug)
            }
        }

    /**
     * Sends one price request for a charger and plug at the current duration and start date, then
     * (re)starts the collector that folds results into the adapter.
     */
    private fun updatePrice(charger: Charger?, plug: Plug?) {
        val minutes = selectedMinutes
        val maxCapacity = ChargeCostCalculator.getEvCapacity(selectedEv)
        val plugPower = ChargeCostCalculator.getPlugPower(selectedEv, plug)
        // Without a plug power the energy is 0.0, so the request then carries only the duration.
        val energy = if (plug?.power != null) {
            ChargeCostCalculator.chargedEnergy(minutes, plug.power!!, plugPower, maxCapacity)
        } else 0.0
        val energyRounded = EvDataConverter.roundTo(energy, 0)

        // Percentage is always 0.0 here; the start time comes from the date picker and may be null
        // if it has no calendar.
        viewModel.updatePrice(
            charger = charger,
            plug = plug,
            minutes = selectedMinutes,
            energy = energyRounded,
            percentage = 0.0,
            date = binding!!.pikerDateStart.calendar?.time,
            planName = planName
        )
        priceJob?.cancel()
        priceJob = lifecycleScope.launch {
            // repeatOnLifecycle pauses collection while the view is below STARTED and resumes it
            // when STARTED is reached again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.priceState.collect { state ->
                    when (state) {
                        is TariffsViewModel.PriceResult.ErrorResult -> {
                            binding!!.progressBar.rootView.visibility = View.GONE
                            Analytics.showToast(requireActivity(), state.message)
                        }

                        TariffsViewModel.PriceResult.LoadingResult -> {
                            // The loader is shown only while the view model reports loading and is
                            // hidden on both success and error.
                            binding!!.progressBar.rootView.visibility = View.VISIBLE
                        }

                        is TariffsViewModel.PriceResult.SuccessResult -> {
                            binding!!.progressBar.rootView.visibility = View.GONE
                            val result = state.data
                            priceAdapter?.let {
                                val currentIds = it.itemIds()
                                val newId = result.id
                                // A known id replaces the entry with the same charger and plugId
                                // (plug ids repeat across chargers). If no entry has that plug,
                                // indexOfFirst returns -1, which equals NO_POSITION, and nothing
                                // changes.
                                if (newId in currentIds) {
                                    // Replace the entry that uses the same plug of the same charger
                                    val indexToModify =
                                        it.items.indexOfFirst { it.charger.id == result.charger.id && it.plug.plugId == result.plug.plugId }
                                            .takeIf { it != RecyclerView.NO_POSITION }
                                    // The list is rebuilt as a new ArrayList, and every item equal
                                    // to the matched one is swapped for the result; the changed
                                    // position is then looked up again for notifyItemChanged.
                                    indexToModify?.let { index ->
                                        it.items = ArrayList(
                                            it.items.map { item ->
                                                if (item == it.items[index]) result else item
                                            }
                                        )
                                        it.notifyItemChanged(it.items.indexOf(result))
                                    }
                                } else {
                                    // An id not yet shown is appended; with two rows present, the
                                    // new one is inserted and notified at position 2.
                                    it.items.add(result)
                                    it.notifyItemInserted(it.items.size - 1)
                                }
                            }
                            // The visibility is checked again after each success because an insert
                            // can bring the row count to the limit.
                            updateAddChargerVisibility()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Rounds to whole minutes and shows the duration in seconds, so 30 minutes is passed to timeTv
     * as 1800.
     */
    private fun setMinutes(minutes: Double) {
        val minutesRounded = EvDataConverter.roundTo(minutes, 0).toDouble()
        selectedMinutes = minutesRounded
        binding!!.timeTv.setValue(TimeUnit.MINUTES.toSeconds(selectedMinutes.toLong()))
    }

    /**
     * Computes the range without an extra plug, then installs a listener that pins the min thumb
     * to 0 so only the max thumb sets the duration.
     */
    internal fun setupSeekBar() {
        updateSeekBarRange(null)

        binding!!.seekbar.setSeekBarChangeListener(object : RangeSeekBar.a {
            override fun a() {
                binding!!.seekbar.minThumbValue = 0
            }

            override fun b() {
                binding!!.seekbar.minThumbValue = 0
                // Only this callback requests prices again; dragging through c alone updates the
                // minutes without new requests.
                recalculateAll()
            }

            override fun c(minVal: Int, maxVal: Int) {
                binding!!.seekbar.minThumbValue = 0

                // The max thumb is a percentage of maxMinutes, so a thumb at 25 with maxMinutes
                // 240 selects 60 minutes.
                setMinutes(maxVal * maxMinutes / 100.0)
            }
        })
    }

    // The slowest plug in the comparison decides how long the seek bar can go
    private fun updateSeekBarRange(plug: Plug?) {
        // Null before the adapter exists; selectedPlug is then null too.
        val plugs = priceAdapter?.let {
            it.items.map { it.plug }.toMutableList()
        }
        plug?.let { plugs?.add(it) }

        // A plug with no power counts as 0.0, so such a plug is always picked as the slowest.
        val selectedPlug = plugs?.takeIf { it.isNotEmpty() }?.minByOrNull { it.power ?: 0.0 }
        val plugPower = ChargeCostCalculator.getPlugPower(selectedEv, selectedPlug)
        val maxCapacity = ChargeCostCalculator.getEvCapacity(selectedEv)
        // A zero result falls back to 1440.0, so maxMinutes never becomes 0 and the division below
        // stays defined.
        maxMinutes = ChargeCostCalculator.chargingMinutes(maxCapacity, selectedPlug?.power ?: 0.0, plugPower)
            .let { if (it == 0.0) null else it } ?: 1440.0

        // The selection is clamped to the new maximum; 30 selected minutes with maxMinutes 120
        // puts the thumb at 25.
        val minutes = if (selectedMinutes > maxMinutes) maxMinutes else selectedMinutes
        binding!!.seekbar.maxThumbValue = ((minutes * 100.0) / maxMinutes).toInt()
        setMinutes(minutes)
    }

    private fun updateAddChargerVisibility() {
        // If the feature check fails, the add-charger card is always hidden; otherwise it shows
        // while fewer than four rows exist, so four rows hide it.
        if (PreferenceUtils.hasFeature(102)) {
            priceAdapter?.let {
                val size = it.items.size
                binding!!.viewAddChargerInc.rootView.visibility = if (size < 4) View.VISIBLE else View.GONE
            }
        } else {
            binding!!.viewAddChargerInc.rootView.visibility = View.GONE
        }
    }

    /**
     * Requests every shown row again with the current duration and date; each call replaces
     * priceJob, leaving one collector for all the replies.
     */
    internal fun recalculateAll() {
        priceAdapter?.items?.forEach {
            updatePrice(it.charger, it.plug)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Argument "var1" holds the plan name here, which is not its meaning in the chooser
        // result; without it, the plan id from the view model's contract is used, and either may
        // be null.
        planName =
            arguments?.getString("var1")
                ?: viewModel.getContract()?.tariffInfo?.plan?._id

        // Charger and plug come from "var2" and "var3" and stay null when absent, in which case
        // the first updatePrice in onViewCreated runs with nulls.
        charger = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable("var2", Charger::class.java)
        } else {
            arguments?.getSerializable("var2") as? Charger
        }

        plug =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("var3", Plug::class.java)
            } else {
                arguments?.getSerializable("var3") as? Plug
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each requireChildView throws if the id is missing, so lookups whose results are
        // discarded still check that those views exist in the layout.
        val inflate = inflater.inflate(R.layout.fragment_comparator, container, false)
        val ivBack = inflate.requireChildView<ImageView>(R.id.arrowBackBt)
        val clEVInfo = inflate.requireChildView<LinearLayout>(R.id.contentDetailsLl)
        val llSubtitle = inflate.requireChildView<LinearLayout>(R.id.estimateCostLl)
        val hsiEVType = inflate.requireChildView<HorizontalSelectItems>(R.id.horizontalViewH)
        val ivIcon = inflate.requireChildView<ImageView>(R.id.infoEstimateCoatIv)
        val llSelectedEV = inflate.requireChildView<LinearLayout>(R.id.itemEvChooserLl)
        val llResultPricesNoData =
            inflate.requireChildView<LinearLayoutCompat>(R.id.linearLayoutCompat2)
        val dhpDate = inflate.requireChildView<DayHourPiker>(R.id.pikerDateStart)
        val loader =
            inflate.requireChildView<View>(R.id.progressBar) as LinearLayoutCompat
        val loaderBinding = ProgressBarBinding(loader, loader)
        val rvResultPrices = inflate.requireChildView<RecyclerView>(R.id.recyclerViewResultPricesRv)
        val svResults = inflate.requireChildView<ScrollView>(R.id.scrollView2)
        val sbHours = inflate.requireChildView<RangeSeekBar>(R.id.seekbar)
        val tvHour = inflate.requireChildView<MyTextView>(R.id.timeTv)
        val tvTitle = inflate.requireChildView<MyTextView>(R.id.titleTv)
        val addChargerView = inflate.requireChildView<View>(R.id.viewAddChargerInc)
        addChargerView.requireChildView<ImageView>(R.id.addIv)
        addChargerView.requireChildView<MyTextView>(R.id.amountByPowerTv)
        addChargerView.requireChildView<MyTextView>(R.id.amountByTimeTv)
        addChargerView.requireChildView<LinearLayout>(R.id.contentCharger1Ll)
        val ivDelete = addChargerView.requireChildView<ImageView>(R.id.deleteIv)
        val tvLabelAmountByEnergy = addChargerView.requireChildView<MyTextView>(R.id.labelAmountByEnergyTv)
        val tvLabelAmountByTime = addChargerView.requireChildView<MyTextView>(R.id.labelAmountByTimeTv)
        val tvLabelTotal = addChargerView.requireChildView<MyTextView>(R.id.labelTotalTv)
        addChargerView.requireChildView<LinearLayout>(R.id.linearLayout10)
        addChargerView.requireChildView<MyTextView>(R.id.nameTv)
        addChargerView.requireChildView<ImageView>(R.id.photoIv)
        addChargerView.requireChildView<MyTextView>(R.id.plugTypeTv)
        // The casts of the card and of the inflated root rely on the layout's actual view types
        // and throw otherwise.
        val cvAddCharger = addChargerView as CardView
        val tvTariff = addChargerView.requireChildView<MyTextView>(R.id.tariffTv)
        addChargerView.requireChildView<MyTextView>(R.id.totalCostTv)
        addChargerView.requireChildView<MyTextView>(R.id.totalEnergyTv)
        val addChargerBinding = AddChargerIncludeBinding(
            ivDelete,
            tvLabelAmountByEnergy,
            tvLabelAmountByTime,
            tvLabelTotal,
            cvAddCharger,
            tvTariff
        )

        binding = ComparatorFragmentBinding(
            inflate as ConstraintLayout,
            ivBack,
            clEVInfo,
            hsiEVType,
            llResultPricesNoData,
            dhpDate,
            loaderBinding,
            rvResultPrices,
            svResults,
            sbHours,
            tvHour,
            tvTitle,
            addChargerBinding
        )
        return inflate
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views together with the view, while the fragment itself may live on.
        binding = null
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        val pricesClickListener = object : ChargerPriceAdapter.ChargerPriceListener {
            // A removed row can change both the row count and the slowest plug, so the card
            // visibility and the seek bar range are recomputed.
            override fun onPriceRemoved(price: ChargerItemPrice) {
                updateAddChargerVisibility()
                updateSeekBarRange(null)
            }

            override fun onPriceClicked(item: ChargerItemPrice) {
                // Details open with the row's own duration and energy but the picker's current
                // start time.
                ViewBindings2.openTariffDetails(
                    activity = this@ComparatorFragment.activity,
                    ev = selectedEv,
                    contract = null,
                    selectedPlan = null,
                    charger = item.charger,
                    plug = item.plug,
                    minutes = item.durationAmount,
                    energy = item.inclKWh,
                    percentage = null,
                    startDate = binding!!.pikerDateStart.calendar?.time

                )
            }
        }
        priceAdapter =
            ChargerPriceAdapter(activity, pricesClickListener, myPreference.currency)
        binding!!.recyclerViewResultPricesRv.adapter = priceAdapter
        binding!!.arrowBackBt.setOnClickListener { requireActivity().finish() }

        // The current rows are handed to the chooser; its choice returns through
        // plugPickerLauncher.
        binding!!.viewAddChargerInc.rootView.setOnClickListener {
            ChargerChooserActivity.launchChargerChooser(requireContext(), priceAdapter?.items?.toMutableList(),
                contract = null,
                tariffName = planName, launcher = plugPickerLauncher)
        }

        binding!!.viewAddChargerInc.labelTotalTv.setPlainText("${viewModel.resolveString("simulator_total")} (${myPreference.currency})")
        binding!!.viewAddChargerInc.labelAmountByEnergyTv.setPlainText("${myPreference.currency}/${viewModel.resolveString("general_kWh")}")
        binding!!.viewAddChargerInc.labelAmountByTimeTv.setPlainText("${myPreference.currency}/${viewModel.resolveString("general_min")}")

        // A missing or empty stored string yields an empty list, leaving only the placeholder
        // entry.
        var evsFromPreference =
            myPreference.prefs.getString("local_data_myEvs", "")
                .let { if (it.isNullOrEmpty()) null else it }
                ?.takeIf { it.isNotEmpty() }
                ?.let { EvDataConverter.decodeEvs(it) } ?: mutableListOf()

        val evList = mutableListOf<GenericDictionary>()
        // The unidentified-EV placeholder always comes first, so evList.first() below always has
        // an entry.
        evList.add(
            GenericDictionary(
                TariffRoamingType.unidentifiedEv.id!!,
                viewModel.resolveString("chooserEV_unidentified") ?: "",
                null,
                TariffRoamingType.unidentifiedEv
            )
        )

        evsFromPreference.forEach { ev ->
            evList.add(
                GenericDictionary(
                    ev.id!!,
                    ev.toString().ifEmpty { ev.id!! },
                    ev.imageContent,
                    ev
                )
            )
        }

        binding!!.horizontalViewH.setItemsAndListener(evList, EvDictionaryListener(this))
        // Uses the saved EV id; if no entry matches, the placeholder is selected.
        val selectedEvDictionary: GenericDictionary =
            evList.firstOrNull { it.id == myPreference.getSelectedEvId() }
                ?: evList.first()

        binding!!.horizontalViewH.addSelectedItem(selectedEvDictionary)

        // The cast expects every dictionary object, the placeholder included, to be an Ev.
        selectedEv = selectedEvDictionary.`object` as Ev
        setupSeekBar()
        // Recomputes the range now that selectedEv is set, this time including the plug passed in
        // the arguments.
        updateSeekBarRange(plug)

        binding!!.pikerDateStart.setStartDate(Calendar.getInstance())

        binding!!.pikerDateStart.setOnDayHourPikerListener(object : DayHourPiker.OnDayHourPikerListener {
            override fun onDateChanged(startDateTime: Calendar) {
            }

            override fun onSelectionChanged(fromGesture: Boolean) {
                // Only selections that do not come from a gesture trigger a full recalculation.
                if (!fromGesture)
                    recalculateAll()
            }
        })
        updateAddChargerVisibility()
        binding!!.viewAddChargerInc.tariffTv.visibility = View.GONE
        binding!!.viewAddChargerInc.deleteIv.visibility = View.GONE

        // First request, for the charger and plug passed in the arguments.
        updatePrice(charger, plug)
    }

    companion object {
        const val FIRST_INDEX = 0
    }
}

// Looks up a required child view and fails with the missing view's resource name
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/*
 * Shows the summary of a charging session drawn from an activity-scoped ChargingSummaryViewModel.
 * onViewCreated wires click handlers and calls getChargerSummary, which requests the summary and
 * collects its state flow while the view is started. Empty shows a spinner, ShowError toasts and
 * backs out, and Success stores the result in item and fills the charging, parking, booking,
 * contract, plug and chart views. The binding exists only between onCreateView and onDestroyView,
 * and the collector jobs are cancelled before it is cleared. A completed km entry sets
 * resultChanged and reloads; the back arrow and save button then finish the activity, returning
 * the session with RESULT_OK only if that flag is set.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.tallerio.api.model.ChargerSessionSummary
import com.tallerio.api.model.responses.InvoiceDocumentResponse
import com.tallerio.chargingsession.chargingsummary.ChargingSummaryViewModel
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.github.mikephil.charting.charts.BarChart
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.gocharge.databinding.FragmentChargerSummaryBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Calls run in this order: init registers both launchers at construction, onCreateView inflates
 * and binds, onViewCreated wires listeners and starts the first load, and onDestroyView cancels
 * the collectors before dropping the binding.
 */
class ChargerSummaryFragment : ChargerSummaryHiltFragment() {

    /**
     * Scoped to the host activity, so the same ViewModel instance, its summary flow and its
     * loading flag are shared with the activity and outlive this fragment's view.
     */
    val viewModel: ChargingSummaryViewModel by activityViewModels()

    /**
     * Assigned only in the Success branch of getChargerSummary; reading it before the first
     * Success throws UninitializedPropertyAccessException.
     */
    lateinit var item: ChargerSessionSummary
    /**
     * Non-null only from the end of onCreateView until onDestroyView; every binding!! below
     * depends on running inside that window.
     */
    var binding: FragmentChargerSummaryBinding? = null
    /**
     * Holds the one active summary collector; getChargerSummary cancels it before launching a new
     * one, so a reload never leaves two collectors writing the same views.
     */
    private var loadJob: Job? = null
    /**
     * Cancelled together with loadJob when the view is destroyed.
     */
    var collectJob: Job? = null
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    var invoice: InvoiceDocumentResponse? = null
    lateinit var progressLauncher: ActivityResultLauncher<Intent>
    /**
     * Becomes true only in the km dialog's onComplete, which is bound inside a Success branch
     * after item is assigned, so item is already set whenever finishWithResult reads it under this
     * flag.
     */
    private var resultChanged = false

    init {
        // Launchers must be registered before the fragment is created, which is why they are set
        // up in init. A rating sent (RESULT_OK) hides the rate row.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InvoiceCallback(this, 0))

        // The invoice is written where the user chose to save it (InvoiceCallback); the spinner
        // is hidden whatever the result code is.
        progressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), InvoiceCallback(this, 1))
    }

    /**
     * Inflates without attaching to the container, looks up each listed child id inside the
     * inflated tree, then binds the generated binding to that same view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val view = inflater.inflate(R.layout.fragment_charger_summary, container, false)

        // Every listed view must be present in the layout, otherwise inflation fails
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // A failed lookup throws NullPointerException whose message carries the missing id's
        // resource name, so a layout lacking one of these ids fails here instead of at a later
        // binding access.
        val activationFeePriceTv = requireChild<MyTextView>(R.id.activationFeePriceTv)
        val arrowBackBt = requireChild<ImageView>(R.id.arrowBackBt)
        val bookingDurationTv = requireChild<MyTextView>(R.id.bookingDurationTv)
        val bookingEndTimeTv = requireChild<MyTextView>(R.id.bookingEndTimeTv)
        val bookingPriceTv = requireChild<MyTextView>(R.id.bookingPriceTv)
        val bookingStartTimeTv = requireChild<MyTextView>(R.id.bookingStartTimeTv)
        val chargingChargingPriceTv = requireChild<MyTextView>(R.id.chargingChargingPriceTv)
        val chargingEndTimeTv = requireChild<MyTextView>(R.id.chargingEndTimeTv)
        val chargingEnergySuppliedTv = requireChild<MyTextView>(R.id.chargingEnergySuppliedTv)
        val chargingInstAveragePowerTv = requireChild<MyTextView>(R.id.chargingInstAveragePowerTv)
        val chargingStartTimeTv = requireChild<MyTextView>(R.id.chargingStartTimeTv)
        val chargingTotalTimeTv = requireChild<MyTextView>(R.id.chargingTotalTimeTv)
        val chart = requireChild<BarChart>(R.id.chart)
        requireChild<ImageView>(R.id.co2ImageIv)
        val co2NameTv = requireChild<MyTextView>(R.id.co2NameTv)
        val contentBookingCv = requireChild<CardView>(R.id.contentBookingCv)
        val contentBookingItemsLl = requireChild<LinearLayout>(R.id.contentBookingItemsLl)
        val contentChargingCv = requireChild<CardView>(R.id.contentChargingCv)
        val contentChargingItemsLl = requireChild<LinearLayout>(R.id.contentChargingItemsLl)
        val contentDownloadInvoiceCv = requireChild<CardView>(R.id.contentDownloadInvoiceCv)
        val contentInsertKmCv = requireChild<CardView>(R.id.contentInsertKmCv)
        val contentParkingCv = requireChild<CardView>(R.id.contentParkingCv)
        val contentParkingItemsLl = requireChild<LinearLayout>(R.id.contentParkingItemsLl)
        val contentRateLl = requireChild<LinearLayout>(R.id.contentRateLl)
        val contentUnlockCableCv = requireChild<CardView>(R.id.contentUnlockCableCv)
        val contractImageIv = requireChild<ImageView>(R.id.contractImageIv)
        val contractNameTv = requireChild<MyTextView>(R.id.contractNameTv)
        val duringChargePriceTv = requireChild<MyTextView>(R.id.duringChargePriceTv)
        requireChild<ImageView>(R.id.imageView1)
        requireChild<ImageView>(R.id.imageView11)
        requireChild<ImageView>(R.id.imageView111)
        requireChild<LinearLayout>(R.id.imageView12)
        requireChild<ImageView>(R.id.imageView16)
        val imageView17 = requireChild<ImageView>(R.id.imageView17)
        requireChild<ImageView>(R.id.imageView18)
        val imageView19 = requireChild<ImageView>(R.id.imageView19)
        val imageView20 = requireChild<ImageView>(R.id.imageView20)
        requireChild<ImageView>(R.id.imageViewPlug)
        val kmValueTv = requireChild<MyTextView>(R.id.kmValueTv)
        val labelInsertKmTv = requireChild<MyTextView>(R.id.labelInsertKmTv)
        requireChild<MyTextView>(R.id.myTextView10)
        requireChild<MyTextView>(R.id.myTextView6)
        requireChild<MyTextView>(R.id.myTextView66)
        requireChild<MyTextView>(R.id.myTextView68)
        requireChild<MyTextView>(R.id.myTextView7)
        requireChild<MyTextView>(R.id.myTextView77)
        val parkingChargingPriceTv = requireChild<MyTextView>(R.id.parkingChargingPriceTv)
        val parkingDurationTv = requireChild<MyTextView>(R.id.parkingDurationTv)
        val parkingEndTimeTv = requireChild<MyTextView>(R.id.parkingEndTimeTv)
        val parkingPriceTv = requireChild<MyTextView>(R.id.parkingPriceTv)
        val parkingStartTimeTv = requireChild<MyTextView>(R.id.parkingStartTimeTv)
        val plugImageIv = requireChild<ImageView>(R.id.plugImageIv)
        val plugPlugNameTv = requireChild<MyTextView>(R.id.plugPlugNameTv)
        val progressBar = requireChild<ProgressBar>(R.id.progressBar)
        val saveBt = requireChild<MyButton>(R.id.saveBt)
        requireChild<MyTextView>(R.id.titleTv)
        val totalBookingTv = requireChild<MyTextView>(R.id.totalBookingTv)
        val totalChargingTv = requireChild<MyTextView>(R.id.totalChargingTv)
        val totalParkingTv = requireChild<MyTextView>(R.id.totalParkingTv)
        val totalTv = requireChild<MyTextView>(R.id.totalTv)
        val viewLineChart = requireChild<View>(R.id.viewLineChart)

        // The binding is assigned last, so it stays null if any lookup above throws.
        binding = FragmentChargerSummaryBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        // loadJob runs in the fragment's lifecycleScope rather than the view's, so it would
        // otherwise keep collecting after the view is gone; cancelling it here stops later
        // emissions from reaching binding!! once it is null.
        loadJob?.cancel(null)
        collectJob?.cancel(null)
        super.onDestroyView()
        // Cleared after super so the binding goes away with the view; the next onCreateView makes
        // a new one.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow and the save button both end through finishWithResult, so either one
        // returns the updated session once a km reading has been saved.
        binding!!.arrowBackBt.setOnClickListener {
            finishWithResult()
        }
        getChargerSummary()

        // The value is read once here: the opener's "var2" false hides the rate row, and later
        // changes do not update the visibility.
        if (viewModel.loadingState.value == false) {
            binding!!.contentRateLl.visibility = View.GONE
        } else {
            binding!!.contentRateLl.visibility = View.VISIBLE
        }

        binding!!.contentRateLl.setOnClickListener(ChargerSummaryClickListener(this, 1))

        binding!!.saveBt.setOnClickListener {
            finishWithResult()
        }

        binding!!.contentChargingCv.setOnClickListener(ChargerSummaryClickListener(this, 3))

        binding!!.contentParkingCv.setOnClickListener(ChargerSummaryClickListener(this, 4))

        binding!!.contentBookingCv.setOnClickListener(ChargerSummaryClickListener(this, 5))

        binding!!.contentUnlockCableCv.setOnClickListener(ChargerSummaryClickListener(this, 6))
    }

    /**
     * Finishes the host activity; only when resultChanged is set does it first set RESULT_OK with
     * the session id under var1 and the session object under var2, otherwise no result is set
     * here.
     */
    fun finishWithResult() {
        if (resultChanged) {
            val intent = Intent().apply {
                putExtra("var1", item.chargingSession?.id)
                putExtra("var2", item.chargingSession)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    /**
     * Asks the ViewModel to load the summary and then subscribes to its state flow; it runs once
     * from onViewCreated and again after each completed km entry.
     */
    private fun getChargerSummary() {
        viewModel.getChargerSessionSummary()
        // Cancelling first makes a repeat call replace the running collector instead of adding a
        // second one.
        loadJob?.cancel(null)
        loadJob = lifecycleScope.launch {
            // repeatOnLifecycle starts collecting each time the view reaches STARTED and cancels
            // collection when it drops below, so views are only written while the view is at least
            // started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.summaryStateFlow.collect { state ->
                    when (state) {
                        // Empty shows the spinner; both ShowError and Success hide it again.
                        ChargingSummaryViewModel.SummaryState.Empty -> {
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        is ChargingSummaryViewModel.SummaryState.ShowError -> {
                            Analytics.showToast(requireActivity(), state.message)
                            binding!!.progressBar.visibility = View.GONE

                            activity?.let {
                                try {
                                    // After the error toast the screen backs out through the back
                                    // dispatcher; any exception thrown there is recorded to
                                    // Crashlytics instead of ending the collector.
                                    it.onBackPressedDispatcher?.onBackPressed()
                                } catch (e: Exception) {
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                }
                            }
                        }

                        is ChargingSummaryViewModel.SummaryState.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            // item is stored before the context check, so it is assigned even when
                            // this emission draws nothing.
                            item = state.result
                            // With no attached context, return@collect skips only the rest of this
                            // emission; the collector stays active for the next one.
                            val context = context ?: return@collect

                            // The estimated price fills this header total and, further down,
                            // totalChargingTv and chargingChargingPriceTv as well.
                            item.chargingSession?.let { session ->
                                session.estimatedPrice?.toDouble()
                                    ?.let { estimatedPrice -> binding!!.totalTv.setValue(estimatedPrice) }
                            }

                            // Only the first plug is shown; a null or empty plug list, or a null
                            // connectorType, leaves the plug views as the layout set them.
                            val plug = item.charger?.plugs?.getOrNull(0)
                            if (plug != null) {
                                plug.connectorType?.let { connectorType ->
                                    PlugViews.bindPlugImage(
                                        context,
                                        connectorType,
                                        binding!!.plugImageIv,
                                        binding!!.plugPlugNameTv
                                    )
                                }
                            }

                            item.contract?.let { contract ->
                                contract.name?.let { name ->
                                    binding!!.contractNameTv.text = name
                                }

                                // Glide loads the card image asynchronously into the contract
                                // image view.
                                contract.imageCard?.let { imageUrl ->
                                    Glide.with(requireContext()).load(imageUrl).into(binding!!.contractImageIv)
                                }

                                // The dark text colour is only ever applied, never reset, so once
                                // set on this view it stays through later emissions.
                                if (contract.fontCardBlack) {
                                    binding!!.contractNameTv.setTextColor(
                                        ContextCompat.getColor(
                                            requireActivity(),
                                            R.color.blackLight
                                        )
                                    )
                                }
                            }

                            item.chargingSession?.let { session ->
                                session.CO2Saved?.toDouble()
                                    ?.let { co2Saved -> binding!!.co2NameTv.setValue(co2Saved) }
                            }

                            if (this@ChargerSummaryFragment.context != null) {
                                // A null or empty readingPoints list hides both the chart and its
                                // divider view; the !! in the else branch rely on this check.
                                if (item.chargingSession?.readingPoints.isNullOrEmpty()) {
                                    binding!!.chart.visibility = View.GONE
                                    binding!!.viewLineChart.visibility = View.GONE
                                } else {
                                    ChargingChartRenderer.setupChart(
                                        requireContext(),
                                        binding!!.chart,
                                        item.chargingSession!!.readingPoints!!,
                                        viewModel.preferences.isDarkMode()
                                    )
                                }

                                item.chargingSession?.let { session ->
                                    session.estimatedPrice?.toDouble()
                                        ?.let { estimatedPrice -> binding!!.totalChargingTv.setValue(estimatedPrice) }
                                    session.timeCharged?.toDouble()
                                        ?.let { timeCharged -> binding!!.chargingTotalTimeTv.setValue(timeCharged) }
                                    // Start and stop times are shown as hour and minute on a
                                    // 24-hour clock through the HH:mm pattern.
                                    session.startDate?.let { date ->
                                        binding!!.chargingStartTimeTv.setText(date.toFormattedString("HH:mm"))
                                    }
                                    session.stopDate?.let { date ->
                                        binding!!.chargingEndTimeTv.setText(date.toFormattedString("HH:mm"))
                                    }

                                    // Averages instantPower: the count includes every non-null
                                    // reading in the whole list, while the sum stops at the first
                                    // -1.0. For [2.0, null, 4.0] the count is 2 and the sum 6.0,
                                    // giving 3.0; an empty or all-null list gives 0.0 / 0 = NaN,
                                    // which the check below keeps off screen.
                                    session.readingPoints?.let readingPoints@{ readingPoints ->
                                        var instantPowerSum = 0.0
                                        var instantPowerCount = 0
                                        if (readingPoints.isNotEmpty()) {
                                            for (readingPoint in readingPoints) {
                                                if (readingPoint.instantPower == null) continue

                                                instantPowerCount += 1
                                            }
                                        }
                                        val iterator = readingPoints.iterator()
                                        while (iterator.hasNext()) {
                                            val readingPoint = iterator.next()
                                            // A reading of -1.0 stops the scan and no average is shown
                                            if (readingPoint.instantPower == -1.0) {
                                                // The label returns from this readingPoints block
                                                // only, so totalPower, the cost rows and the invoice
                                                // card below are still filled.
                                                return@readingPoints
                                            }
                                            val instantPower = readingPoint.instantPower
                                            if (instantPower != null) {
                                                instantPowerSum = instantPower.toDouble() + instantPowerSum
                                            }
                                        }

                                        val averagePower = instantPowerSum / instantPowerCount.toDouble()
                                        if (!java.lang.Double.isNaN(averagePower)) {
                                            binding!!.chargingInstAveragePowerTv.setValue(averagePower)
                                        }
                                    }

                                    // Divided by 1000 before display, so 12500 shows as 12.5.
                                    session.totalPower?.let { totalPower ->
                                        binding!!.chargingEnergySuppliedTv.setValue(totalPower.toDouble() / 1000)
                                    }

                                    session.estimatedPrice?.toDouble()
                                        ?.let { estimatedPrice -> binding!!.chargingChargingPriceTv.setValue(estimatedPrice) }
                                    // Activation fee and cost during charge come from costDetails;
                                    // a null costDetails or null amount leaves those rows as they
                                    // were.
                                    session.costDetails?.activationFee?.toDouble()
                                        ?.let { activationFee -> binding!!.activationFeePriceTv.setValue(activationFee) }
                                    session.costDetails?.costDuringCharge?.toDouble()
                                        ?.let { costDuringCharge -> binding!!.duringChargePriceTv.setValue(costDuringCharge) }

                                    // Shown only when feature 112 is enabled and hasInvoice is
                                    // exactly true; a null hasInvoice hides the card just like
                                    // false does.
                                    binding!!.contentDownloadInvoiceCv.visibility =
                                        if (FeatureToggles.isEnabled(112) && session.hasInvoice == true) View.VISIBLE else View.GONE
                                    // The listener is attached even while the card is hidden, so
                                    // it is already in place when a later emission makes the card
                                    // visible.
                                    binding!!.contentDownloadInvoiceCv.setOnClickListener(
                                        MultiClickListener(this@ChargerSummaryFragment, session, 2)
                                    )
                                }
                            }

                            item.parking?.let { parking ->
                                parking.startDate?.let { date ->
                                    binding!!.parkingStartTimeTv.text = date.toFormattedString("HH:mm")
                                }
                                parking.stopDate?.let { date ->
                                    binding!!.parkingEndTimeTv.text = date.toFormattedString("HH:mm")
                                }
                                parking.duration?.toDouble()
                                    ?.let { duration -> binding!!.parkingDurationTv.setValue(duration) }
                                // The parking price fills both the line item and the parking
                                // total.
                                parking.price?.toDouble()?.let { price ->
                                    binding!!.parkingPriceTv.setValue(price)
                                    binding!!.totalParkingTv.setValue(price)
                                }
                            }

                            // Read from the charging session's cost details, not from
                            // item.parking, so this row is filled even when there is no parking
                            // record.
                            item.chargingSession?.costDetails?.parkingDuringCharging?.toDouble()
                                ?.let { parkingDuringCharging -> binding!!.parkingChargingPriceTv.setValue(parkingDuringCharging) }

                            item.booking?.let { booking ->
                                booking.totalBooking?.toDouble()?.let { binding!!.totalBookingTv.setValue(it) }
                                booking.startDate?.let { date ->
                                    binding!!.bookingStartTimeTv.setText(date.toFormattedString("HH:mm"))
                                }
                                booking.stopDate?.let { date ->
                                    binding!!.bookingEndTimeTv.setText(date.toFormattedString("HH:mm"))
                                }
                                // Duration needs both dates and is their time difference divided
                                // by 1000.0; for example, values 5,400,000 apart give 5400.0.
                                booking.stopDate?.let { stop -> booking.startDate?.let { start -> binding!!.bookingDurationTv.setValue((stop.time - start.time) / 1000.0) } }
                                booking.bookingPrice?.let { price -> binding!!.bookingPriceTv.setValue(price.value) }
                            }

                            // Hidden for charger types "007" and "001"; any other value, including
                            // a null charger or a null type, shows the unlock card.
                            binding!!.contentUnlockCableCv.visibility =
                                if (item.charger?.chargerType == "007" || item.charger?.chargerType == "001") View.GONE else View.VISIBLE

                            // The km card is bound only when a charging session exists; without
                            // one its views keep their layout state.
                            if (item.chargingSession != null) {
                                InsertKmDialog.bindSummary(
                                    requireActivity(),
                                    item.chargingSession!!,
                                    binding!!.labelInsertKmTv,
                                    binding!!.kmValueTv,
                                    binding!!.contentInsertKmCv,
                                    object : InsertKmDialog.InsertKmDialogListener {
                                        override fun onComplete() {
                                            // Marks that the host should receive the session on
                                            // finish, then reloads the summary, which replaces the
                                            // current collector with a fresh one.
                                            resultChanged = true
                                            getChargerSummary()
                                        }
                                    }
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}

/*
 * Shows the summary of a finished charging session and lets the user close it, rate it, open an
 * invoice, or enter kilometres. onCreateView inflates and checks the layout and creates the
 * binding, and onViewCreated wires the clicks and calls loadChargerSummary. That method asks the
 * activity-scoped view model for the summary and collects its states while the view is started. A
 * Success state stores the summary in item and fills the cards from it. finishWithResult reads
 * item only after the km entry has set resultRequested, and the two launchers are registered at
 * construction and hide the progress bar when they return.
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
import com.tallerio.gocharge.databinding.FragmentChargerSummaryGireveBinding
import com.tallerio.questions.QuestionsActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The class is open, so it can be subclassed. View-bound state is cleared in onDestroyView, while
 * the launchers and view model live as long as the fragment.
 */
open class ChargerSummaryGireveFragment : ChargerBaseFragment() {

    // Set once the km entry reports ready; finish() then hands the session back to the caller
    private var resultRequested: Boolean = false
    /**
     * Non-null only between onCreateView and onDestroyView. Every binding!! below relies on
     * running inside that window.
     */
    private var binding: FragmentChargerSummaryGireveBinding? = null
    /**
     * Shared with the hosting activity through activityViewModels, so the summary request and its
     * states outlive this fragment's view.
     */
    private val viewModel: ChargingSummaryViewModel by activityViewModels()
    /**
     * Assigned only in the Success branch, and reading it earlier throws. finishWithResult reads
     * it only when resultRequested is set, and the km listener that sets it is attached in that
     * same Success branch, after the assignment.
     */
    private lateinit var item: ChargerSessionSummary
    /**
     * Holds the collector coroutine so onDestroyView can cancel it.
     */
    private var summaryJob: Job? = null
    private var invoice: InvoiceDocumentResponse? = null
    private val cache = mutableMapOf<Any, Any>()

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Registered in an init block because the Activity Result API must be registered
     * unconditionally before the fragment is created.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    init {
        // The progress bar is hidden for any result, but only RESULT_OK from the questions screen
        // closes this screen through finishWithResult.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding!!.progressBar.visibility = View.GONE
            if (result.resultCode == Activity.RESULT_OK) {
                finishWithResult()
            }
        }
    }

    /**
     * Used only by the invoice card's click. Its callback ignores the result and just hides the
     * progress bar.
     */
    internal lateinit var invoiceLauncher: ActivityResultLauncher<Intent>

    init {
        invoiceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            binding!!.progressBar.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        val view = inflater.inflate(R.layout.fragment_charger_summary_gireve, container, false)

        // Looks up a view of the layout, failing with its resource name when it is absent
        fun <T : View> requiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each lookup from here on proves the id exists in the inflated layout, so a layout
        // missing any of them fails at once with the resource name.
        val arrowBackBt = requiredView<ImageView>(R.id.arrowBackBt)
        requiredView<LinearLayout>(R.id.bottomLayoutLl)
        requiredView<CardView>(R.id.cardView3)
        val cemeActivationTv = requiredView<MyTextView>(R.id.cemeActivationTv)
        val cemeEnergyTv = requiredView<MyTextView>(R.id.cemeEnergyTv)
        val cemeTimeTv = requiredView<MyTextView>(R.id.cemeTimeTv)
        val chargerIdTv = requiredView<MyTextView>(R.id.chargerIdTv)
        val chargingDateTv = requiredView<MyTextView>(R.id.chargingDateTv)
        val chargingEndTimeTv = requiredView<MyTextView>(R.id.chargingEndTimeTv)
        val chargingEnergySuppliedTv = requiredView<MyTextView>(R.id.chargingEnergySuppliedTv)
        val chargingInstAveragePowerTv = requiredView<MyTextView>(R.id.chargingInstAveragePowerTv)
        val chargingStartTimeTv = requiredView<MyTextView>(R.id.chargingStartTimeTv)
        val chargingTotalTimeTv = requiredView<MyTextView>(R.id.chargingTotalTimeTv)
        val chart = requiredView<BarChart>(R.id.chart)
        requiredView<ImageView>(R.id.co2ImageIv)
        val co2NameTv = requiredView<MyTextView>(R.id.co2NameTv)
        val contentCemeCv = requiredView<CardView>(R.id.contentCemeCv)
        val contentCemeItemsLl = requiredView<LinearLayout>(R.id.contentCemeItemsLl)
        val contentChargingCv = requiredView<CardView>(R.id.contentChargingCv)
        val contentChargingItemsLl = requiredView<LinearLayout>(R.id.contentChargingItemsLl)
        val contentDownloadInvoiceCv = requiredView<CardView>(R.id.contentDownloadInvoiceCv)
        val contentFeesCv = requiredView<CardView>(R.id.contentFeesCv)
        val contentFeesItemsLl = requiredView<LinearLayout>(R.id.contentFeesItemsLl)
        val contentInsertKmCv = requiredView<CardView>(R.id.contentInsertKmCv)
        val contentOpcCv = requiredView<CardView>(R.id.contentOpcCv)
        val contentOpcItemsLl = requiredView<LinearLayout>(R.id.contentOpcItemsLl)
        val contentRateLl = requiredView<LinearLayout>(R.id.contentRateLl)
        val contractImageIv = requiredView<ImageView>(R.id.contractImageIv)
        val contractNameTv = requiredView<MyTextView>(R.id.contractNameTv)
        val feesVatTv = requiredView<MyTextView>(R.id.feesVatTv)
        requiredView<ImageView>(R.id.imageView1)
        requiredView<ImageView>(R.id.imageView11)
        requiredView<ImageView>(R.id.imageView111)
        requiredView<LinearLayout>(R.id.imageView12)
        requiredView<ImageView>(R.id.imageView16)
        val imageView17 = requiredView<ImageView>(R.id.imageView17)
        requiredView<ImageView>(R.id.imageView18)
        val imageView19 = requiredView<ImageView>(R.id.imageView19)
        requiredView<ImageView>(R.id.imageView2)
        val imageView20 = requiredView<ImageView>(R.id.imageView20)
        val imageView21 = requiredView<ImageView>(R.id.imageView21)
        requiredView<ImageView>(R.id.imageViewPlug)
        val infoCostTv = requiredView<MyTextView>(R.id.infoCostTv)
        val kmValueTv = requiredView<MyTextView>(R.id.kmValueTv)
        val labelInsertKmTv = requiredView<MyTextView>(R.id.labelInsertKmTv)
        requiredView<MyTextView>(R.id.myTextView10)
        requiredView<MyTextView>(R.id.myTextView6)
        requiredView<MyTextView>(R.id.myTextView66)
        requiredView<MyTextView>(R.id.myTextView68)
        requiredView<MyTextView>(R.id.myTextView7)
        requiredView<MyTextView>(R.id.myTextView77)
        requiredView<MyTextView>(R.id.myTextView78)
        val opcActivationTv = requiredView<MyTextView>(R.id.opcActivationTv)
        val opcEnergyTv = requiredView<MyTextView>(R.id.opcEnergyTv)
        val opcTimeTv = requiredView<MyTextView>(R.id.opcTimeTv)
        val parkingTv = requiredView<MyTextView>(R.id.parkingTv)
        val plugImageIv = requiredView<ImageView>(R.id.plugImageIv)
        val plugPlugNameTv = requiredView<MyTextView>(R.id.plugPlugNameTv)
        val progressBar = requiredView<ProgressBar>(R.id.progressBar)
        val saveBt = requiredView<MyButton>(R.id.saveBt)
        val subTitleTv = requiredView<MyTextView>(R.id.subTitleTv)
        requiredView<MyTextView>(R.id.titleTv)
        val totalCemeTv = requiredView<MyTextView>(R.id.totalCemeTv)
        val totalChargingTv = requiredView<MyTextView>(R.id.totalChargingTv)
        val totalFeesTv = requiredView<MyTextView>(R.id.totalFeesTv)
        val totalOpcTv = requiredView<MyTextView>(R.id.totalOpcTv)
        val totalTv = requiredView<MyTextView>(R.id.totalTv)
        val viewLineChart = requiredView<View>(R.id.viewLineChart)

        // The layout root must be a RelativeLayout or this cast throws. All later view access goes
        // through the binding built from it.
        val root = view as RelativeLayout
        binding = FragmentChargerSummaryGireveBinding.bind(root)
        return root
    }

    override fun onDestroyView() {
        // Cancelled before the view is torn down so the collector stops touching binding, which is
        // nulled just after.
        summaryJob?.cancel()
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null
        cache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Closes the activity, setting the session result first if the km entry was completed.
        // Then, while still attached, it also dispatches a back press.
        binding!!.arrowBackBt.setOnClickListener {
            finishWithResult()
            if (activity != null) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        // Starts the request and collection before the rest of the clicks are wired. The Success
        // branch later fills the views these listeners use.
        loadChargerSummary()
        // Only the opener's "var2" false hides the rate row.
        if (viewModel.loadingState.value == false) {
            binding!!.contentRateLl.visibility = View.GONE
        } else {
            binding!!.contentRateLl.visibility = View.VISIBLE
        }


        // Opens the questions screen with the current session id and charger type through
        // resultLauncher. An OK result from it closes this screen.
        binding!!.contentRateLl.setOnClickListener {
            QuestionsActivity.start(requireActivity(), resultLauncher, viewModel.sessionIdState.value, viewModel.chargerTypeState.value)
        }

        // Same closing path as the back arrow, without the extra back-press dispatch.
        binding!!.saveBt.setOnClickListener {
            finishWithResult()
        }

        binding!!.contentChargingCv.setOnClickListener {
            // Tapping the card header expands or collapses its items. INVISIBLE counts as
            // expanded, so a first tap on it gives GONE.
            binding!!.contentChargingItemsLl.visibility = when (binding!!.contentChargingItemsLl.visibility) {
                View.GONE -> View.VISIBLE
                View.VISIBLE -> View.GONE
                else -> View.GONE
            }
        }

        // Same expand and collapse toggle, here for the OPC item list.
        binding!!.contentOpcCv.setOnClickListener {
            binding!!.contentOpcItemsLl.visibility = when (binding!!.contentOpcItemsLl.visibility) {
                View.GONE -> View.VISIBLE
                View.VISIBLE -> View.GONE
                else -> View.GONE
            }
        }

        // Same toggle for the CEME item list.
        binding!!.contentCemeCv.setOnClickListener {
            binding!!.contentCemeItemsLl.visibility = when (binding!!.contentCemeItemsLl.visibility) {
                View.GONE -> View.VISIBLE
                View.VISIBLE -> View.GONE
                else -> View.GONE
            }
        }

        // Same toggle for the fees item list.
        binding!!.contentFeesCv.setOnClickListener {
            binding!!.contentFeesItemsLl.visibility = when (binding!!.contentFeesItemsLl.visibility) {
                View.GONE -> View.VISIBLE
                View.VISIBLE -> View.GONE
                else -> View.GONE
            }
        }
    }

    /**
     * Always finishes the host activity. The session is handed back only after a completed km
     * entry; otherwise the caller gets the activity's default result, which is RESULT_CANCELED.
     */
    private fun finishWithResult() {
        if (resultRequested) {
            val intent = Intent().apply {
                // The caller receives the session id under "var1" and the whole session object
                // under "var2".
                putExtra("var1", item.chargingSession?.id)
                putExtra("var2", item.chargingSession)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
        }
        activity?.finish()
    }

    private fun loadChargerSummary() {
        // The fetch is requested first, then its states are observed. The view model, not this
        // fragment, holds the outcome.
        viewModel.getChargerSessionSummary()
        summaryJob = lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is suspended when the
            // view stops and restarted from the flow on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.summaryStateFlow.collect { state ->
                    when (state) {
                        is ChargingSummaryViewModel.SummaryState.ShowError -> {
                            // An error shows a toast, clears the spinner and leaves the screen. A
                            // failing back-press dispatch is only recorded to Crashlytics, so the
                            // collector keeps running.
                            Analytics.showToast(requireActivity(), state.message)
                            binding!!.progressBar.visibility = View.GONE
                            try {
                                activity?.onBackPressedDispatcher?.onBackPressed()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }

                        ChargingSummaryViewModel.SummaryState.Empty -> {
                            // Empty is the loading state, so the spinner stays visible until
                            // Success or ShowError arrives.
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        is ChargingSummaryViewModel.SummaryState.Success -> {
                            binding!!.progressBar.visibility = View.GONE
                            // Stored before any binding, since finishWithResult and the km
                            // listener read it later.
                            item = state.result
                            // Binding runs only while a context is attached. Without one, item is
                            // still stored but no view is filled.
                            context?.let { ctx ->
                                item.chargingSession?.estimatedPrice?.let {
                                    val valOfCemePrice = it.toDouble()
                                    // The header total and totalChargingTv below both show the
                                    // session's estimatedPrice.
                                    binding!!.totalTv.setValue(valOfCemePrice)
                                }

                                item.charger?.let { charger ->
                                    charger.hwId?.let {
                                        binding!!.chargerIdTv.text = it
                                    }

                                    charger.address?.let {
                                        binding!!.subTitleTv.text = it.toString()
                                    }

                                    // Only the first plug's connector type chooses the icon and
                                    // name. An empty plug list leaves both as laid out.
                                    charger.plugs?.let { plugs ->
                                        plugs.getOrNull(0)?.let { plug ->
                                            plug.connectorType?.let { type ->
                                                loadPlugImage(
                                                    ctx,
                                                    type,
                                                    binding!!.plugImageIv,
                                                    binding!!.plugPlugNameTv
                                                )
                                            }
                                        }
                                    }
                                }

                                // An idTag of "-1" marks an ad hoc session, which shows a
                                // translated label instead of the contract name.
                                if (item.chargingSession?.idTag == "-1") {
                                    binding!!.contractNameTv.setTranslatedText("chargerSessionSummary_adHoc")
                                } else {
                                    item.contract?.let { contract ->
                                        contract.name?.let {
                                            binding!!.contractNameTv.text = it
                                        }
                                    }
                                }

                                // The contract card image and colour are applied in both cases,
                                // including ad hoc sessions, whenever a contract is present.
                                item.contract?.let { contract ->
                                    contract.imageCard?.let { imageUrl ->
                                        Glide.with(requireContext())
                                            .load(imageUrl)
                                            .into(binding!!.contractImageIv)
                                    }

                                    // The dark colour is only ever applied here. A contract
                                    // without fontCardBlack keeps the layout's text colour.
                                    if (contract.fontCardBlack) {
                                        binding!!.contractNameTv.setTextColor(
                                            ContextCompat.getColor(
                                                requireActivity(), R.color.blackLight
                                            )
                                        )
                                    }
                                }

                                item.chargingSession?.let { chargingSession ->
                                    chargingSession.CO2Saved?.let {
                                        binding!!.co2NameTv.setValue(it.toDouble())
                                    }
                                }

                                if (context != null) {
                                    val chart = binding!!.chart
                                    val lineChart = binding!!.viewLineChart
                                    val points =
                                        item.chargingSession?.readingPoints
                                    // With no reading points both the bar chart and its companion
                                    // view are hidden, and no chart is drawn.
                                    if (points.isNullOrEmpty()) {
                                        chart.visibility = View.GONE
                                        lineChart.visibility = View.GONE
                                    } else {
                                        val isDark =
                                            viewModel.preferences.isDarkMode()
                                        // The points are non-null here because of the
                                        // isNullOrEmpty check, and the theme comes from the
                                        // dark-mode preference.
                                        ChargingChartRenderer.drawChart(
                                            requireContext(),
                                            chart,
                                            points!!,
                                            isDark
                                        )
                                    }
                                }

                                item.chargingSession?.let {
                                    it.estimatedPrice?.toDouble()?.let { value ->
                                        binding!!.totalChargingTv.setValue(value)
                                    }
                                    it.timeCharged?.toDouble()?.let { values ->
                                        binding!!.chargingTotalTimeTv.setValue(values)
                                    }

                                    // One start date feeds two fields: its day as dd-MM-yyyy and
                                    // its clock time as HH:mm.
                                    it.startDate?.let { stDt ->
                                        binding!!.chargingDateTv.setText(formatDate(stDt, "dd-MM-yyyy"))
                                        binding!!.chargingStartTimeTv.setText(formatDate(stDt, "HH:mm"))
                                    }

                                    it.stopDate?.let { st ->
                                        binding!!.chargingEndTimeTv.setText(formatDate(st, "HH:mm"))
                                    }

                                    // Average instant power; a -1 reading leaves the field untouched
                                    it.readingPoints?.let readingsBlock@{ readings ->
                                        val count = readings.count { it.instantPower != null }
                                        // count includes only points with a non-null instantPower,
                                        // so null points neither add to the sum nor to the
                                        // divisor.
                                        var sum = 0.0
                                        for (point in readings) {
                                            // Stops at the first -1 reading without touching the
                                            // field, even if earlier points were summed.
                                            if (point.instantPower == -1.0) {
                                                return@readingsBlock
                                            }
                                            point.instantPower?.let { power ->
                                                sum = power.toDouble() + sum
                                            }
                                        }
                                        // Powers 10, 20 and null give count 2 and sum 30, so the
                                        // average is 15. No non-null points give 0/0, which is NaN
                                        // and is skipped below.
                                        val average = sum / count
                                        if (!average.isNaN()) {
                                            binding!!.chargingInstAveragePowerTv.setValue(average)
                                        }
                                    }

                                    // The total is divided by 1000 before display, so 7500 is
                                    // shown as 7.5.
                                    it.totalPower?.let { totalPower ->
                                        val kwValue = totalPower.toDouble() / 1000.0
                                        binding!!.chargingEnergySuppliedTv.setValue(kwValue)
                                    }

                                    // The cost note is shown only when cdrId is "-1"; otherwise it
                                    // is hidden.
                                    binding!!.infoCostTv.visibility = if (it.cdrId == "-1") View.VISIBLE else View.GONE
                                    binding!!.contentDownloadInvoiceCv.visibility =
                                        if (FeatureToggles.isEnabled(112) && it.invoiceId != null && it.hasInvoice) View.VISIBLE else View.GONE
                                    // The listener is attached even when the card is hidden. A tap
                                    // can only come from a visible card, whose invoiceId was
                                    // checked non-null above.
                                    binding!!.contentDownloadInvoiceCv.setOnClickListener { _ ->
                                        invoiceLauncher.launch(
                                            PdfViewerActivity.createIntent(
                                                this@ChargerSummaryGireveFragment, it.invoiceId!!
                                            )
                                        )
                                    }
                                }

                                // Each OPC amount is set on its own. A null amount leaves that
                                // field with its previous or layout text.
                                item.chargingSessionTariffs?.opc?.let { opc ->
                                    opc.total?.let {
                                        val valOfOpcTotalPrice = it.toDouble()
                                        binding!!.totalOpcTv.setValue(valOfOpcTotalPrice)
                                    }
                                    opc.activation?.let {
                                        val valOfOpcActivationPrice = it.toDouble()
                                        binding!!.opcActivationTv.setValue(valOfOpcActivationPrice)
                                    }
                                    opc.time?.let {
                                        val valOfOpcTimePrice = it.toDouble()
                                        binding!!.opcTimeTv.setValue(valOfOpcTimePrice)
                                    }
                                    opc.energy?.let {
                                        val valOfOpcEnergyPrice = it.toDouble()
                                        binding!!.opcEnergyTv.setValue(valOfOpcEnergyPrice)
                                    }
                                    opc.parking?.let {
                                        val valOfOpcParkingPrice = it.toDouble()
                                        binding!!.parkingTv.setValue(valOfOpcParkingPrice)
                                    }
                                }

                                // Same per-field binding for the CEME amounts, without a parking
                                // line.
                                item.chargingSessionTariffs?.ceme?.let { ceme ->
                                    ceme.total?.let {
                                        val valOfCemeTotalPrice = it.toDouble()
                                        binding!!.totalCemeTv.setValue(valOfCemeTotalPrice)
                                    }
                                    ceme.activation?.let {
                                        val valOfCemePrice = it.toDouble()
                                        binding!!.cemeActivationTv.setValue(valOfCemePrice)
                                    }
                                    ceme.time?.let {
                                        val valOfCemeTimePrice = it.toDouble()
                                        binding!!.cemeTimeTv.setValue(valOfCemeTimePrice)
                                    }
                                    ceme.energy?.let {
                                        val valOfCemeEnergyPrice = it.toDouble()
                                        binding!!.cemeEnergyTv.setValue(valOfCemeEnergyPrice)
                                    }
                                }

                                // Fees show only a total and the iva amount, which goes into the
                                // VAT field.
                                item.chargingSessionTariffs?.fees?.let { fees ->
                                    fees.total?.let {
                                        val valOfFeesTotalPrice = it.toDouble()
                                        binding!!.totalFeesTv.setValue(valOfFeesTotalPrice)
                                    }
                                    fees.iva?.let {
                                        val valOfFeesIvaPrice = it.toDouble()
                                        binding!!.feesVatTv.setValue(valOfFeesIvaPrice)
                                    }
                                }

                                item.chargingSession?.let {
                                    // Hands the km label, value and card to InsertKmDialog for
                                    // this session. Its completion callback is what arms the
                                    // result returned by finishWithResult.
                                    InsertKmDialog.bindSummary(
                                        requireActivity(),
                                        it,
                                        binding!!.labelInsertKmTv,
                                        binding!!.kmValueTv,
                                        binding!!.contentInsertKmCv,
                                        object : InsertKmDialog.InsertKmDialogListener {
                                            override fun onComplete() {
                                                // Any completed km entry sets the flag. From then
                                                // on, finishing returns the session to the caller.
                                                resultRequested = true
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

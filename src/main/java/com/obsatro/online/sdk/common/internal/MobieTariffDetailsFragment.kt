/*
 * Shows the price breakdown of a charging tariff inside a parent that may be a DialogFragment.
 * onCreate reads the request inputs from the arguments bundle. onViewCreated may swap the plan id
 * for roaming chargers, asks the shared TariffsViewModel to fetch the OCPI price details, then
 * collects tariffPointResultOcpi to switch between loading, error, empty and content states. Each
 * price entry is routed by its group into one of the collapsible sections and drawn as one
 * inflated row by addRow, whose text comes from formatRestriction and unitLabel. The collector job
 * is cancelled in onDestroyView before the binding is cleared.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.tallerio.api.model.Address
import com.tallerio.api.model.Tariff
import com.tallerio.api.model.request.TariffOcpiRequest
import com.tallerio.api.model.responses.MobieTariffPriceResponse.Detail.Entry
import com.tallerio.api.model.responses.MobieTariffPriceResponse.Detail.Title.Value
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentTariffMobieBinding
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import com.tallerio.tariffdetailsdialogs.TariffsViewModel.TariffPointResult.Failure
import com.tallerio.tariffdetailsdialogs.TariffsViewModel.TariffPointResult.Pending
import com.tallerio.tariffdetailsdialogs.TariffsViewModel.TariffPointResult.Success
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Request inputs live in nullable fields that are set once in onCreate and read when onViewCreated
 * builds the request, so onCreate must run before the view is created, as the fragment lifecycle
 * guarantees.
 */
class MobieTariffDetailsFragment : BaseFragment() {

    /**
     * activityViewModels scopes the view model to the host activity, so this fragment shares one
     * TariffsViewModel instance, including its contract and result flow, with anything else in
     * that activity that requests it the same way.
     */
    private val viewModel: TariffsViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class,
     * including the ones inside addRow, relies on being called inside that window.
     */
    private var binding: FragmentTariffMobieBinding? = null

    /**
     * With an arguments bundle present, Bundle.getDouble returns 0.0 for a missing key, so
     * latitude and longitude are null only when the fragment has no arguments at all.
     */
    private var latitude: Double? = null
    private var longitude: Double? = null
    private var tariff: Tariff? = null
    /**
     * Starts as the "var2" argument or the contract's plan id, and may be replaced in
     * onViewCreated before the request is built.
     */
    private var planId: String? = null
    private var tariffId: String? = null
    private var chargerType: String? = null
    private var address: Address? = null
    private var countryCode: String? = null
    private var source: String? = null
    private var voltageLevel: String? = null
    /**
     * Handle of the result collector. lifecycleScope follows the fragment rather than its view, so
     * the job must be cancelled by hand when the view goes away.
     */
    private var job: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        latitude = arguments?.getDouble("var1")
        longitude = arguments?.getDouble("var3")
        tariff = arguments?.let {
            // API 33 and later use the typed getSerializable overload; older versions cast with
            // as?, so a stored value of another type becomes null instead of throwing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                "var6",
                Tariff::class.java
            ) else it.getSerializable("var6") as? Tariff
        }
        address = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(
                "addressItem",
                Address::class.java
            ) else it.getSerializable("addressItem") as? Address
        }
        // The argument wins; the contract lookup is only a fallback, and both may yield null.
        planId = arguments?.getString("var2") ?: viewModel.getContract()?.tariffInfo?.plan?.getId()
        tariffId = arguments?.getString("var4")
        chargerType = arguments?.getString("chargerType")
        countryCode = arguments?.getString("var7")
        source = arguments?.getString("var8")
        voltageLevel = arguments?.getString("var9")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTariffMobieBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // Cancelling before the binding is nulled on the last line keeps the collector, and
        // addRow's binding!! calls, from running against a cleared binding.
        job?.cancel()
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // The close icon dismisses the parent only when that parent is a DialogFragment;
            // otherwise the click does nothing.
            closeIv.setOnClickListener { (parentFragment as? DialogFragment)?.dismiss() }
            itemOpcLl.setOnClickListener {
                contentGroupOpcLl.isVisible = !contentGroupOpcLl.isVisible
            }

            // Roaming chargers use the plan of the Gireve roaming tariff
            if (chargerType in TariffRoamingType.roamingTypes) {
                // For charger types in roamingTypes, any plan id from the arguments or contract is
                // replaced by the first roaming entry whose network matches; if no entry matches,
                // planId becomes null and is sent as such.
                planId = viewModel.getContract()?.tariffRoaming?.firstOrNull { roamingTariff ->
                    roamingTariff.network == "Gireve"
                }?.planId
            }
            // Builds an ISO-8601-style UTC timestamp with a literal Z suffix; the time zone must
            // be set before format is called, or local time would be labelled as UTC.
            val df: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            df.timeZone = TimeZone.getTimeZone("UTC")
            viewModel.fetchTariffResultOcpi(
                TariffOcpiRequest(
                    countryCode = countryCode,
                    currentDate = df.format(Calendar.getInstance().time),
                    planId = planId,
                    source = source,
                    tariffId = tariffId,
                    voltageLevel = voltageLevel,
                    latitude = latitude,
                    longitude = longitude,
                    tariff = tariff,
                    address = address
                )
            )

            job = lifecycleScope.launch {
                // collectLatest cancels handling of an older state when a new one arrives, but
                // only at a suspension point. The block below never suspends, so each emitted
                // state is rendered completely.
                viewModel.tariffPointResultOcpi.collectLatest {
                    when (it) {
                        // Failure hides the content, the spinner and the binding's view element,
                        // and shows the generic error text in emptyTv.
                        Failure -> {
                            contentLl.setVisible(false)
                            progressBar.progressBar.setVisible(false)
                            emptyTv.setVisible(true)
                            this@apply.view.setVisible(false)
                            emptyTv.setTranslatedText("generic_errorMessage")
                        }

                        // Pending shows the spinner and the view element and hides both the
                        // content and the empty text.
                        Pending -> {
                            progressBar.progressBar.setVisible(true)
                            this@apply.view.setVisible(true)
                            contentLl.setVisible(false)
                            emptyTv.setVisible(false)
                        }

                        is Success -> {
                            progressBar.progressBar.setVisible(false)
                            this@apply.view.setVisible(false)
                            // True when at least one price entry has a non-null discountTypeId and
                            // also a detail with a non-empty title list. For example, entries [no
                            // discount id, discount id with one titled detail] pass because of the
                            // second entry.
                            val emptyData =
                                it.data.any { priceDetail -> priceDetail.baseDiscountDetail?.discountTypeId != null && priceDetail.details?.any { detail -> detail.title?.isNotEmpty() == true } == true }
                            // When no entry qualifies, only the empty text is shown;
                            // return@collectLatest ends handling of this emission, not the
                            // collection.
                            if (!emptyData) {
                                emptyTv.setVisible(true)
                                contentLl.setVisible(false)
                                return@collectLatest
                            }

                            // Single-entry case. Here any detail whose title is null is skipped
                            // entirely by list?.let, and both energy groups are drawn into
                            // itemEnergyNotEmptyInc.
                            if (it.data.size == 1 && it.data[0].details?.isNotEmpty() == true) {
                                contentLl.setVisible(true)
                                emptyTv.setVisible(false)
                                it.data[0].details?.forEach { priceDetail ->
                                    val list = priceDetail.title?.map { title -> title.restrictionType }

                                    list?.let { restrictionsList ->
                                        if (priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_IN_EMPTY ||
                                            priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_OUT_EMPTY
                                        ) {
                                            // Each energy detail overwrites the section title and
                                            // subtitle, so with several energy details the last
                                            // one decides what the header shows.
                                            if (restrictionsList.isNotEmpty()) {
                                                itemEnergyNotEmptyInc.tvTitle.text =
                                                    viewModel.resolveString(restrictionsList[0])
                                            }
                                            itemEnergyNotEmptyInc.tvSubtitle.setPlainText(
                                                unitLabel(priceDetail.unit)
                                            )
                                            // The "- " placeholder in itemEnergyEmptyInc is shown
                                            // only when the current detail is the out-of-energy
                                            // group; the last energy detail decides.
                                            itemEnergyEmptyInc.tvText.setVisible(
                                                priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_OUT_EMPTY
                                            )
                                            addRow(
                                                itemEnergyNotEmptyInc.llContent,
                                                priceDetail,
                                                0
                                            )
                                        } else {
                                            // Details that are neither energy nor H_PC/M_PC go to
                                            // the price components list; H_PC and M_PC also reveal
                                            // the CEME section, which otherwise keeps its layout
                                            // visibility.
                                            if (priceDetail.group != EvConstants.MobieTariffsPriceGroups.H_PC &&
                                                priceDetail.group != EvConstants.MobieTariffsPriceGroups.M_PC
                                            ) {
                                                addRow(itemPriceComponentsLl, priceDetail, 0)
                                            } else {
                                                itemCemeLl.setVisible(true)
                                                addRow(itemCemeActivationInc.llContent, priceDetail, 0)
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Reached for several entries, or for one entry with null or empty
                                // details. In both cases only the first entry's details are drawn,
                                // and details whose title is null are still drawn here.
                                contentLl.setVisible(true)
                                emptyTv.setVisible(false)
                                it.data[0].details?.forEach { priceDetail ->
                                    val list = priceDetail.title?.map { title -> title.restrictionType }
                                    if (priceDetail.group == EvConstants.MobieTariffsPriceGroups.H_PC ||
                                        priceDetail.group == EvConstants.MobieTariffsPriceGroups.M_PC
                                    ) {
                                        itemCemeLl.setVisible(true)
                                        addRow(itemCemeActivationInc.llContent, priceDetail, 0)
                                    } else {
                                        if (priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_IN_EMPTY ||
                                            priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_OUT_EMPTY
                                        ) {
                                            list?.let { restrictionsList ->
                                                if (restrictionsList.isNotEmpty()) {
                                                    itemEnergyNotEmptyInc.tvTitle.setText(
                                                        viewModel.resolveString(restrictionsList[0])
                                                    )
                                                }
                                            }
                                            // Unlike the single-entry branch, the in-group goes to
                                            // itemEnergyEmptyInc with the placeholder hidden,
                                            // while the out-group goes to itemEnergyNotEmptyInc,
                                            // sets its subtitle and shows the placeholder.
                                            if (priceDetail.group == EvConstants.MobieTariffsPriceGroups.ENERGY_IN_EMPTY) {
                                                itemEnergyEmptyInc.tvText.setVisible(false)
                                                addRow(
                                                    itemEnergyEmptyInc.llContent,
                                                    priceDetail,
                                                    0
                                                )
                                            } else {
                                                itemEnergyNotEmptyInc.tvSubtitle.setPlainText(
                                                    unitLabel(priceDetail.unit)
                                                )
                                                itemEnergyEmptyInc.tvText.setVisible(true)
                                                addRow(
                                                    itemEnergyNotEmptyInc.llContent,
                                                    priceDetail,
                                                    0
                                                )
                                            }
                                        } else {
                                            addRow(itemPriceComponentsLl, priceDetail, 0)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Each section header toggles the visibility of its own row list; these listeners are
            // set once and do not depend on which data arrived.
            itemCemeActivationInc.headerLl.setOnClickListener {
                itemCemeActivationInc.llContent.isVisible = !itemCemeActivationInc.llContent.isVisible
            }
            itemEnergyNotEmptyInc.headerLl.setOnClickListener {
                itemEnergyNotEmptyInc.llContent.isVisible = !itemEnergyNotEmptyInc.llContent.isVisible
            }
            itemPriceComponentsInc.headerLl.setOnClickListener {
                itemPriceComponentsInc.llContent.isVisible = !itemPriceComponentsInc.llContent.isVisible
            }
            // Placeholder text is set once here, while its visibility is changed per energy detail
            // by the collector above.
            itemEnergyEmptyInc.tvText.setPlainText("- ")
            itemEnergyEmptyInc.headerLl.setOnClickListener {
                itemEnergyEmptyInc.llContent.isVisible = !itemEnergyEmptyInc.llContent.isVisible
            }
        }
    }

    /**
     * Inflates one price row, fills its description, price values and unit label, and appends it
     * to llContent with a top margin. When i is 0, the description is the resolved name of the
     * first restriction type; for any other value it is a multi-line text built from every title
     * and value.
     */
    private fun addRow(llContent: LinearLayoutCompat, priceDetail: Entry?, i: Int) {
        val inflater = LayoutInflater.from(context)
        // Inflating against contentLl without attaching lets the row's root layout attributes be
        // resolved; those params are then replaced before the row is added to llContent.
        val itemView = inflater.inflate(R.layout.item_opci_tariff_price_details, binding!!.contentLl, false)

        val textTitle = if (i == 0) {
            viewModel.resolveString(priceDetail?.title?.firstOrNull()?.restrictionType)
        } else {
            // Each title contributes one line per value, or one fixed line, chosen by its
            // restrictionType; every line ends with a newline that the final trim removes.
            val str = StringBuilder()
            priceDetail?.title?.forEach { title ->
                when (title.restrictionType) {
                    "duration" -> {
                        title.values?.forEach {
                            // With both start and end present, the line reads between/and; with
                            // only one, after or before; with neither, an empty line. Values are
                            // parsed as Double and formatted by EvDataConverter.formatDuration,
                            // which is passed emptyTv.
                            val grapTitle =
                                if (it.restrictionValues?.start.isNullOrEmpty() == false && it.restrictionValues?.end.isNullOrEmpty() == false) {
                                    " ${viewModel.resolveString("infoTariffMobie_between")} ${
                                        EvDataConverter.formatDuration(
                                            it.restrictionValues?.start?.toDouble(),
                                            binding!!.emptyTv
                                        )
                                    } ${viewModel.resolveString("infoTariffMobie_and")} ${
                                        EvDataConverter.formatDuration(
                                            it.restrictionValues?.end?.toDouble(),
                                            binding!!.emptyTv
                                        )
                                    }"
                                } else if (it.restrictionValues?.start.isNullOrEmpty() == false) {
                                    " ${viewModel.resolveString("infoTariffMobie_after")} ${
                                        EvDataConverter.formatDuration(
                                            it.restrictionValues?.start?.toDouble(),
                                            binding!!.emptyTv
                                        )
                                    }"
                                } else if (it.restrictionValues?.end.isNullOrEmpty() == false) {
                                    "${viewModel.resolveString("infoTariffMobie_before")} ${
                                        EvDataConverter.formatDuration(
                                            it.restrictionValues?.end?.toDouble(),
                                            binding!!.emptyTv
                                        )
                                    }"
                                } else ""
                            str.append(grapTitle)
                            str.append("\n")
                        }
                    }
                    "defaultFlat" -> {
                        str.append(viewModel.resolveString("infoTariffMobie_defaultRestrictionFlat"))
                        str.append("\n")
                    }
                    "defaultTime" -> {
                        str.append(viewModel.resolveString("infoTariffMobie_defaultRestrictionTime"))
                        str.append("\n")
                    }
                    "day" -> {
                        // Day restrictions append the raw start text of each value; the end is not
                        // shown.
                        title.values?.forEach {
                            str.append(it.restrictionValues?.start.orEmpty())
                            str.append("\n")
                        }
                    }
                    "kwh" -> {
                        title.values?.forEach {
                            str.append(formatRestriction(it))
                            str.append("\n")
                        }
                    }
                    "date" -> {
                        title.values?.forEach {
                            // Same between/after/before choice as for duration, but each bound is
                            // parsed as yyyy-MM-dd and re-printed as dd-MM-yyyy, which only
                            // reorders the day, month and year fields.
                            val grapTitle =
                                if (it.restrictionValues?.start.isNullOrEmpty() == false && it.restrictionValues?.end.isNullOrEmpty() == false) {
                                    "${viewModel.resolveString("infoTariffMobie_between")} ${
                                        SimpleDateFormat(
                                            "dd-MM-yyyy"
                                        ).format(
                                            SimpleDateFormat("yyyy-MM-dd").parse(
                                                it.restrictionValues?.start ?: ""
                                            )
                                        )
                                    } ${viewModel.resolveString("infoTariffMobie_and")} ${
                                        SimpleDateFormat(
                                            "dd-MM-yyyy"
                                        ).format(
                                            SimpleDateFormat("yyyy-MM-dd").parse(
                                                it.restrictionValues?.end ?: ""
                                            )
                                        )
                                    }"
                                } else if (it.restrictionValues?.start.isNullOrEmpty() == false) {
                                    "${viewModel.resolveString("infoTariffMobie_after")} ${
                                        SimpleDateFormat(
                                            "dd-MM-yyyy"
                                        ).format(
                                            SimpleDateFormat("yyyy-MM-dd").parse(
                                                it.restrictionValues?.start ?: ""
                                            )
                                        )
                                    }"
                                } else if (it.restrictionValues?.end.isNullOrEmpty() == false) {
                                    "${viewModel.resolveString("infoTariffMobie_before")} ${
                                        SimpleDateFormat(
                                            "dd-MM-yyyy"
                                        ).format(
                                            SimpleDateFormat("yyyy-MM-dd").parse(
                                                it.restrictionValues?.end ?: ""
                                            )
                                        )
                                    }"
                                } else {
                                    ""
                                }

                            str.append(grapTitle)
                            str.append("\n")
                        }
                    }
                    "time" -> {
                        title.values?.forEach {
                            str.append(formatRestriction(it))
                            str.append("\n")
                        }
                    }
                    "power" -> {
                        title.values?.forEach {
                            str.append(formatRestriction(it))
                            str.append("\n")
                        }
                    }
                    "defaultEnergy" -> {
                        str.append(viewModel.resolveString("infoTariffMobie_defaultRestrictionEnergy"))
                        str.append("\n")
                    }
                    "current" -> {
                        title.values?.forEach {
                            str.append(formatRestriction(it))
                            str.append("\n")
                        }
                    }
                    "defaultParking" -> {
                        str.append(viewModel.resolveString("infoTariffMobie_defaultRestrictionParking"))
                        str.append("\n")
                    }
                    else -> {
                        // Unrecognised restriction types fall back to the resolved name of the
                        // type itself; a null type adds no line.
                        title.restrictionType?.let { type ->
                            str.append(viewModel.resolveString(type))
                            str.append("\n")
                        }
                    }
                }
            }
            // Trimming drops the trailing newline. For example, titles defaultFlat followed by kwh
            // with one value give two lines: the flat default text, then the kWh restriction.
            str.trim().toString()
        }

        val tvUnity = itemView.findViewById<MyTextView>(R.id.unitTv)!!
        val tvQtd = itemView.findViewById<MyTextView>(R.id.qtdTv)!!
        // These group checks use string literals rather than the EvConstants groups that the
        // collector uses for routing.
        if (priceDetail?.group != "energyEmpty" &&
            priceDetail?.group != "energyOutEmpty"
        ) {
            // Non-energy rows show the single unitPrice and hide the quantity view.
            tvUnity.setNumber(priceDetail?.unitPrice)
            tvQtd.visibility = View.GONE
        } else {
            // Energy rows show two figures, each with four decimal places: the low-voltage price
            // in the unit view and the medium-voltage price in the quantity view.
            tvUnity.type = 3
            tvQtd.type = 3
            tvUnity.decimalPlaces = 4
            tvQtd.decimalPlaces = 4
            tvUnity.setValue(priceDetail.unitPriceLowVoltage)
            tvQtd.setValue(priceDetail.unitPriceMediumVoltage)
            tvQtd.visibility = View.VISIBLE
        }
        // The unit label goes into totalTv, so every row, energy or not, ends with its localized
        // unit.
        itemView.findViewById<MyTextView>(R.id.totalTv)!!.setPlainText(unitLabel(priceDetail?.unit))
        itemView.findViewById<MyTextView>(R.id.descriptionTv)!!.setText(textTitle)
        val params = LinearLayoutCompat.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins takes pixels, so this is 8 px on every screen density.
        val margin = 8
        params.setMargins(0, margin, 0, 0)
        itemView.layoutParams = params
        llContent.addView(itemView)
    }

    /**
     * Formats one numeric restriction value with its unit glued on. For example, start "10", end
     * "20" and uom "kW" give the resolved between word, then "10kW", the resolved and word, then
     * "20kW". With only a start it uses after, with only an end it uses before, and with neither
     * it returns an empty string.
     */
    private fun formatRestriction(
        it: Value?
    ) = if (!it?.restrictionValues?.start.isNullOrEmpty() && !it?.restrictionValues?.end.isNullOrEmpty()) {
        "${viewModel.resolveString("infoTariffMobie_between")} ${it?.restrictionValues?.start}${it?.restrictionUom} ${viewModel.resolveString("infoTariffMobie_and")} ${it?.restrictionValues?.end}${it?.restrictionUom}"
    } else if (!it?.restrictionValues?.start.isNullOrEmpty()) {
        " ${viewModel.resolveString("infoTariffMobie_after")} ${it?.restrictionValues?.start}${it?.restrictionUom}"
    } else if (!it?.restrictionValues?.end.isNullOrEmpty()) {
        "${viewModel.resolveString("infoTariffMobie_before")} ${it?.restrictionValues?.end}${it?.restrictionUom}"
    } else {
        ""
    }


    /**
     * Maps a unit code to a translation key, with "s" and "m" sharing the minute key. If
     * resolution yields null, the raw unit is shown instead, and an empty string is shown when the
     * unit is also null.
     */
    private fun unitLabel(unit: String?) = when (unit) {
        "kWh" -> "general_kWh"
        "s", "m" -> "tariffDetails_minute"
        "UN" -> "mobieTariffPrice_session"
        else -> ""
    }.let {
        viewModel.resolveString(it) ?: unit ?: ""
    }
}

// The views' shown state as a flag (androidx's isVisible).
private fun View.setVisible(visible: Boolean) {
    isVisible = visible
}

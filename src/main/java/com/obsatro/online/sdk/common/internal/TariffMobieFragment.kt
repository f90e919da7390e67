/*
 * Prices one charging session at a single charger plug, shown as a screen laid over the activity.
 * The companion's show packs the charger, plug, plan id, EV, duration, energy, start date and
 * tariff into arguments, and onCreate reads them back, estimating energy from the EV and plug
 * power when none is given. onViewCreated launches the price request on the view model's scope and
 * a tariff-info coroutine on the fragment's lifecycle, then fills the header fields. The row
 * helpers formatRestriction, addDetailItem and formatQuantity turn response entries into rows of
 * text and read the binding, so they work only between onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import androidx.fragment.app.FragmentActivity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Ev
import com.tallerio.api.model.Plug
import com.tallerio.api.model.Tariff
import com.tallerio.api.model.responses.MobieTariffPriceResponse
import com.tallerio.components.MyTextView
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentTariffPriceMobieBinding
import androidx.fragment.app.Fragment
import kotlinx.coroutines.Job
import com.tallerio.tariffdetailsdialogs.TariffsViewModel
import kotlinx.coroutines.launch
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.min

class TariffMobieFragment : BaseFragment() {

	val viewModel by activityViewModels<TariffsViewModel>()

	private var _binding: FragmentTariffPriceMobieBinding? = null
	/**
	 * Throws when read before onCreateView or after onDestroyView, since _binding is null then.
	 */
	val binding get() = _binding!!

	var charger: Charger? = null
	private var plug: Plug? = null
	private var maxDurationMinutes: Double = 30.0
	private var energyCost: Double? = null
	private var startDate: Date? = null
	private var tariff: Tariff? = null
	private var ev: Ev? = null
	private var planName: String? = null

	companion object {
		/**
		 * These keys must equal the literal keys that show writes into its bundle, or onCreate
		 * reads nulls.
		 */
		private const val ARG_CHARGER = "var1"
		private const val ARG_PLAN = "var2"
		private const val ARG_PLUG = "var4"
		private const val ARG_EV = "var5"
		private const val ARG_MAX_DURATION = "var6"
		private const val ARG_ENERGY_COST = "var7"
		private const val ARG_START_DATE = "var8"
		private const val ARG_TARIFF = "var9"

		fun show(
			host: FragmentActivity?,
			charger: Charger,
			plug: Plug?,
			contract: Contract?,
			ev: Ev?,
			maxDurationMinutes: Double?,
			energyCost: Double?,
			startDate: Date?,
			tariff: Tariff?
		) {
			host?.showFragment(
				TariffMobieFragment(),
				bundleOf(
					"var1" to charger,
					"var2" to contract?.tariffInfo?.plan?._id,
					"var4" to plug,
					"var5" to ev,
					"var6" to maxDurationMinutes,
					"var7" to energyCost,
					"var8" to startDate,
					"var9" to tariff
				),
				"TariffMobieFragment"
			)
		}

		// Laid over the activity's screen with its arguments, once: a second tap finds it by its tag.
		private fun FragmentActivity.showFragment(fragment: Fragment, arguments: Bundle, tag: String) {
			if (supportFragmentManager.findFragmentByTag(tag) != null) return
			fragment.arguments = arguments
			// The fragment is added rather than replacing the current screen, and the back-stack
			// entry lets the close button's back press pop it.
			supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment, tag).addToBackStack(null).commit()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		charger = arguments?.getAs(ARG_CHARGER, Charger::class.java)
		// The plan id from the arguments wins; the view model's current contract is only the
		// fallback.
		planName = arguments?.getString(ARG_PLAN) ?: viewModel.getContract()?.tariffInfo?.plan?._id
		plug = arguments?.getAs(ARG_PLUG, Plug::class.java)
		ev = arguments?.getAs(ARG_EV, Ev::class.java)

		// Bundle.getDouble gives 0.0 for a missing or null entry, so the 30.0 fallback applies
		// only when there are no arguments at all. This line must run before the energy estimate
		// below, which reads maxDurationMinutes.
		maxDurationMinutes = arguments?.getDouble(ARG_MAX_DURATION) ?: 30.0
		// A passed energy of 0.0 counts as absent and triggers the estimate. Example: plug 22 kW,
		// EV limit 11 kW, capacity 55 kWh gives a full charge of 55 / 11 * 60 = 300 minutes;
		// min(30, 300) = 30, then 30 / 60 * 11 = 5.5 kWh before roundTo to 0 places.
		energyCost = arguments?.getDouble(ARG_ENERGY_COST, 0.0)?.takeIf { it != 0.0 }
			?: run {
				val plugPower = plug?.power ?: 0.0
				val maxChargingPower = ChargeCostCalculator.getPlugPower(ev, plug)
				val batteryCapacity = ChargeCostCalculator.getEvCapacity(ev)
				val effectivePower = min(maxChargingPower, plugPower)

				// Minutes for a full charge, limited by the slower of EV and plug
				val fullChargeMinutes = (if (plugPower >= maxChargingPower) batteryCapacity / maxChargingPower
				else batteryCapacity / plugPower) * 60.0

				EvDataConverter.roundTo(min(maxDurationMinutes, fullChargeMinutes) / 60.0 * effectivePower, 0)
			}


		startDate = arguments?.getAs(ARG_START_DATE, Date::class.java)
		tariff = arguments?.getAs(ARG_TARIFF, Tariff::class.java)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return FragmentTariffPriceMobieBinding.inflate(inflater, container, false)
			.also { this._binding = it }.root
	}

	override fun onDestroyView() {
		// Only the tariff-info job is cancelled here; the price request runs on viewModelScope and
		// outlives this view.
		job?.cancel(null)
		super.onDestroyView()
		_binding = null
	}

	private var job: Job? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		(super.onViewCreated(view, savedInstanceState))
		binding!!.closeIv.setOnClickListener { activity?.onBackPressed() }
		// The empty listener swallows taps so they do not fall through to the screen beneath the
		// overlay.
		binding!!.rootLl.setOnClickListener { }
		binding!!.infoPowerIv.setOnClickListener { showEnergySuppliedInfo() }
		binding!!.powerTv.setOnClickListener { showEnergySuppliedInfo() }

		val charger = this.charger
		val plug = this.plug
		// Picks the plan id of the first roaming tariff on the "Gireve" network, or null when
		// there is none.
		val roamingPlanId = viewModel.getContract()?.tariffRoaming?.firstOrNull { it.network == "Gireve" }?.planId
		// The price request is launched only when both a charger and a plug arrived; the header
		// below still fills in either way.
		if (charger != null && plug != null) {
			viewModel.viewModelScope.launch(
				block = MobieTariffPriceRequest(
					viewModel,
					charger,
					plug,
					maxDurationMinutes,
					energyCost,
					0.0,
					startDate,
					planName,
					roamingPlanId,
					tariff
				)
			)
		}

		job = lifecycleScope.launch { GetTariffInfoCoroutine(this@TariffMobieFragment).run() }

		// The header reads "charger name (connector name)". The connector is the first entry whose
		// ids contain the plug's connector type, and it is blank when none matches.
		binding!!.chargerAndPlugTv.setPlainText(
			"${charger?.name ?: ""} (${
				viewModel.resolveString(
					StationSource.createConnectors().firstOrNull { it.ids.contains(plug?.connectorType) }?.name ?: ""
				)
			})"
		)
		// The pattern uses the device's default locale and time zone; no start date leaves the
		// field empty.
		binding!!.startDateTv.text = startDate?.let { SimpleDateFormat("dd/MM/yyyy HH:mm").format(it) } ?: ""
		// Fractional minutes are dropped before the conversion, so 30.7 minutes becomes 30, which
		// is 1800 seconds.
		binding!!.durationTv.setValue(TimeUnit.MINUTES.toSeconds(maxDurationMinutes.toLong()))
		binding!!.powerTv.setValue(energyCost)

		binding!!.groupActivationLl.setOnClickListener { showEnergySuppliedInfo() }
		binding!!.groupEnergyLl.setOnClickListener { showEnergySuppliedInfo() }

		// An EV whose id is "-1" is treated the same as no EV, and the note is shown for both.
		binding!!.undefinedEvInfoTv.visibility =
			if (ev == null || ev!!.id == "-1") View.VISIBLE else View.GONE

	}

	/**
	 * Puts the formatted energyCost in place of the XX placeholder of the resolved message.
	 */
	fun showEnergySuppliedInfo() {
		Analytics.showMessage(
			requireContext(),
			viewModel.resolveString("mobieTariffPrice_energySuppliedInfo")
				?.replace("XX", EvDataConverter.formatNumber(requireContext(), energyCost))
		)
	}

	/**
	 * Joins the localized words with the start and end values and their unit. For example, start
	 * "10", end "20" and unit "kW" give "<between> 10kW <and> 20kW". With no start or end the
	 * result is empty.
	 */
	fun formatRestriction(detailValue: MobieTariffPriceResponse.Detail.Title.Value): String {
		val between = viewModel.resolveString("infoTariffMobie_between")
		val after = viewModel.resolveString("infoTariffMobie_after")
		val before = viewModel.resolveString("infoTariffMobie_before")
		val and = viewModel.resolveString("infoTariffMobie_and")
		val mainParameters = detailValue.restrictionValues
		val start = mainParameters?.start
		val end = mainParameters?.end

		return when {
			!start.isNullOrEmpty() && !end.isNullOrEmpty() -> "$between $start${detailValue.restrictionUom} $and $end${detailValue.restrictionUom}"
			!start.isNullOrEmpty() -> " $after $start${detailValue.restrictionUom}"
			!end.isNullOrEmpty() -> "$before $end${detailValue.restrictionUom}"
			else -> ""
		}
	}

	/**
	 * The member and the extension below both compile to addDetailItem(LinearLayoutCompat, Entry,
	 * int) on the JVM, so this one is renamed to avoid the clash.
	 */
	@JvmName("addDetailItemTo")
	fun addDetailItem(layout: LinearLayoutCompat, detail: MobieTariffPriceResponse.Detail.Entry?, position: Int) =
		layout.addDetailItem(detail, position)

	fun LinearLayoutCompat.addDetailItem(
		detail: MobieTariffPriceResponse.Detail.Entry?,
		position: Int
	) {
		// contentLl is passed only so the row gets layout params; the row is not attached until
		// addView adds it to the receiver.
		val itemView = LayoutInflater.from(this@TariffMobieFragment.context)
			.inflate(R.layout.item_opci_tariff_price_details, binding!!.contentLl, false)

		// The first row shows just its first title's resolved restriction type. Each later row
		// lists every title's restrictions, one per line, with the trailing newline trimmed.
		val description = if (position == 0) {
			viewModel.resolveString(detail?.title?.firstOrNull()?.restrictionType)
		} else {
			buildString {
				detail?.title?.forEach { quantityTitle ->
					when (quantityTitle.restrictionType) {
						"defaultFlat" -> {
							append(viewModel.resolveString("infoTariffMobie_defaultRestrictionFlat"))
							append("\n")
						}

						"defaultTime" -> {
							append(viewModel.resolveString("infoTariffMobie_defaultRestrictionTime"))
							append("\n")
						}

						"defaultParking" -> {
							append(viewModel.resolveString("infoTariffMobie_defaultRestrictionParking"))
							append("\n")
						}

						"defaultEnergy" -> {
							append(viewModel.resolveString("infoTariffMobie_defaultRestrictionEnergy"))
							append("\n")
						}

						"time", "kwh", "power", "current" -> quantityTitle.values?.forEach {
							append(formatRestriction(it))
							append("\n")
						}

						"day" -> quantityTitle.values?.forEach {
							// Days are formatted from the start value only: it names the days.
							append(it.restrictionValues?.start.orEmpty())
							append("\n")
						}

						"date" -> Unit
						"duration" -> {
							val between = viewModel.resolveString("infoTariffMobie_between")
							val after = viewModel.resolveString("infoTariffMobie_after")
							val before = viewModel.resolveString("infoTariffMobie_before")
							val and = viewModel.resolveString("infoTariffMobie_and")

							quantityTitle.values?.forEach {
								val start = it.restrictionValues?.start
								val end = it.restrictionValues?.end
								val duration = when {
									!start.isNullOrEmpty() && !end.isNullOrEmpty() -> " $between ${
										EvDataConverter.formatDuration(start.toDouble(), binding.myTextView15)
									} $and ${EvDataConverter.formatDuration(end.toDouble(), binding.myTextView15)}"

									!start.isNullOrEmpty() -> " $after ${
										EvDataConverter.formatDuration(
											start.toDouble(),
											binding!!.myTextView15
										)
									}"

									!end.isNullOrEmpty() -> "$before ${
										EvDataConverter.formatDuration(
											end.toDouble(),
											binding!!.myTextView15
										)
									}"

									else -> ""
								}
								append(duration)
								append("\n")
							}
						}
					}
				}
			}.trim()
		}

		// The !! throws if the inflated row lacks this id.
		itemView.findViewById<MyTextView>(R.id.descriptionTv)!!.text = description

		itemView.findViewById<MyTextView>(R.id.unitTv)!!
			.setNumber(detail?.unitPrice)

		itemView.findViewById<MyTextView>(R.id.qtdTv)!!
			.setPlainText(
				formatQuantity(detail?.unit, detail?.quantity)
			)

		itemView.findViewById<MyTextView>(R.id.totalTv)!!
			.setNumber(detail?.total)

		itemView.layoutParams = LinearLayoutCompat.LayoutParams(
			LinearLayoutCompat.LayoutParams.MATCH_PARENT,
			LinearLayoutCompat.LayoutParams.WRAP_CONTENT
		).apply { setMargins(0, 8, 0, 0) }

		addView(itemView)
	}

	fun formatQuantity(
		unit: String?,
		value: Double?
	): String {
		// "s" is shown as a duration and "kWh" gets the localized unit. "UN" counts sessions,
		// singular only for exactly 1.0. Any other unit is appended as given, including "null"
		// when the unit is null.
		return when (unit) {
			"s" -> EvDataConverter.formatDuration(
				value, binding!!.myTextView18
			)

			"kWh" -> "${EvDataConverter.formatNumber(context, value)} ${viewModel.resolveString("general_kWh")}"
			"UN" -> "${EvDataConverter.formatNumber(context, value)} ${
				viewModel.resolveString(
					if (value == 1.0)
						"mobieTariffPrice_session" else "mobieTariffPrice_sessions"
				)
			}"

			else -> "${EvDataConverter.formatNumber(context, value)} $unit"
		}
	}

	/**
	 * On API 33 and later the typed getSerializable is used. Older versions read the value untyped
	 * and return null when it is not of the requested class.
	 */
	@Suppress("DEPRECATION")
	private fun <T : Serializable> Bundle.getAs(key: String, type: Class<T>): T? =
		if (Build.VERSION.SDK_INT >= 33) {
			getSerializable(key, type)
		} else {
			getSerializable(key)?.let { if (type.isInstance(it)) type.cast(it) else null }
		}
}

/*
 * Shows the details of one charging station and lets the user choose a plug, set a charging
 * duration, see the estimated time, energy and cost, and then start charging or ask to be
 * notified. The charger arrives as a serialized argument or is loaded through MapViewModel by
 * string ids. bindCharger fills the views and selects the first plug, and onSelect then runs
 * setupSeekBar and setupPickers. Those feed updateTimeText, updatePriceText or
 * estimateRoamingCost, all of which read the shared fields charger, contract, selectedPlug,
 * selectedMinutes and maxMinutes. Flows from the view model are collected with
 * repeatOnLifecycle(STARTED) on the view's lifecycle. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper as AppCompatContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.tallerio.api.model.Poi
import com.tallerio.api.model.request.ChargerImageRequest
import com.tallerio.api.model.request.ConnectionStationRequest
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.components.DayHourPiker
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.components.MyPhotoView
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.objects.Connector
import com.tallerio.objects.GenericDictionary
import com.tallerio.questions.QuestionsActivity
import com.innovattic.rangeseekbar.RangeSeekBar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import java.io.ByteArrayOutputStream
import java.io.Serializable
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * OnSelectListener delivers the plug chosen in horizontalSelectItems to onSelect. The page
 * listener callbacks come from the points-of-interest pager and are left empty.
 */
class ChargerPointDetailsFragment : BaseFragment(), ChargerPageChangeListener.Listener, OnSelectListener {
    /**
     * Created in onCreateView and cleared in onDestroyView, so the fragment does not hold on to
     * destroyed views.
     */
    private var _uiState: ChargerFilterBinding? = null
    /**
     * The `!!` throws NullPointerException when accessed before onCreateView or after
     * onDestroyView, so any asynchronous callback must not reach it once the view is gone.
     */
    val binding get() = _uiState!!

    /**
     * Every launcher is assigned in init, that is, while the fragment is being constructed.
     * Activity result callbacks must be registered before the fragment is created, and later
     * registration fails.
     */
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    lateinit var permissionLauncher: ActivityResultLauncher<String>
    lateinit var cameraPermissionLauncher: ActivityResultLauncher<Array<String>>
    lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    lateinit var mySessionsLauncher: ActivityResultLauncher<Intent>
    lateinit var favouriteLauncher: ActivityResultLauncher<Intent>
    lateinit var loginLauncher: ActivityResultLauncher<Intent>
    lateinit var chargerLauncher: ActivityResultLauncher<Intent>
    lateinit var photoLauncher: ActivityResultLauncher<Intent>
    lateinit var chargingLauncher: ActivityResultLauncher<Intent>

    /**
     * Assigned in onCreate from the view model's preferences. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myPreference: MyPreference
    /**
     * Scoped to the host activity, so this fragment shares its state with anything else that
     * obtains MapViewModel from the same activity.
     */
    val mapViewModel: MapViewModel by activityViewModels()
    @JvmField
    var charger: Charger? = null
    @JvmField
    var contract: Contract? = null
    /**
     * This is a field; showPickerForMode declares a local with the same name and never writes to
     * this field.
     */
    @JvmField
    var selectedIndex = 0
    /**
     * Set only by onSelect. When it is null, setupSeekBar, estimateRoamingCost, updatePriceText
     * and the energy part of updateTimeText do nothing.
     */
    @JvmField
    var selectedPlug: Plug? = null
    /**
     * Copy of charger taken near the end of bindCharger. openQuestions, the station photo and the
     * plug list read this copy rather than charger.
     */
    @JvmField
    var lastCharger: Charger? = null
    /**
     * Computed in bindCharger from the favourites stored in preferences. addRemoveFavourite sends
     * its negation as the requested new state.
     */
    @JvmField
    var isFavourite = false
    /**
     * Mirrors selectedPlug.plugId. clickInBtCharger needs it for the notify-me request and does
     * nothing on that path when it is null.
     */
    @JvmField
    var selectedPlugId: String? = null
    @JvmField
    var autoStop: ConnectionStationRequest.AutoStop? = null
    /**
     * Cached from whether an API token is stored, in onCreate and in refreshLoginState. It gates
     * contracts, favourites and the photo button. clickInBtCharger ignores this field and asks the
     * view model instead.
     */
    @JvmField
    var isLoggedIn = false
    /**
     * Despite the name, updateTimeText stores the estimate's energy value here, not its cost.
     */
    var estimatedCost: Double? = null
    /**
     * Current charging duration in minutes. The default is 30, and estimateRoamingCost and
     * updatePriceText truncate it to whole minutes.
     */
    var selectedMinutes: Double = 30.0

    /**
     * Upper end of the seek bar scale in minutes, 1440 (24 h) until setupSeekBar derives it from
     * the selected EV. The seek bar's thumb value is a percentage of this number.
     */
    private var maxMinutes: Double = 24 * 60.0

    /**
     * The collectors for notify-me, price and favourite results are each kept in their own Job. A
     * repeated action cancels the previous collector first, so the same flow is never collected
     * twice by these paths.
     */
    private var notifyMeJob: Job? = null
    private var priceInfoJob: Job? = null
    private var favouriteJob: Job? = null

    /**
     * Each ChargerResultCallback receives this fragment and a distinct integer. The integer is the
     * only thing that differs between registrations that use the same contract.
     */
    init {
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 0)
        )
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(), ChargerResultCallback(this, 3)
        )
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(), ChargerResultCallback(this, 4)
        )
        // Receives a map of permission to granted flag. checkCameraPermission launches it with
        // camera and storage permissions below API 30.
        cameraPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(), ChargerResultCallback(this, 5)
        )
        galleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 6)
        )
        mySessionsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 7)
        )
        favouriteLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 8)
        )
        loginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 9)
        )
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 10)
        )
        chargerLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 11)
        )
        photoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 1)
        )
        chargingLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), ChargerResultCallback(this, 2)
        )
    }

    /**
     * Has three outcomes. A logged-out user is sent to account creation. When the button label is
     * the notify-me key that onSelect set, a notification is requested. Otherwise the session
     * status screen opens with the charger, plug, contract and EV id. Which label onSelect chose
     * therefore decides which action a tap performs.
     */
    fun clickInBtCharger() {
        if (!mapViewModel.isLoggedIn()) {
            CreateAccountActivity.launch(requireActivity(), loginLauncher)
            return
        }

        // The label key, not plug state, selects the notify branch, so onSelect and this method
        // must agree on "chargerDetails_notifyMe".
        if (binding.chargeNowTv.translateKey == "chargerDetails_notifyMe") {
            // With no plug selected this branch does nothing, and the method still returns without
            // opening the session screen.
            selectedPlugId?.let {
                mapViewModel.notifyMe(charger, it)
                // Cancelling first means repeated taps keep exactly one collector on
                // notifyMeSuccess.
                notifyMeJob?.cancel()
                notifyMeJob = lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        mapViewModel.notifyMeSuccess.collect(ClickInBtChargerLambda(this@ChargerPointDetailsFragment))
                    }
                }
            }
            return
        }

        // Null when no EV is selected in the picker. It is passed through as is.
        val evId = binding.selectEvComp.ev?.id
        RealSessionsStatusActivity.open(
            requireActivity(),
            mySessionsLauncher,
            charger,
            selectedPlug,
            contract,
            evId,
            mapViewModel.markerIconId
        )
    }
    /**
     * Changes the background and text colour, then toggles enabled and clickable on both the
     * container and its text, so a disabled button ignores taps on either view. When the fragment
     * has no context, the background becomes null and the text colour is left unchanged.
     */
    fun setBookingEnabled(
        isEnabled: Boolean
    ) {
        with(binding) {
            if (isEnabled) {
                customBtLl.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_enabled_info) }
                context?.let {
                    chargeNowTv.setTextColor(ContextCompat.getColor(it, R.color.light_gray))
                }
            } else {
                customBtLl.background = context?.let { ContextCompat.getDrawable(it, R.drawable.button_disabled_main_action) }
                context?.let {
                    chargeNowTv.setTextColor(ContextCompat.getColor(it, R.color.gray))
                }
            }
            customBtLl.isEnabled = isEnabled
            customBtLl.isClickable = isEnabled
            chargeNowTv.isEnabled = isEnabled
            chargeNowTv.isClickable = isEnabled
        }
    }
    /**
     * Needs both "var1" and "var2" as strings; if either is missing nothing is requested. The
     * result arrives through mapViewModel.charger and is handled by ChargerLoadLambda while the
     * view is at least STARTED. viewLifecycleOwner throws when the fragment has no view, so this
     * must run after onCreateView. onViewCreated meets that rule.
     */
    fun loadChargerFromArguments() {
        arguments?.getString("var1")?.let { hwId ->
            arguments?.getString("var2")?.let { plugId ->
                mapViewModel.getChargerDetails(hwId, plugId)
                lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        mapViewModel.charger.collect(ChargerLoadLambda(this@ChargerPointDetailsFragment))
                    }
                }
            }
        }
    }

    /**
     * Resolves the drawable against a theme built from HeartSelected or DefaultHeart. Any theme
     * attributes the drawable references then take that style's values, which is how selected and
     * unselected icons differ. It does nothing when the fragment is detached.
     */
    fun setInfoIcon(
        imageView: ImageView,
        isSelected: Boolean,
        drawabeResource: Int
    )  {
        if (getContext() == null) return
        val customStyle = if (isSelected) R.style.HeartSelected else R.style.DefaultHeart
        val contentView = AppCompatContextThemeWrapper(getContext(), customStyle)
        imageView.setImageDrawable(ResourcesCompat.getDrawable(
            getContext()?.resources!!,
            drawabeResource,
            contentView.theme
        ))
    }

    /**
     * Mode 1, 2 and 3 each show exactly one of the three NumberPickers, and any other value hides
     * all three. Null or values outside 1..6 stop there. Modes 1–4 also toggle the scheduling
     * picker, which is visible only for mode 4, while modes 5 and 6 leave it as it was. Finally
     * exactly one of the six icons is drawn selected.
     */
    fun showPickerForMode(
        mode: Int?
    )  {
        binding.numberPikerMinNp.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.numberPikerkWhNp.visibility = if (mode == 2) View.VISIBLE else View.GONE
        binding.numberPikerSpendNp.visibility = if (mode == 3) View.VISIBLE else View.GONE

        if (mode == null || mode < 1 || mode > 6) return

        // Modes 5 and 6 skip this block, so the scheduling picker keeps whatever visibility it had
        // before.
        if (mode <= 4) {
            binding.contentChargingSchedulingPikerLl.visibility = if (mode == 4) View.VISIBLE else View.GONE
        }

        // The order of this list defines the icon indices that the mapping below refers to.
        val pickerIcons = listOf(
            Pair(binding.imageTimeIv, R.drawable.ic_clock_customized),
            Pair(binding.imageKwhIv, R.drawable.ic_energy_customized),
            Pair(binding.imageMoneyIv, R.drawable.ic_money_customized),
            Pair(binding.imageSchedulingIv, R.drawable.ic_calendar_customized),
            Pair(binding.imageGreenChargingIv, R.drawable.ic_battery_small_customized),
            Pair(binding.imageLowerTariffPeriodIv, R.drawable.ic_calculator_small_customized)
        )

        // Modes 5 and 6 are swapped relative to list order. Example: mode 6 falls to else, giving
        // index 4, so imageGreenChargingIv is highlighted. Mode 5 gives index 5, which highlights
        // imageLowerTariffPeriodIv.
        val selectedIndex = when (mode) {
            1 -> 0
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 5
            else -> 4
        }

        // Every icon is redrawn, so the previously highlighted one reverts to the default style.
        pickerIcons.forEachIndexed { index, pair ->
            setInfoIcon(pair.first, index == selectedIndex, pair.second)
        }
    }

    /**
     * Returns true only when the permissions are already granted. Otherwise it starts a request or
     * shows a dialog and returns false, so a caller must not proceed and must wait for the later
     * result instead of retrying in a loop.
     */
    fun checkCameraPermission(): Boolean {
        // Below API 30 the storage permissions are checked and asked for as well. From API 30 on, a dialog is
        // shown instead of a direct request.
        if (Build.VERSION.SDK_INT < 30) {
            // All three permissions must be granted. If any one is missing, all three are
            // requested again.
            if (PermissionUtils.hasPermissions(
                    context,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                return true
            } else {
                // The grant result is delivered to the ChargerResultCallback registered with code
                // 5, not returned here.
                cameraPermissionLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            }
        } else if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
            return true
        } else {
            // With no context attached no dialog appears and the method simply returns false. The
            // dialog's button goes to ChargerDetailsClickListener with code 21, the same code
            // onPhotoClick uses.
            context?.let { ctx ->
                Analytics.showMessageWithButton(
                    ctx, null, "permissions_need_permissionCamera",
                    "permissions_activate",
                    ChargerDetailsClickListener(this, 21)
                )
            }
        }
        return false
    }

    /**
     * Does nothing when logged out. selectContract reads the contract list from the view model
     * itself, so this call only precedes that selection.
     */
    fun refreshContracts() {
        if (isLoggedIn) {
            mapViewModel.contracts()
            selectContract()
        }
    }

    /**
     * Picks the contract from the marker id, the contract list, the charger and any contract
     * stored as JSON under "contractSelected". An empty stored string counts as no stored
     * contract. With no charger, contract becomes null. The contract card and the EV list are
     * refreshed afterwards because loadEvs depends on the chosen contract.
     */
    fun selectContract() {
        if (!isLoggedIn) return
        contract = charger?.let { chargerValue ->
            val chargerId = mapViewModel.markerIconId
            val contracts = mapViewModel.contracts()
            val storedContract = myPreference.prefs.getString("contractSelected", "")
                ?.takeIf { it.isNotEmpty() }
                ?.let { EvDataConverter.json.decodeFromString<Contract>(it) }
            getContract(
                chargerId,
                contracts,
                chargerValue,
                storedContract
            )
        }

        // Runs even when contract became null, so both views always reflect the current selection
        // attempt.
        updateContractView()
        updateEvView()
    }

    /**
     * requireContext throws if the fragment is detached. With no contract, the card is still bound
     * but the name text keeps its previous value.
     */
    fun updateContractView() {
        ContractChooserActivity.bindContractCard(
            requireContext(),
            contract,
            charger,
            binding.backgroundImageContractRr,
            binding.imageContractIv
        )
        contract?.let { binding.nameContractTv.text = it.name }
    }
    /**
     * Sets the ranges of the duration, energy and spend pickers and links the two scheduling date
     * pickers. An EV id of "-1" gives fixed limits. Any other value, including a null EV, takes
     * the calculated branch.
     */
    fun setupPickers()  {
        val evId = binding.selectEvComp.ev?.id
        // Despite its name the value is in minutes: 1440 for "-1", or the calculated charging
        // minutes plus a 20% margin. Example: 240 charging minutes gives 288.
        val maxHours: Double = if (evId == "-1") 24 * 60.0 else {
            val evCapacity = ChargeCostCalculator.getEvCapacity(binding.selectEvComp.ev)
            val plugPower = selectedPlug?.power ?: 0.0
            val plugMinutes = ChargeCostCalculator.chargingMinutes(evCapacity, plugPower, ChargeCostCalculator.getPlugPower(binding.selectEvComp.ev , selectedPlug))

                plugMinutes * 1.2
            }
        // Each formatter gets this fragment and a distinct code. That code is the only difference
        // between the minutes and spend formatters.
        binding.numberPikerMinNp.setFormatter(PickerFormatter(this, 0))
        binding.numberPikerkWhNp.setFormatter(KwhFormatter.INSTANCE)
        binding.numberPikerSpendNp.setFormatter(PickerFormatter(this, 1))

        // Usable battery capacity plus a 20% margin. A missing or zero capacity falls back to 58
        // kWh, which gives 69.6, rounded to 70 picker steps.
        val maxKwh: Double = if (binding.selectEvComp.ev?.id == "-1") 100.0 else
            (binding.selectEvComp.ev?.evInfo?.useableBatteryCapacity?.takeIf { it != 0.0 } ?: 58.0) * 1.2

        // Maximum spend is the estimated cost of charging for the whole of maxHours. It falls back
        // to 150 when no plug is selected or the estimate is null.
        val price: Double = selectedPlug?.let { plug ->
            val chargerId = mapViewModel.markerIconId
            val charger = charger
            val ceme = mapViewModel.savedCeme()
            val contract = contract
            val estimatedCost = ChargeCostCalculator.estimateCost(
                chargerId,
                charger,
                plug,
                ceme,
                contract,
                binding.selectEvComp.ev,
                maxHours,
                myPreference.getTeslaTariff()
            )
            estimatedCost?.cost
        } ?: 150.0

        binding.numberPikerSpendNp.minValue = 1
        // toInt truncates, so an estimate of 42.9 gives a maximum of 42.
        binding.numberPikerSpendNp.maxValue = price.toInt()
        binding.numberPikerMinNp.minValue = 1
        // One picker step per five minutes of range: 1440 gives 288 steps, and 288 gives 57 (57.6
        // truncated).
        binding.numberPikerMinNp.maxValue = (maxHours / 5).toInt()
        binding.numberPikerkWhNp.minValue = 1
        binding.numberPikerkWhNp.maxValue = maxKwh.roundToInt()

        // The end date may not begin earlier than five minutes after the current start date.
        val startDate = binding.chargingSchedulingPikerDateStart.calendar?.timeInMillis
        startDate?.let {
            val endStartDate = it + TimeUnit.MINUTES.toMillis(5)
            binding.chargingSchedulingPikerDateEnd.setStartDate(endStartDate)
        }

        // Choosing a new start pushes the end picker's earliest date to five minutes after it,
        // keeping the same gap.
        binding.chargingSchedulingPikerDateStart.setOnDayHourPikerListener(object : DayHourPiker.OnDayHourPikerListener {
            override fun onDateSelected(calendar: Calendar) {
                val newStartDate = calendar.timeInMillis + TimeUnit.MINUTES.toMillis(5)
                binding.chargingSchedulingPikerDateEnd.setStartDate(newStartDate)
            }

            override fun onExpanded(expanded: Boolean) {

            }
        })
        // Keeps start at least five minutes before end by lowering the start picker's earliest
        // date when needed.
        binding.chargingSchedulingPikerDateEnd.setOnDayHourPikerListener(object : DayHourPiker.OnDayHourPikerListener {
            override fun onDateSelected(
                calendar: Calendar
            )  {
                val calendar1 = binding.chargingSchedulingPikerDateStart.calendar
                if (calendar1 != null) {
                    // Example: start 10:00 and end 10:03. 10:03 minus 5 min is 09:58, which is not
                    // after 10:00, and 10:03 is not 09:55, so the start's earliest date becomes
                    // 09:58. An end exactly five minutes before the start is left alone by the
                    // second test.
                    if ((calendar.timeInMillis - TimeUnit.MINUTES.toMillis(5) <= calendar1.timeInMillis) && (calendar.timeInMillis != calendar1.timeInMillis - TimeUnit.MINUTES.toMillis(5))) {
                        binding.chargingSchedulingPikerDateStart.setStartDate(calendar.timeInMillis - TimeUnit.MINUTES.toMillis(5))
                    }
                }
            }

            override fun onExpanded(expanded: Boolean) {

            }
        })
    }
    /**
     * Used for roaming chargers, where the displayed price comes from the view model rather than
     * the local calculation. A local estimate is still computed because tariffPrice takes it as an
     * argument. If that estimate is null, nothing is requested. Example: minutes 47.8 is stored as
     * 47.0 before estimating.
     */
    fun estimateRoamingCost(minutes: Double)  {
        selectedMinutes = minutes.toInt().toDouble()
        selectedPlug?.let { plug ->
            val chargerId = mapViewModel.markerIconId
            val charger = charger
            val ceme = mapViewModel.savedCeme()
            val contract = contract
            val estimatedCost = ChargeCostCalculator.estimateCost(
                chargerId,
                charger,
                plug,
                ceme,
                contract,
                binding.selectEvComp.ev,
                selectedMinutes,
                myPreference.getTeslaTariff()
            )
            estimatedCost?.let {
                val charger = this.charger
                val pricing = selectedPlug
                val criteria = estimatedCost
                val contractHwId = this.contract
                // Plan id of the contract's roaming tariff whose network is "Gireve". It is null
                // when there is no contract or no such entry, and null is passed on as is.
                val directoryHwId = contractHwId?.tariffRoaming?.find { it.network == "Gireve" }?.planId
                // Launched in the view model's scope, so the request keeps running even if this
                // fragment's view is destroyed.
                mapViewModel.viewModelScope.launch {
                    mapViewModel.tariffPrice(
                        charger,
                        pricing,
                        criteria,
                        null,
                        null,
                        directoryHwId
                    )
                }
                // Each call starts a fresh collector on priceInfo, so the old one is cancelled
                // first to avoid duplicate price updates.
                priceInfoJob?.cancel()
                priceInfoJob = lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // PriceUpdateContinuation receives each price while the view is at least
                        // STARTED. Collection stops below STARTED and starts again on return.
                        mapViewModel.priceInfo.collect(PriceUpdateContinuation(this@ChargerPointDetailsFragment))
                    }
                }
            }
        }
    }
    /**
     * Local pricing path: writes the estimated cost, formatted with the stored currency, followed
     * by the translated "general_plusVat" suffix. A missing currency is passed as an empty string.
     * With no plug or no estimate, priceTv keeps its previous text.
     */
    fun updatePriceText(minutes: Double)  {
        selectedMinutes = minutes.toInt().toDouble()

        if (selectedPlug != null) {
            val chargerId = mapViewModel.markerIconId
            val charger = charger
            val pricing = selectedPlug
            val ceme = mapViewModel.savedCeme()
            val contract = contract
            val estimationResult = ChargeCostCalculator.estimateCost(
                chargerId, charger, pricing, ceme, contract, binding.selectEvComp.ev,
                selectedMinutes, myPreference.getTeslaTariff()
            )

            estimationResult?.let {
                val price = it.cost
                val currency = myPreference.currency
                with(binding.priceTv) {
                    text = StringBuilder()
                        .append(EvDataConverter.formatCurrencyNumber(context, price, currency.orEmpty()))
                        .append(translate("general_plusVat"))
                        .toString()
                }
            }
        }
    }
    /**
     * Formats whole minutes as hours and minutes, each padded to two digits. Examples: 125.9 gives
     * "02h:05m" and 600 gives "10h:00m". Hours of 100 or more print all their digits. It then
     * estimates energy for the untruncated minutes and shows it in kwhTv.
     */
    fun updateTimeText(minutes: Double)  {
        val totalMinutes = minutes.toInt()
        val hours = totalMinutes / 60
        val remainingMinutes = totalMinutes % 60
        var minutesText = remainingMinutes.toString()
        if (minutesText.length == 1) minutesText = "0$minutesText"
        // An Int compared with a Float literal; any value below 10 gets a leading zero.
        val displayHours = if (hours < 10f) "0$hours" else hours.toString()
        binding.timeTv.text = StringBuilder().append(displayHours)
            .append("h:").append(minutesText)
            .append('m').toString()

        selectedPlug?.let { plug ->
            val chargerId = mapViewModel.markerIconId
            val charger = charger
            val ceme = mapViewModel.savedCeme()
            val contract = contract
            val estimationResult = ChargeCostCalculator.estimateCost(
                chargerId,
                charger,
                plug,
                ceme,
                contract,
                binding.selectEvComp.ev,
                minutes,
                myPreference.getTeslaTariff()
            )
            // A null estimate leaves both kwhTv and estimatedCost unchanged.
            estimationResult?.let {
                estimatedCost = it.energy
                binding.kwhTv.setValue(it.energy)
            }
        }
    }
    /**
     * Below API 30 it goes straight to the add-photo view's click handler, listener code 12. From
     * API 30 on, a missing camera permission shows the same dialog as checkCameraPermission, and
     * the photo click happens only when the permission is already granted.
     */
    fun onPhotoClick()  {
        if (Build.VERSION.SDK_INT < 30) {
            binding.addNewPhotoIv.performClick()
            return
        }

        if (!PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) {
            Analytics.showMessageWithButton(
                context, null, "permissions_need_permissionCamera",
                "permissions_activate",
                ChargerDetailsClickListener(this, 21)
            )
        } else binding.addNewPhotoIv.performClick()

    }
    /**
     * Puts the charger under "var2" as a Serializable, which compiles only because Charger
     * implements Serializable, and hands the fragment to openFragment. A null activity means
     * nothing is opened.
     */
    companion object Launcher {
        fun open(activity: FragmentActivity?, charger: Charger?) {
            val fragment = ChargerPointDetailsFragment()
            val bundle = Bundle()
            bundle.putSerializable("var2", charger)
            if (activity != null) {
                openFragment(activity, fragment, bundle)
            }
        }
    }

    /**
     * The view model, and with it the preferences, is available here because the fragment is
     * attached by the time onCreate runs. Login state is derived from whether an API token is
     * stored. The charger argument is cast straight to Charger.
     */
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myPreference = mapViewModel.preferences
        isLoggedIn = !myPreference.getApiToken().isNullOrEmpty()
        arguments?.let { bundle ->
            bundle.getSerializable("var2")?.let { charger = it as Charger }
            bundle.getString("var4")
            bundle.getString("var5")
        }
    }

    /**
     * Builds the view binding by hand from the inflated layout.
     */
    override  fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_charger_point_details, container, false)
        // Every required view is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.addNewPhotoIv
        run {
            // Each `return@run` leaves only the run block. Falling out of the block therefore
            // means some lookup failed, and missingId still holds that view's id.
            val addNewPhotoIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.addressTv
            val addressTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.availabilityTv
            val availabilityTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.backCustomChargerIv
            val backCustomChargerIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.backgroundImageContractRr
            val backgroundImageContractRr = ViewBindings.findChildViewById<RelativeLayout>(root, missingId) ?: return@run
            missingId = R.id.bookBt
            val bookBt = ViewBindings.findChildViewById<MyButton>(root, missingId) ?: return@run
            missingId = R.id.bottomButtonsLl
            val bottomButtonsLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.bottom_sheet_login
            val bottomSheetLogin = ViewBindings.findChildViewById<ConstraintLayout>(root, missingId) ?: return@run
            missingId = R.id.chargeNowTv
            val chargeNowTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.chargerIdentifierTv
            val chargerIdentifierTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.chargerInfoTv
            val chargerInfoTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.chargerManufacturerTv
            val chargerManufacturerTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.chargerModelTv
            val chargerModelTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.chargingSchedulingPikerDateEnd
            val chargingSchedulingPikerDateEnd = ViewBindings.findChildViewById<DayHourPiker>(root, missingId) ?: return@run
            missingId = R.id.chargingSchedulingPikerDateStart
            val chargingSchedulingPikerDateStart = ViewBindings.findChildViewById<DayHourPiker>(root, missingId) ?: return@run
            missingId = R.id.closeIv
            val closeIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.contentChargingSchedulingPikerLl
            val contentChargingSchedulingPikerLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.contentDetails
            // Some lookups only assert that the view exists; the binding has no field for them.
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.contentMyEvLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.contentVehiclesLl
            val contentVehiclesLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.customBtLl
            val customBtLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.customChargeLl
            val customChargeLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.customChargeTv
            val customChargeTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.customChargerBt
            val customChargerBt = ViewBindings.findChildViewById<MyButton>(root, missingId) ?: return@run
            missingId = R.id.defaultCarRr
            ViewBindings.findChildViewById<RelativeLayout>(root, missingId) ?: return@run
            missingId = R.id.detailsOccupiedTv
            val detailsOccupiedTv = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.estimateCostLl
            val estimateCostLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.guidelineBottom
            ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@run
            missingId = R.id.guidelineStart
            ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@run
            missingId = R.id.guidelineStartEnd
            ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@run
            missingId = R.id.guidelineTop
            ViewBindings.findChildViewById<Guideline>(root, missingId) ?: return@run
            missingId = R.id.heartIv
            val heartIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.horizontalSelectItems
            val horizontalSelectItems = ViewBindings.findChildViewById<HorizontalSelectItems>(root, missingId) ?: return@run
            missingId = R.id.iconStatusNotifyIv
            val iconStatusNotifyIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.idConnectionStationTv
            val idConnectionStationTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.imageContractIv
            val imageContractIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageGreenChargingIv
            val imageGreenChargingIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageKwhIv
            val imageKwhIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageLowerTariffPeriodIv
            val imageLowerTariffPeriodIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageMoneyIv
            val imageMoneyIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageSchedulingIv
            val imageSchedulingIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.imageTimeIv
            val imageTimeIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.infoAvailabilityIv
            val infoAvailabilityIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.infoEstimateCoatIv
            val infoEstimateCoatIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.infoNotifyTv
            val infoNotifyTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.infoOperatorIv
            val infoOperatorIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.itemChargerMinLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemChargerkWhLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemChargingSchedulingLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemContractEvLl
            val itemContractEvLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemContractll
            val itemContractll = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemGreenChargingLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemLowerTariffPeriodLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemParkingLl
            val itemParkingLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemPointInterestLl
            val itemPointInterestLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemSpendOnlyMoneyLl
            val itemSpendOnlyMoneyLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.itemVehiclesLl
            val itemVehiclesLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.kwhTv
            val kwhTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.layoutMoreDetailsLl
            val layoutMoreDetailsLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.linearLayout3
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.linearLayout5
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.linearLayout6
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.moreLessTv
            val moreLessTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.moreMenuBt
            val moreMenuBt = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.nameCarTv
            val nameCarTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.nameContractTv
            val nameContractTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.navigationIv
            val navigationIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.nestedScrollView
            val nestedScrollView = ViewBindings.findChildViewById<NestedScrollView>(root, missingId) ?: return@run
            missingId = R.id.networkTv
            val networkTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.numberPikerMinNp
            val numberPikerMinNp = ViewBindings.findChildViewById<NumberPicker>(root, missingId) ?: return@run
            missingId = R.id.numberPikerSpendNp
            val numberPikerSpendNp = ViewBindings.findChildViewById<NumberPicker>(root, missingId) ?: return@run
            missingId = R.id.numberPikerkWhNp
            val numberPikerkWhNp = ViewBindings.findChildViewById<NumberPicker>(root, missingId) ?: return@run
            missingId = R.id.operatorTv
            val operatorTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.parkingIv
            val parkingIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.photoIv
            val photoIv = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.photoViewMpv
            val photoViewMpv = ViewBindings.findChildViewById<MyPhotoView>(root, missingId) ?: return@run
            missingId = R.id.placeHolderChargerIV
            val placeHolderChargerIV = ViewBindings.findChildViewById<ImageView>(root, missingId) ?: return@run
            missingId = R.id.pointInfoLl
            val pointInfoLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.priceProgressBar
            val priceProgressBar = ViewBindings.findChildViewById<ProgressBar>(root, missingId) ?: return@run
            missingId = R.id.priceTv
            val priceTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, missingId) ?: return@run
            missingId = R.id.radioChargingSchedulingRb
            val radioChargingSchedulingRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.radioGreenChargingRb
            val radioGreenChargingRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.radioLowerTariffPeriodRb
            val radioLowerTariffPeriodRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.radioMinRb
            val radioMinRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.radioSpendOnyMoneyRb
            val radioSpendOnyMoneyRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.radiokWhRb
            val radiokWhRb = ViewBindings.findChildViewById<RadioButton>(root, missingId) ?: return@run
            missingId = R.id.ratingRr
            ViewBindings.findChildViewById<RelativeLayout>(root, missingId) ?: return@run
            missingId = R.id.ratingb
            val ratingb = ViewBindings.findChildViewById<MaterialRatingBar>(root, missingId) ?: return@run
            missingId = R.id.reportIssueLl
            val reportIssueLl = ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.scrollItemLl
            ViewBindings.findChildViewById<LinearLayout>(root, missingId) ?: return@run
            missingId = R.id.seekbarPriceRangeSb
            val seekbarPriceRangeSb = ViewBindings.findChildViewById<RangeSeekBar>(root, missingId) ?: return@run
            missingId = R.id.selectEvComp
            val selectEvComp = ViewBindings.findChildViewById<SelectEv>(root, missingId) ?: return@run
            missingId = R.id.timeToGoConnectionStationTv
            val timeToGoConnectionStationTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.timeTv
            val timeTv = ViewBindings.findChildViewById<MyTextView>(root, missingId) ?: return@run
            missingId = R.id.view
            ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
            missingId = R.id.view55
            val view55 = ViewBindings.findChildViewById<View>(root, missingId) ?: return@run
            missingId = R.id.viewItemPager
            val viewItemPager = ViewBindings.findChildViewById<ViewPager>(root, missingId) ?: return@run
            // The layout root must be a ConstraintLayout, otherwise this cast throws
            // ClassCastException.
            _uiState = ChargerFilterBinding(
                root as ConstraintLayout, addNewPhotoIv, addressTv, availabilityTv, backCustomChargerIv,
                backgroundImageContractRr, bookBt, bottomButtonsLl, bottomSheetLogin, chargeNowTv,
                chargerIdentifierTv, chargerInfoTv, chargerManufacturerTv, chargerModelTv,
                chargingSchedulingPikerDateEnd, chargingSchedulingPikerDateStart, closeIv,
                contentChargingSchedulingPikerLl, contentVehiclesLl, customBtLl, customChargeLl,
                customChargeTv, customChargerBt, detailsOccupiedTv, estimateCostLl, heartIv,
                horizontalSelectItems, iconStatusNotifyIv, idConnectionStationTv, imageContractIv,
                imageGreenChargingIv, imageKwhIv, imageLowerTariffPeriodIv, imageMoneyIv,
                imageSchedulingIv, imageTimeIv, infoAvailabilityIv, infoEstimateCoatIv, infoNotifyTv,
                infoOperatorIv, itemContractEvLl, itemContractll, itemParkingLl, itemPointInterestLl,
                itemSpendOnlyMoneyLl, itemVehiclesLl, kwhTv, layoutMoreDetailsLl, moreLessTv, moreMenuBt,
                nameCarTv, nameContractTv, navigationIv, nestedScrollView, networkTv, numberPikerMinNp,
                numberPikerSpendNp, numberPikerkWhNp, operatorTv, parkingIv, photoIv, photoViewMpv,
                placeHolderChargerIV, pointInfoLl, priceProgressBar, priceTv, progressBar,
                radioChargingSchedulingRb, radioGreenChargingRb, radioLowerTariffPeriodRb, radioMinRb,
                radioSpendOnyMoneyRb, radiokWhRb, ratingb, reportIssueLl, seekbarPriceRangeSb,
                selectEvComp, timeToGoConnectionStationTv, timeTv, view55, viewItemPager
            )
            // run is inline, so this plain return leaves onCreateView itself with the root view.
            // The code that follows runs only when a lookup failed.
            return binding.root
        }
        // Example: without priceTv the message names its full resource name,
        // "<package>:id/priceTv".
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
    /**
     * Does nothing when logged out. Sends a request for the opposite of isFavourite and collects
     * the outcome through AddRemoveFavLambda. This method leaves isFavourite itself unchanged.
     */
    fun addRemoveFavourite()  {
        if (!isLoggedIn) return
        val chargerFavourite = ChargerFavourite(charger?.id, charger?.hwId, charger?.chargerType)
        mapViewModel.setFavourite(chargerFavourite, !isFavourite)
        // Cancelled first so repeated taps do not stack collectors on the favourite flow.
        favouriteJob?.cancel()
        favouriteJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.favourite.collect(AddRemoveFavLambda(this@ChargerPointDetailsFragment))
            }
        }
    }
    /**
     * After this any access to binding throws, so callbacks that can arrive later, such as the
     * directions result, must not touch views.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _uiState = null
    }

    /**
     * Handles only request code 6, when the first permission is coarse location and it was
     * granted; it then repeats the charge-button action. Every other result is ignored here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    )  {
        if (requestCode == 6 && permissions.isNotEmpty() && grantResults.isNotEmpty() && permissions[0] == Manifest.permission.ACCESS_COARSE_LOCATION && grantResults[0] == PackageManager.PERMISSION_GRANTED) clickInBtCharger()
    }
    /**
     * Order matters. The contracts observer is registered first so that selectContract runs again
     * whenever contract state changes. Then the charger is loaded or bound, defaults are applied
     * and click listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewModel.contractsState().observe(viewLifecycleOwner) { selectContract() }
        if (charger == null) {
            if (charger != null) bindCharger()
            else loadChargerFromArguments()
        }

        // Runs even when no charger was passed. It then binds empty defaults while
        // loadChargerFromArguments fetches data.
        bindCharger()
        with(binding) {
            // bindCharger has already called onSelect and setupPickers for the first plug. These
            // lines overwrite the spend picker with 1..100 and formatter code 2 until the next
            // setupPickers call.
            numberPikerSpendNp.minValue = 1
            numberPikerSpendNp.maxValue = 100
            numberPikerSpendNp.setFormatter(PickerFormatter(this@ChargerPointDetailsFragment, 2))
            // All six icons start unselected until showPickerForMode highlights one.
            setInfoIcon(imageTimeIv, false, R.drawable.ic_clock_customized)
            setInfoIcon(imageKwhIv, false, R.drawable.ic_energy_customized)
            setInfoIcon(imageMoneyIv, false, R.drawable.ic_money_customized)
            setInfoIcon(imageSchedulingIv, false, R.drawable.ic_calendar_customized)
            setInfoIcon(imageGreenChargingIv, false, R.drawable.ic_battery_small_customized)
            setInfoIcon(imageLowerTariffPeriodIv, false, R.drawable.ic_calculator_small_customized)

            // Hides spend-only-money when the charger's hostId equals the marker id. With no
            // context the comparison is against null, so a charger without a hostId is hidden as
            // well.
            if (charger?.hostId == (if (context != null) mapViewModel.markerIconId else null)) itemSpendOnlyMoneyLl.visibility =
                View.GONE
            // Logged-in users get an enabled button and the contract/EV row. For logged-out users
            // both keep their layout defaults.
            if (isLoggedIn) {
                setBookingEnabled(true)
                binding.itemContractEvLl.visibility = View.VISIBLE
                binding.view55.visibility = View.VISIBLE
            }
            // Every view shares ChargerDetailsClickListener and is told apart only by its integer
            // code. Code 12, on addNewPhotoIv, is also what onPhotoClick triggers through
            // performClick.
            moreLessTv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 0))
            closeIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 11))
            navigationIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 13))
            reportIssueLl.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 14))
            infoOperatorIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 15))
            infoAvailabilityIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 16))
            infoEstimateCoatIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 17))
            itemContractll.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 18))
            heartIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 19))
            chargeNowTv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 20))

            customChargerBt.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 1))
            backCustomChargerIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 2))
            moreMenuBt.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 3))
            customChargeTv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 4))
            radioMinRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 5))
            radiokWhRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 6))
            radioSpendOnyMoneyRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 7))
            radioChargingSchedulingRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 8))
            radioLowerTariffPeriodRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 9))
            radioGreenChargingRb.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 10))
            addNewPhotoIv.setOnClickListener(ChargerDetailsClickListener(this@ChargerPointDetailsFragment, 12))
            selectEvComp.setOnEvSelectedListener(EvItemListener2(this@ChargerPointDetailsFragment))
            // Hidden after its listener is attached, so the listener only matters if something
            // makes the view visible again.
            moreMenuBt.visibility = View.GONE
        }
    }

    /**
     * Checks only the given button and unchecks the other five by comparing references. Passing a
     * button that is not one of the six unchecks all of them.
     */
    fun setRadioChecked(
        selected: RadioButton
    )  {
        with(binding) {
            radioMinRb.isChecked = selected == radioMinRb
            radiokWhRb.isChecked = selected == radiokWhRb
            radioSpendOnyMoneyRb.isChecked = selected == radioSpendOnyMoneyRb
            radioChargingSchedulingRb.isChecked = selected == radioChargingSchedulingRb
            radioLowerTariffPeriodRb.isChecked = selected == radioLowerTariffPeriodRb
            radioGreenChargingRb.isChecked = selected == radioGreenChargingRb
        }
    }

    /**
     * Starts QuestionsActivity for lastCharger, choosing the "var1" extra from its charger type.
     * Type "004" is checked first, then photo-restricted or roaming types; anything else,
     * including a null charger, also gets "var5". REORDER_TO_FRONT brings an existing instance
     * forward instead of stacking a new one. No result is expected.
     */
    fun openQuestions()  {
        val context: Context = requireActivity()
        val question = lastCharger
        val intent = Intent(context, QuestionsActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        val type = question?.chargerType
        when {
            type == "004" -> intent.putExtra("var1", "005")
            type in ChargerStatus.photoRestrictedTypes || type in ChargerStatus.roamingTypes -> intent.putExtra("var1", "004")
            else -> {
                intent.putExtra("var1", "003")
                intent.putExtra("var5", "004")
            }
        }
        intent.putExtra("var7", question as Serializable?)
        context.startActivity(intent)
    }

    /**
     * Pager changes from the points-of-interest list do not affect this screen's state.
     */
    override fun onPageCleared() {}

    override fun onPageSelected(position: Int)  {}

    /**
     * The EV list depends on the contract, so it is reloaded first and the name is read
     * afterwards. With no EV selected, Kotlin's null toString shows the text "null".
     */
    fun updateEvView()  {
        binding.selectEvComp.loadEvs(contract)
        binding.nameCarTv.text = binding.selectEvComp.ev.toString()
    }

    /**
     * Updates only the flag. Views already bound for the other state are not rebuilt here.
     */
    fun refreshLoginState()  {
        val token = myPreference.getApiToken()
        isLoggedIn = !token.isNullOrEmpty()
    }

    /**
     * Requires a selected plug with a known power; otherwise nothing changes and any earlier seek
     * bar listener stays. With no EV, maxMinutes keeps its previous value, 1440 at first. The
     * thumb shows selectedMinutes as a percentage: 30 of 240 gives 12.
     */
    fun setupSeekBar() {
        selectedPlug?.let { plug ->
            plug.power?.let {
                val power = it
                val ev = binding.selectEvComp.ev
                ev?.let {
                    val plugPower = ChargeCostCalculator.getPlugPower(
                        it,
                        selectedPlug
                    )
                    maxMinutes = ChargeCostCalculator.chargingMinutes(
                        ChargeCostCalculator.getEvCapacity(it),
                        power,
                        plugPower
                    )
                }
                with(binding) {
                    seekbarPriceRangeSb.setMaxThumbValue((selectedMinutes * 100 / maxMinutes).toInt())

                    // Roaming chargers ask the view model for a price, and every other charger is
                    // priced locally.
                    if (charger?.chargerType in ChargerStatus.roamingTypes) estimateRoamingCost(selectedMinutes)
                    else updatePriceText(selectedMinutes)

                    updateTimeText(selectedMinutes)

                    // The overrides keep the minimum thumb at 0, so only the maximum thumb carries
                    // a value.
                    seekbarPriceRangeSb.setSeekBarChangeListener(object :
                        RangeSeekBar.a {
                        // Last duration computed in c(). It starts at 0.0, so b() before any c()
                        // requests a price for 0 minutes.
                        private var minutes = 0.0
                        override fun a()  {
                            binding.seekbarPriceRangeSb.setMinThumbValue(0)
                        }

                        override fun b()   {
                            binding.seekbarPriceRangeSb.setMinThumbValue(0)

                            // Roaming prices are requested only from b(), with the minutes last
                            // computed in c(). This avoids a network request for every
                            // intermediate value.
                            if (charger?.chargerType in ChargerStatus.roamingTypes) estimateRoamingCost(minutes)
                        }

                        override fun c(minThumbVal: Int, maxThumbVal: Int)    {
                            binding.seekbarPriceRangeSb.setMinThumbValue(0)

                            // Converts the percentage back into minutes. Example: 25 with
                            // maxMinutes 240 gives 60.0, shown as "01h:00m". selectedMinutes is
                            // not updated here; only updatePriceText and estimateRoamingCost write
                            // it.
                            minutes = maxThumbVal * maxMinutes / 100
                            updateTimeText(minutes)
                            // Local chargers reprice on every change of the thumb.
                            if (charger?.chargerType !in ChargerStatus.roamingTypes) updatePriceText(minutes)
                        }
                    })
                    // Picker ranges depend on the plug and EV used above, so they are rebuilt
                    // last.
                    setupPickers()
                }
            } }
    }

    /**
     * Fills every section of the screen from charger, with each section guarded against missing
     * data. It also selects the first known plug, which drives the seek bar and pickers through
     * onSelect.
     */
    fun bindCharger()  {

        val favouritesJson = myPreference.prefs.getString("local_data_chargersFavourite", "")
        val favouritesList: MutableList<ChargerFavourite> = ArrayList()
        if (!favouritesJson.isNullOrEmpty()) {
            EvDataConverter.decodeFavourites(favouritesJson)?.let { decodedList ->
                favouritesList.addAll(decodedList)
            }
        }
        // An empty or missing favourites list leaves isFavourite as it was. Otherwise it is true
        // only when a stored favourite has the same hwId.
        if (favouritesList.isNotEmpty()) {
            isFavourite = false
            for (favourite in favouritesList) {
                if (favourite.hwId == charger?.hwId) {
                    isFavourite = true
                    break
                }
            }
        }
        val context = context

        with(binding) {
            if (context != null) {
                // The heart shares one drawable and differs only by the theme it is resolved
                // against, as in setInfoIcon.
                val customStyle = if (isFavourite) R.style.HeartSelected else R.style.DefaultHeart
                val contextWrapper = ContextThemeWrapper(context, customStyle)
                val drawable = ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.ic_filled_heart,
                    contextWrapper.theme
                )
                binding.heartIv.setImageDrawable(drawable)
            }

            // Asks for a travel description from the last known map position to the charger. The
            // callback returns early once the fragment is no longer added, before touching views.
            LocationUtilsKt.requestDirections(
                context,
                mapViewModel.lastPosition,
                charger?.geometry?.let { EvDataConverter.geometryToEvLatLng(it) },
                object : LocationUtilsKt.DirectionsCallback {
                    override fun onResult(text: String?, distance: Double?) {
                        if (!isAdded) return
                        binding.timeToGoConnectionStationTv.text = text
                    }
                })

            // Hidden for photo-restricted types, for logged-out users, or when the charger already
            // has more than three images. For example, 4 images hide it and 3 show it.
            addNewPhotoIv.visibility =
                if (charger?.chargerType in ChargerStatus.photoRestrictedTypes || !isLoggedIn || (charger?.images?.size
                        ?: 0) > 3
                ) View.GONE else View.VISIBLE
            networkTv.setPlainText(
                chargerTypeLabel(requireContext(), charger?.chargerType, ChargerStatus.externalChargerTypes))

            // when takes the first matching branch, so a type in roamingTypes never reaches the
            // later checks. Types matching no branch keep every view as it is.
            val chargerStatusId = charger?.chargerType
            when {
                chargerStatusId in ChargerStatus.roamingTypes -> {
                    infoEstimateCoatIv.visibility = View.GONE
                    refreshContracts()
                }
                chargerStatusId == "004" -> refreshContracts()
                chargerStatusId == "003" -> {
                    customBtLl.visibility = View.GONE
                    bookBt.visibility = View.GONE
                    estimateCostLl.visibility = View.GONE
                    reportIssueLl.visibility = View.GONE
                }
                chargerStatusId in ChargerStatus.photoRestrictedTypes -> {
                    refreshContracts()
                }
                chargerStatusId == "009" -> {
                    bookBt.visibility = View.GONE
                    reportIssueLl.visibility = View.GONE
                    customBtLl.visibility = View.GONE
                }
            }

            // Shows the points-of-interest pager only when the charger has any.
            if (!charger?.pois.isNullOrEmpty()) {
                itemPointInterestLl.visibility = View.VISIBLE
                val poiList: List<Poi>? = charger?.pois?.toList()
                context?.let { pContext ->
                    val poiAdapter = PoiPagerAdapter(pContext, charger?.geometry?.let { EvDataConverter.geometryToEvLatLng(it) })
                    // A null card entry is added for every POI, so cardViews and pois stay the
                    // same length.
                    poiList?.forEach { poi ->
                        poiAdapter.cardViews.add(null)
                        poiAdapter.pois.add(poi)
                    }
                    val fm: FragmentManager = childFragmentManager
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, pContext.resources.displayMetrics)
                    val adapter = CardPagerAdapter(fm)
                    // Two wrappers are built. The one around poiAdapter receives this fragment as
                    // its listener and is registered for page changes. The one around
                    // CardPagerAdapter is only attached.
                    val wrapperAdapter = ChargerPageChangeListener(
                        binding.viewItemPager,
                        poiAdapter
                    )
                    val wrapper =
                        ChargerPageChangeListener(
                            binding.viewItemPager,
                            adapter
                        )
                    wrapper.attach()
                    binding.viewItemPager.adapter = poiAdapter
                    wrapperAdapter.listener =
                        this@ChargerPointDetailsFragment
                    binding.viewItemPager.addOnPageChangeListener(wrapperAdapter)
                    // Keeps every POI page alive rather than recreating pages while swiping; with
                    // no POIs the limit is 0.
                    binding.viewItemPager.offscreenPageLimit = poiList?.size ?: 0
                }
            } else {
                itemPointInterestLl.visibility = View.GONE
            }

            val urlList: MutableList<GenericDictionary> = ArrayList()
            context?.let {
                // lastCharger is reassigned further down, so this loads the previously bound
                // charger's image, or the default drawable on the first bind.
                Glide.with(it).load(lastCharger?.image ?: R.drawable.ic_charger_default)
                    .placeholder(R.drawable.ic_charger_default).into(photoIv)
            }
            // The first image moves to the end before the gallery is filled: [a, b, c] becomes [b,
            // c, a], and photoIv loads a. The list is changed in place, so each rebind rotates it
            // once more.
            if (!charger?.images.isNullOrEmpty()) {
                val photo: String? = charger?.images?.get(0)
                charger?.images?.removeAt(0)
                if (photo != null) {
                    charger?.images?.add(photo)
                }
                charger?.images?.forEach { uri ->
                    uri?.let { urlList.add(GenericDictionary(it)) }
                }
                binding.photoViewMpv.setPhotos(urlList)
                // Only the first image is parsed into a Uri. A null entry leaves the default
                // photo.
                val uri: Uri? =
                    if (photo != null) Uri.parse(photo) else null
                if (uri != null) {
                    context?.let { ctx ->
                        Glide.with(ctx)
                            .load(uri)
                            .centerCrop()
                            .placeholder(R.drawable.ic_charger_default)
                            .into(photoIv)
                    }
                }
            } else binding.placeHolderChargerIV.visibility = View.VISIBLE
            lastCharger = charger
            charger?.rating?.let {
                binding.ratingb.rating = it.toFloat()
            }

            charger?.name?.let {
                with(binding.idConnectionStationTv) {
                    text = it
                    visibility = View.VISIBLE
                }
            }

            charger?.address?.let {
                binding.addressTv.text = it.toString()
            }

            // Each plug is matched to the first connector whose ids contain its connector type.
            // Plugs with no match are dropped from the list.
            if (!charger?.plugs.isNullOrEmpty()) {
                val items: MutableList<GenericDictionary> = ArrayList()
                val availableChargers: List<Connector> =
                    StationSource.createConnectors()
                charger?.plugs?.forEach { plug ->
                    val connector: Connector? = availableChargers.find {
                        plug.connectorType in it.ids
                    }

                    if (connector != null) {
                        val key: String = connector.ids.first()
                        val name: String? = connector.name
                        val drawableId: Int = connector.res
                        val status: String? = plug.id
                        // The connector's first id is the key, the plug itself is the payload that
                        // onSelect casts back, and plug.id is passed as the status argument.
                        val item = GenericDictionary(key, name, drawableId, plug, status)
                        items.add(item)
                    }
                }
                with(binding.horizontalSelectItems) {
                    setIsMultiSelect(false)
                    setItemsForType(items, lastCharger?.chargerType)
                    setOnSelectListener(this@ChargerPointDetailsFragment)
                    selectFirst()
                }
                // onSelect is called directly for the first item so that the seek bar and pickers
                // are set up for it. When no plug matched a connector, no plug becomes selected.
                if (items.isNotEmpty()) onSelect(items[0])
                binding.horizontalSelectItems.resetAdapter()
            }

            // "Always" also hides the availability info icon. Any other value leaves the text and
            // icon at their defaults.
            charger?.availability?.let { availability ->
                availability.availabilityType?.let { availabilityType ->
                    when (availabilityType) {
                        "Always" -> {
                            binding.availabilityTv.setTextKey("myChargersPlugInfo_always")
                            binding.infoAvailabilityIv.visibility = View.GONE
                        }
                        "Custom" -> binding.availabilityTv.setTextKey("myChargersPlugInfo_custom")
                    }
                }
            }

            if (!charger?.info.isNullOrEmpty()) {
                binding.pointInfoLl.visibility = View.VISIBLE
                binding.chargerInfoTv.text = charger?.info
            }

            // A null or "unknown" parking type hides the row. An unrecognised type keeps the row
            // but with no image.
            context?.let { it1 ->
                if (charger?.parkingType != null && charger?.parkingType != "unknown") {
                    parkingIv.setImageDrawable(
                        when (charger?.parkingType) {
                            "Street" -> ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_parking_street_small
                            )
                            "OutdoorParking" -> ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_parking_outdoor_parking_small
                            )
                            "CoverParking" -> ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_parking_indoor_parking_small
                            )
                            "PrivateGarage" -> ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_parking_private_garage_small
                            )
                            "OutdoorGarage" -> ContextCompat.getDrawable(
                                it1,
                                R.drawable.ic_parking_outdoor_garage_small
                            )
                            else -> null
                        }
                    )
                }
                else{
                    binding.itemParkingLl.visibility = View.GONE
                }
            }

            // Views are removed before adding, so binding again does not duplicate icons. Each
            // vehicle type adds one image, and an unrecognised type adds an empty image.
            context?.let { it1 ->
                if (!charger?.vehicleTypes.isNullOrEmpty()) {
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // setMargins takes pixels, so these are 8 px, not dp.
                    layoutParams.setMargins(8, 0, 8, 0)
                    binding.contentVehiclesLl.removeAllViews()
                    charger?.vehicleTypes?.forEach { vehicle ->
                        val vehicleView = ImageView(it1)
                        vehicleView.setImageDrawable(
                            when (vehicle.vehicle) {
                                "Motorcycle" -> ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.ic_vehicle_motorcycle_small
                                )
                                "Car" -> ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.ic_vehicle_car_small
                                )
                                "Truck" -> ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.ic_vehicle_truck_small
                                )
                                "Bicycle" -> ContextCompat.getDrawable(
                                    it1,
                                    R.drawable.ic_vehicle_bicycle_small
                                )
                                else -> null
                            }
                        )

                        vehicleView.layoutParams = layoutParams
                        binding.contentVehiclesLl.addView(vehicleView)
                    }
                } else {
                    binding.itemVehiclesLl.visibility = View.GONE
                }
            }

            charger?.operator?.let { binding.operatorTv.text = it }
            charger?.identifier?.let { binding.chargerIdentifierTv.text = it }
            charger?.manufacturer?.let { binding.chargerManufacturerTv.text = it }
            charger?.model?.let { binding.chargerModelTv.text = it }
        }
    }

    /**
     * A non-null item must carry a Plug, or the cast throws. Selecting a plug rebuilds the seek
     * bar, collapses the custom-charge panel if it is open, and sets the action label. Status "10"
     * gets the charge label, and any other status gets notify-me. A null item clears the
     * selection. Either way the pickers are rebuilt at the end.
     */
    override fun onSelect(item: GenericDictionary?) {
        if (item != null) {
            val any = item.`object`
            selectedPlug = any as Plug
            setupSeekBar()
            // Assigned after setupSeekBar, which does not read it.
            selectedPlugId = selectedPlug!!.plugId

            if (binding.customChargeTv.visibility == View.VISIBLE) {
                with(binding) {
                    customChargeTv.visibility = View.GONE
                    customChargeLl.visibility = View.GONE
                    // Rotates the menu button back from 180° to 0°. fillAfter keeps the final
                    // angle once the animation ends.
                    val anim = RotateAnimation(
                        180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    anim.duration = 300
                    anim.interpolator = LinearInterpolator()
                    anim.fillAfter = true
                    moreMenuBt.startAnimation(anim)
                }
            }

            // With feature 103 only the label and chargeNowTv's enabled state change.
            // setBookingEnabled is not called, so the container keeps its current style.
            if (PreferenceUtils.hasFeature(103)) {
                with(binding) {
                    if (selectedPlug?.status == "10") {
                        binding.chargeNowTv.setTextKey("chargerDetails_charge")
                        binding.detailsOccupiedTv.visibility = View.GONE
                        chargeNowTv.isEnabled = true
                    } else {
                        binding.chargeNowTv.setTextKey("chargerDetails_notifyMe")
                        chargeNowTv.isEnabled = selectedPlug?.canBeNotified ?: false
                        binding.infoNotifyTv.setMessageKey("chargerDetails_chargerOfflineNotifyMe")
                        with(binding.detailsOccupiedTv) {
                            val isVisible =
                                charger?.chargerType != "009" && charger?.chargerType != "003" && (selectedPlug?.canBeNotified == true || selectedPlug?.canBeNotified ?: false)
                            visibility = if (!isVisible) View.GONE else View.VISIBLE }
                    }
                }
            } else if (selectedPlug!!.status != "10") {
                with(binding) {
                    val isPlugCreated = selectedPlug?.canBeNotified ?: false
                    // Without the feature, a plug whose status is not "10" leaves the button
                    // usable only when it can be notified.
                    setBookingEnabled(isPlugCreated)
                    binding.chargeNowTv.setTextKey("chargerDetails_notifyMe")
                    with(binding.detailsOccupiedTv) {
                        val isVisible =
                            charger?.chargerType != "009" && charger?.chargerType != "003" && (selectedPlug?.canBeNotified == true || selectedPlug?.canBeNotified ?: false)
                        visibility = if (!isVisible) View.GONE else View.VISIBLE
                    }
                    // Only status "50" on type "004" uses a separate text key; every other case
                    // shows the occupied message.
                    if (selectedPlug?.status == "50") {
                        if (charger?.chargerType == "004") binding.infoNotifyTv.setTextKey("plugStatus_mobieOutOfOrderMessage")
                        else binding.infoNotifyTv.setMessageKey("chargerPointFullDetails_chargerOccupied")
                    } else {
                        binding.infoNotifyTv.setMessageKey("chargerPointFullDetails_chargerOccupied")
                    }
                    this@ChargerPointDetailsFragment.context?.let { context ->
                        iconStatusNotifyIv.setImageDrawable(
                            if (selectedPlug?.status == "20") {
                                ContextCompat.getDrawable(context, R.drawable.small_circle_red)
                            } else {
                                ContextCompat.getDrawable(context, R.drawable.small_circle_gray)
                            }
                        )
                    }
                }
            } else {
                setBookingEnabled(true)
                binding.chargeNowTv.setTextKey("chargerDetails_charge")
                binding.detailsOccupiedTv.visibility = View.GONE
            }
        } else {
            // Clears the plug and shows dashes for time, energy, price and availability. The seek
            // bar and button are disabled, so clickInBtCharger cannot run for a missing plug.
            selectedPlug = null
            binding.timeTv.text = "-"
            binding.kwhTv.text = "-"
            binding.priceTv.text = "-"
            binding.seekbarPriceRangeSb.isEnabled = false
            binding.availabilityTv.text = "-"

            selectedPlugId = null
            setBookingEnabled(false)
        }

        // Runs for both branches. With no plug the spend maximum falls back to 150.
        setupPickers()
    }

    /**
     * Encodes a bitmap off the main thread and then uploads it as a new image of the current
     * charger.
     */
    inner class BitmapEncodeTask(private val bitmap: Bitmap) :
        AsyncTask<Void?, Void?, String?>() {
        /**
         * Compresses to JPEG at quality 95 and prefixes a data URI header. Base64.DEFAULT wraps
         * lines, so the string contains newlines. Any exception gives null, and the upload is then
         * skipped.
         */
        override fun doInBackground(vararg args: Void?): String? {
            return try {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(
                    Bitmap.CompressFormat.JPEG,
                    95,
                    byteArrayOutputStream
                )
                val imageString = "data:image/JPEG;base64," + Base64.encodeToString(
                    byteArrayOutputStream.toByteArray(),
                    Base64.DEFAULT
                )
                imageString
            } catch (exception: Exception) {
                null
            }
        }

        /**
         * Runs on the main thread and reads the charger fields at that moment, not when the task
         * started. The request is posted in the view model's scope.
         */
        override fun onPostExecute(content: String?) {
            if (content != null) {
                val chargerId = charger?.id
                val createdBy =  myPreference.getUserName()
                val hwId = charger?.hwId
                val type = charger?.chargerType
                val imageContent = content
                val address = charger?.address
                val location = charger?.geometry

                val chargerImage = ChargerImageRequest(chargerId, createdBy, hwId, type, imageContent, address, location)
                mapViewModel.viewModelScope.launch {
                    mapViewModel.postChargerImage(chargerImage)
                }

                // The result is collected only while a view exists, since viewLifecycleOwner
                // throws otherwise. Null values are filtered out so SendImageChargerCoroutine sees
                // only real upload states.
                if (view != null) lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        mapViewModel.chargerImageStateFlow.filter { (it != null) }.collect(SendImageChargerCoroutine(this@ChargerPointDetailsFragment))
                    }
                }
            }
            super.onPostExecute(content)
        }
    }
}

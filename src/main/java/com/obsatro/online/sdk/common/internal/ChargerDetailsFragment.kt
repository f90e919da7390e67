/*
 * Shows a detail panel for one charging station, added into the nav_host_fragment container by
 * show() with the station's id and type as arguments. When the view is created, the panel asks the
 * activity-scoped MapViewModel for details. A collector, started when the fragment object is
 * built, watches chargerDetailsFlow and either stores the charger and fills the panel through
 * bindCharger, or shows a toast and closes the panel. Picking a plug in the horizontal list runs
 * onPlugSelected, which estimates the cost and sets the charge button from the plug's status.
 * Activity-result launchers refetch the charger, reapply the contract or toggle the favourite.
 */
package com.obsatro.online.sdk.common.internal

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString

import com.tallerio.api.model.Ceme
import com.tallerio.api.model.Charger
import com.tallerio.api.model.ChargerFavourite
import com.tallerio.api.model.Contract
import com.tallerio.api.model.Plug
import com.obsatro.online.sdk.common.internal.ViewUtils2.loadImage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.components.HorizontalSelectItems
import com.tallerio.components.MyButton
import com.tallerio.components.MyTextView
import com.tallerio.components.SelectEv
import com.tallerio.contracts.chooser.ContractChooserActivity
import com.tallerio.gocharge.R
import com.tallerio.map.MapViewModel
import com.tallerio.chargingsession.mysessions.RealSessionsStatusActivity
import com.tallerio.myaccount.login_create_account.CreateAccountActivity
import com.tallerio.objects.GenericDictionary

import me.zhanghai.android.materialratingbar.MaterialRatingBar

class ChargerDetailsFragment : BaseFragment(), OnSelectListener {

    /**
     * Assigned from viewModel.preferences in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var myPreference: MyPreference

    /**
     * Built in onCreateView and set back to null in onDestroyView and onDestroy, so every
     * binding!! here must run only while the view exists.
     */
    @JvmField
    var binding: ChargerDetailsBinding? = null

    /**
     * The plug most recently picked in onPlugSelected.
     */
    @JvmField
    var plug: Plug? = null
    /**
     * Last charger received from chargerDetailsFlow; updateSelectedContract, the favourite lookup
     * and the photo read this field.
     */
    @JvmField
    var charger: Charger? = null
    /**
     * Read from the arguments in onCreate; requestCharger does nothing unless both this and
     * chargerType are non-null.
     */
    var chargerId: String? = null
    var chargerType: String? = null
    /**
     * Set from the view model's favourites list in bindCharger and from favouriteFlow states;
     * toggleFavourite sends its negation.
     */
    private var isFavourite: Boolean = false
    /**
     * Set to the selected plug's plugId; a plug without a plugId leaves the previous value in
     * place.
     */
    @JvmField
    var connectorCode: String? = null
    /**
     * Chosen by updateSelectedContract, which leaves it unchanged for a logged-out user;
     * onPlugSelected falls back to CEME tariffs while it is null.
     */
    @JvmField
    var contract: Contract? = null

    /**
     * Scoped to the host activity, so the map screen and this panel share one MapViewModel
     * instance and its flows.
     */
    val viewModel: MapViewModel by activityViewModels()

    fun getPreference(): MyPreference = myPreference

    /**
     * Started once, when the fragment object is built. It collects only while the fragment is
     * RESUMED and collects again on every resume. It stays across view recreation and is
     * cancelled in onDestroy.
     */
    private var job: Job? = lifecycleScope.launch {
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            viewModel.chargerDetailsFlow.collect {
                // Only ErrorState, IdleState and ChargerSuccess change the panel; any other result
                // is ignored.
                when (it) {
                    is MapViewModel.ChargerResult.ErrorState -> {
                        Analytics.showToast(requireActivity(), it.message)
                        binding!!.progressBar.visibility = View.GONE
                        var popped = false
                        try {
                            val fragmentManager = requireActivity().supportFragmentManager
                            // Looking up the tag confirms this panel is still registered with the
                            // manager before the latest back-stack entry is popped; show() adds
                            // the panel with that tag and a back-stack entry.
                            if (fragmentManager.findFragmentByTag(TAG) != null) {
                                fragmentManager.popBackStack()
                                popped = true
                            }
                        } catch (e: IllegalStateException) {
                            // the back stack is left as it is when it cannot be popped
                        }
                        if (!popped) activity?.run {
                            try {
                                // Runs only when nothing was popped above; any failure is
                                // reported, not thrown.
                                onBackPressedDispatcher.onBackPressed()
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().recordException(e)
                            }
                        }
                    }

                    // A pending request shows the spinner until a success or an error hides it
                    // again.
                    MapViewModel.ChargerResult.IdleState -> binding!!.progressBar.visibility = View.VISIBLE
                    is MapViewModel.ChargerResult.ChargerSuccess -> {
                        val chargerGo = it.charger
                        binding!!.progressBar.visibility = View.GONE
                        binding!!.bottomSheetLogin.visibility = View.VISIBLE
                        // Rebinds the same charger again one second later on the main looper, and
                        // skips the rebind if the result carried no charger or the panel has closed
                        // since (its views are gone then).
                        Handler(Looper.getMainLooper()).postDelayed({ if (binding != null) chargerGo?.let { c -> bindCharger(c) } }, 1000)
                        // Stored before bindCharger runs, because bindCharger reads this field for
                        // the favourite match and the photo.
                        this@ChargerDetailsFragment.charger = chargerGo
                        // The non-null assertion requires a success result to carry a charger; the
                        // delayed rebind above tolerates a missing one instead.
                        bindCharger(chargerGo!!)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * The one favouriteFlow collector; toggleFavourite cancels the previous job so that two
     * collectors never react to the same state.
     */
    private var favouriteJob: Job? = null

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires; the callback ignores the result code.
     */
    private val favouriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { toggleFavourite() }

    /**
     * Any return from the launched activity, whatever its result code, refetches the charger.
     */
    @JvmField
    var contractLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { requestCharger() }

    /**
     * On return, the saved contract selection is read again and the contract card is redrawn.
     */
    private var contractChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { updateSelectedContract() }

    /**
     * Like contractLauncher, this ignores the result and only refetches the charger.
     */
    @JvmField
    var chargerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { requestCharger() }

    /**
     * Also refetches the charger on every return.
     */
    @JvmField
    val loadUiLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { requestCharger() }

    /**
     * The details are not returned here; they arrive later through chargerDetailsFlow and reach
     * the panel through the collector in job.
     */
    fun requestCharger() {
        if (chargerId != null && chargerType != null) viewModel.getChargerDetails(
            chargerId!!, chargerType!!
        )
    }

    /**
     * Nothing happens for a user who is not logged in. The contracts call's return value is not
     * used here, and updateSelectedContract fetches the list again.
     */
    fun refreshContracts() {
        if (!viewModel.isLoggedIn()) return

        viewModel.getContracts()
        updateSelectedContract()
    }

    /**
     * Reads the stored "contractSelected" JSON; a missing or empty value means no saved choice,
     * and malformed JSON makes decodeFromString throw. getContract then picks the contract from
     * the marker id, the contract list, the charger and that saved choice. The result is null
     * while no charger has loaded.
     */
    fun updateSelectedContract() {
        if (!viewModel.isLoggedIn()) return

        contract = charger?.let {
            val markerId = viewModel.mapMarkerId
            val contracts = viewModel.getContracts()
            val selectedContract = myPreference.prefs.getString("contractSelected", "")
                .takeIf { !it.isNullOrEmpty() }
                ?.let { selectedJson ->
                    EvDataConverter.json.decodeFromString<Contract>(selectedJson)
                }

            getContract(
                markerId = markerId,
                contractList = contracts,
                charger = it,
                selectedContract = selectedContract

            )
        }
        // The card and the EV list are refreshed even when contract came out null.
        launchContractChooser()
        binding!!.selectEvComp.loadEvs(contract)
    }

    /**
     * Starts no activity; it only draws the contract card for the current contract and charger
     * into the two contract views.
     */
    private fun launchContractChooser() {

        ContractChooserActivity.bindContractCard(
            requireContext(),
            contract,
            charger,
            binding!!.backgroundImageContractRr,
            binding!!.imageContractIv
        )
    }

    /**
     * Fills the panel in a fixed order: heart, travel time, warning flags, rating, name, address,
     * plug list, photo and network, then the changes for each charger type. If the favourites list
     * is empty, isFavourite keeps its previous value.
     */
    fun bindCharger(charger: Charger) {

        val favouritesState = viewModel.getFavouritesState()
        if (favouritesState.isNotEmpty()) {
            isFavourite = favouritesState.firstOrNull { it.hwId == this.charger?.hwId } != null
        }

        val context = this.context
        // Both states use the same ic_filled_heart drawable; only the theme wrapped around the
        // context differs, which changes how it resolves. The step is skipped when the fragment is
        // detached and has no context.
        binding!!.heartIv.apply {
            if (context != null) {
                val themeId = if (isFavourite) {
                    R.style.HeartSelected
                } else R.style.DefaultHeart

                val typedValue = ContextThemeWrapper(context, themeId)
                setImageDrawable(
                    ResourcesCompat.getDrawable(
                        context.resources, R.drawable.ic_filled_heart, typedValue.theme
                    )
                )
            }
        }

        // The callback can arrive after the panel has been removed, which is why onResult checks
        // isAdded before it touches binding.
        LocationUtilsKt.requestDirections(
            context,
            viewModel.mapPosition,
            charger.geometry?.let { EvDataConverter.geometryToEvLatLng(it) },
            object : LocationUtilsKt.DirectionsCallback {
                override fun onResult(time: String?, distance: Double?) {
                    if (!isAdded) return
                    // Each " - " in the time text becomes a line break, so "12 min - 3 km" is
                    // shown on two lines as "12 min" and "3 km".
                    binding!!.timeToGoConnectionStationTv.text = time?.replace(" - ", "\n")
                    distance?.toDouble()
                }
            })
        // A null or false wrongBehaviour hides both the warning line and its block.
        binding!!.wrongBehaviorStationV.isVisible = charger.wrongBehaviour == true
        binding!!.wrongBehaviorStationLl.isVisible = charger.wrongBehaviour == true
        // When the rating is absent, the bar keeps whatever value it showed before.
        charger.rating?.let {
            val rating = it.toFloat()

            binding!!.ratingb.rating = rating
        }

        charger.name?.let {
            binding!!.idConnectionStationTv.text = it; binding!!.idConnectionStationTv.visibility = View.VISIBLE
        }

        charger.address?.let {
            binding!!.addressTv.text = it.toString()
        }

        // Each plug is matched to the first known connector whose ids contain the plug's
        // connectorType, and plugs with no match are dropped. An entry is keyed by the connector's
        // first id, so a plug of type b under a connector with ids [a, b] gets id a.
        if (!charger.plugs.isNullOrEmpty()) {
            val connectors = StationSource.createConnectors()
            charger.plugs!!.mapNotNull { pl ->
                val connector =
                    connectors.firstOrNull { rr -> rr.ids.contains(pl.connectorType) }
                if (connector != null) {
                    GenericDictionary(connector.ids.first(), connector.name, connector.res, pl, pl.id)
                } else null
            }.toMutableList().apply {

                // The order matters: single selection is set, then the items, then the listener,
                // then the first item is selected and the adapter is reset.
                binding!!.horizontalSelectItems.setIsMultiSelect(false)
                binding!!.horizontalSelectItems.setItemsForType(
                    this, this@ChargerDetailsFragment.charger?.chargerType
                )
                binding!!.horizontalSelectItems.setOnSelectListener(this@ChargerDetailsFragment)
                binding!!.horizontalSelectItems.selectFirst()
                binding!!.horizontalSelectItems.resetAdapter()
            }

        }
        // Falls back to ic_charger_default for the photo; the image itself comes from the stored
        // charger field, while imageName comes from the argument.
        loadImage(context, this.charger?.image, binding!!.photoIv, R.drawable.ic_charger_default, charger.imageName)

        binding!!.powerTv.setValue(charger.network)

        val chargerType = charger.chargerType

        // The first matching branch wins. Contract and external types and "004" refresh the
        // contracts, "003" hides the charge button, and "009" hides the button and the tariff
        // block. Views hidden here are never shown again by this method.
        when {
            ChargerStatus.contractChargerTypes.contains(chargerType) -> {
                refreshContracts()

            }

            chargerType == "004" -> refreshContracts()
            chargerType == "003" -> binding!!.chargeBt.visibility = View.GONE

            ChargerStatus.externalChargerTypes.contains(chargerType) -> {
                refreshContracts()
            }

            chargerType == "009" -> {
                binding!!.chargeBt.visibility = View.GONE
                binding!!.infoTariffRootViewLl.visibility = View.GONE
            }

            else -> {}
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // activityViewModels needs an attached activity, which is available from onCreate onward.
        myPreference = viewModel.preferences
        chargerId = arguments?.getString(ARG_PARAM1)
        chargerType = arguments?.getString(ARG_PARAM2)
    }

    /**
     * Inflates the layout and then requires every listed child, so a layout without one of them
     * fails at once. Some children are only checked for existence and are not kept in the binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_charger_details, container, false)

        // Every listed child is required; the first missing one aborts with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val addressTv = requireChild<MyTextView>(R.id.addressTv)
        val backgroundImageContractRr = requireChild<RelativeLayout>(R.id.backgroundImageContractRr)
        val backgroundView = requireChild<View>(R.id.backgroundView)
        requireChild<LinearLayout>(R.id.bottomButtonsLl)
        val bottomSheetLogin = requireChild<ConstraintLayout>(R.id.bottomSheetLogin)
        val chargeBt = requireChild<MyButton>(R.id.chargeBt)
        requireChild<LinearLayout>(R.id.contentBtAndMessageLl)
        val contentDetails = requireChild<ConstraintLayout>(R.id.contentDetails)
        val detailsOccupiedTv = requireChild<LinearLayout>(R.id.detailsOccupiedTv)
        val estimatePriceTv = requireChild<MyTextView>(R.id.estimatePriceTv)
        requireChild<Guideline>(R.id.guideline)
        requireChild<Guideline>(R.id.guidelineBottom)
        requireChild<Guideline>(R.id.guidelineStart)
        requireChild<Guideline>(R.id.guidelineStartEnd)
        requireChild<Guideline>(R.id.guidelineTop)
        val heartIv = requireChild<ImageView>(R.id.heartIv)
        val horizontalSelectItems = requireChild<HorizontalSelectItems>(R.id.horizontalSelectItems)
        val iconStatusNotifyIv = requireChild<ImageView>(R.id.iconStatusNotifyIv)
        val idConnectionStationTv = requireChild<MyTextView>(R.id.idConnectionStationTv)
        val imageContractIv = requireChild<ImageView>(R.id.imageContractIv)
        requireChild<ImageView>(R.id.infoEstimateCoatIv)
        val infoEstimateCoatLl = requireChild<LinearLayout>(R.id.infoEstimateCoatLl)
        val infoNotifyTv = requireChild<MyTextView>(R.id.infoNotifyTv)
        val infoTariffRootViewLl = requireChild<LinearLayout>(R.id.infoTariffRootViewLl)
        requireChild<MyTextView>(R.id.labelTariffTv)
        requireChild<LinearLayout>(R.id.linearLayout3)
        val navigationIv = requireChild<ImageView>(R.id.navigationIv)
        requireChild<LinearLayout>(R.id.networkLl)
        val photoIv = requireChild<ImageView>(R.id.photoIv)
        val powerTv = requireChild<MyTextView>(R.id.powerTv)
        val progressBar = requireChild<ProgressBar>(R.id.progressBar)
        requireChild<RelativeLayout>(R.id.ratingRr)
        val ratingb = requireChild<MaterialRatingBar>(R.id.ratingb)
        val selectEvComp = requireChild<SelectEv>(R.id.selectEvComp)
        val selectedMarkerIv = requireChild<ImageView>(R.id.selectedMarkerIv)
        val simulatorLl = requireChild<LinearLayout>(R.id.simulatorLl)
        requireChild<MyTextView>(R.id.textLabelSimulatorTv)
        val timeToGoConnectionStationTv = requireChild<MyTextView>(R.id.timeToGoConnectionStationTv)
        requireChild<View>(R.id.view)
        requireChild<ImageView>(R.id.viewTop)
        val wrongBehaviorStationLl = requireChild<LinearLayout>(R.id.wrongBehaviorStationLl)
        val wrongBehaviorStationV = requireChild<View>(R.id.wrongBehaviorStationV)

        // The layout's root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        binding = ChargerDetailsBinding(
            root = rootView as ConstraintLayout,
            addressTv = addressTv,
            backgroundImageContractRr = backgroundImageContractRr,
            backgroundView = backgroundView,
            bottomSheetLogin = bottomSheetLogin,
            chargeBt = chargeBt,
            contentDetails = contentDetails,
            detailsOccupiedTv = detailsOccupiedTv,
            estimatePriceTv = estimatePriceTv,
            heartIv = heartIv,
            horizontalSelectItems = horizontalSelectItems,
            iconStatusNotifyIv = iconStatusNotifyIv,
            idConnectionStationTv = idConnectionStationTv,
            imageContractIv = imageContractIv,
            infoEstimateCoatLl = infoEstimateCoatLl,
            infoNotifyTv = infoNotifyTv,
            infoTariffRootViewLl = infoTariffRootViewLl,
            navigationIv = navigationIv,
            photoIv = photoIv,
            powerTv = powerTv,
            progressBar = progressBar,
            ratingb = ratingb,
            selectEvComp = selectEvComp,
            selectedMarkerIv = selectedMarkerIv,
            simulatorLl = simulatorLl,
            timeToGoConnectionStationTv = timeToGoConnectionStationTv,
            wrongBehaviorStationLl = wrongBehaviorStationLl,
            wrongBehaviorStationV = wrongBehaviorStationV
        )

        return binding!!.root
    }

    override fun onDestroy() {
        // Sends an empty "closeDetails" result through the parent fragment manager so a listener
        // there learns the panel is gone; the collector job is then cancelled.
        setFragmentResult("closeDetails", bundleOf())
        job?.cancel()
        super.onDestroy()
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Setting binding to null here makes the delayed rebind in the collector skip its work
        // once the view has been destroyed.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        // The selected-marker overlay and the tap-catching background appear only after a charger
        // has loaded; onStop hides them again.
        if (charger != null) {

            binding!!.selectedMarkerIv.visibility = View.VISIBLE
            binding!!.backgroundView.visibility = View.VISIBLE

        }
    }

    override fun onStop() {
        // Runs before super.onStop and dereferences binding, so it relies on the view still
        // existing at stop.
        binding!!.selectedMarkerIv.visibility = View.GONE
        binding!!.backgroundView.visibility = View.GONE
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Each clickable view gets the same listener type with its own index from 0 to 8; the
            // action for each index lives in ChargerClickListener.
            infoEstimateCoatLl.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 0))
            simulatorLl.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 1))
            heartIv.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 2))
            backgroundView.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 3))

            contentDetails.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 4))

            chargeBt.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 5))

            imageContractIv.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 6))
            navigationIv.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 7))
            timeToGoConnectionStationTv.setOnClickListener(ChargerClickListener(this@ChargerDetailsFragment, 8))
            // The EV picker's selection is received but has no effect here.
            selectEvComp.setOnEvSelectedListener(object : FleetEvListener {
                override fun onItemSelected(item: Any) {

                }
            })

            // The observer is tied to viewLifecycleOwner, so observation ends with the view, and
            // its callback does nothing.
            viewModel.getMapEvents().observe(viewLifecycleOwner) { }
        }
        // Requested last, after the listeners are attached, because a success result binds into
        // these views.
        requestCharger()
    }

    override fun onSelectionCleared() {
    }

    /**
     * A null selection only disables the charge button. A non-null one enables it, although the
     * status checks below may change that.
     */
    override fun onPlugSelected(dictionary: GenericDictionary?) {
        binding!!.apply {
            chargeBt.isEnabled = dictionary != null

            // The dictionary's object must be a Plug; any other value throws ClassCastException at
            // the cast.
            dictionary?.let { gn ->
                (gn.`object` as Plug).let { pl ->
                    plug = pl
                    val context = requireContext()
                    val tv = estimatePriceTv
                    val currentCharger = charger
                    val plug = this@ChargerDetailsFragment.plug
                    val ceme: Ceme? = viewModel.getSavedCeme()
                    val selectedContract = contract
                    val markerIcon = viewModel.mapMarkerId
                    val currentEv = selectEvComp.ev
                    val translation = viewModel.database.keyValueDao()
                    val teslaPrice = myPreference.getTeslaTariff()
                    val type = currentCharger?.chargerType


                    // Clean UI depending on ChargerType
                    when {
                        // The estimate label is hidden for the types for which bindCharger
                        // refreshes contracts, and also for "009"; it is visible for every other
                        // type, including "003".
                        ChargerStatus.externalChargerTypes.contains(type) -> tv.visibility = View.GONE
                        type == "004" -> tv.visibility = View.GONE
                        ChargerStatus.contractChargerTypes.contains(type) -> tv.visibility = View.GONE
                        type == "009" -> tv.visibility = View.GONE
                        else -> tv.visibility = View.VISIBLE

                    }

                    if (plug != null) {

                        // Both calls pass the same marker id, charger, plug, EV, 30.0 and Tesla
                        // tariff, and differ only in the contract. Without a selected contract,
                        // one is built from the saved CEME's tariff info and its roaming info,
                        // both of which are null if no CEME is saved. A null costResult passes a
                        // null cost to formatCostLabel.
                        val costResult: CostResult? = if (selectedContract != null) {
                            // A contract is available: use contract tariff info
                            ChargeCostCalculator.computeCost(
                                markerIcon,
                                currentCharger,
                                plug,
                                selectedContract,
                                currentEv,
                                30.0,
                                teslaPrice
                            )
                        } else {
                            // No contract: fall back on CEME tariff info
                            ChargeCostCalculator.computeCost(
                                markerIcon,
                                currentCharger,
                                plug,
                                Contract(
                                    ceme?.tariffInfo, ceme?.tariffInfo?.tariffRoamingInfo
                                ),
                                currentEv,
                                30.0,
                                teslaPrice
                            )
                        }

                        // Update the cost label.
                        tv.text = ChargeCostCalculator.formatCostLabel(
                            context,
                            costResult?.cost,
                            translation,
                        )
                    }

                    // A plug without a plugId leaves connectorCode as it was.
                    plug?.plugId?.let {
                        connectorCode = it
                    }

                    // With toggle 103 on, status "10" gives the charge label and an enabled
                    // button. Any other status switches to notify mode, enables the button only
                    // when canBeNotified is true, and schedules a refetch.
                    if (FeatureToggles.isEnabled(103)) {
                        val isNotAvailable = plug?.status == "10"
                        if (isNotAvailable) {
                            chargeBt.applyTranslateKey("chargerDetails_charge")
                            detailsOccupiedTv.visibility = View.GONE
                            chargeBt.isEnabled = true
                        } else {
                            Looper.getMainLooper().run {
                                // The charger is requested again 300 ms later.
                                Handler(this).postDelayed({ requestCharger() }, 300)
                            }
                            // A successful refetch goes through chargerDetailsFlow and therefore
                            // through bindCharger again.
                            chargeBt.applyTranslateKey("chargerDetails_notifyMe")
                            chargeBt.isEnabled = plug?.canBeNotified ?: false
                            infoNotifyTv.setTranslatedText("chargerDetails_chargerOfflineNotifyMe")
                        }
                    } else {

                        // With toggle 103 off, the split on status "10" is the same, and the
                        // non-"10" branch also sets a status message and icon.
                        if (plug?.status != "10") {
                            chargeBt.applyTranslateKey("chargerDetails_notifyMe")
                            chargeBt.isEnabled = plug?.canBeNotified ?: false
                            Looper.getMainLooper().run {
                                // Same as the other branch: the charger is requested again 300 ms
                                // later.
                                Handler(this).postDelayed({ requestCharger() }, 300)
                            }
                            // The out-of-order message is shown only for status "50" on a charger
                            // of type "004"; every other pair gets the occupied message.
                            if (plug?.status == "50" && charger?.chargerType == "004") {
                                infoNotifyTv.setTranslatedText("plugStatus_mobieOutOfOrderMessage")
                            } else infoNotifyTv.setTranslatedText("chargerPointFullDetails_chargerOccupied")

                            this@ChargerDetailsFragment.context?.run {

                                // The icon is red for status "20" and gray for any other status,
                                // including null; it is skipped when the fragment has no context.
                                iconStatusNotifyIv.setImageDrawable(
                                    when (plug?.status) {
                                        "20" -> ContextCompat.getDrawable(this, R.drawable.small_circle_red)
                                        else -> ContextCompat.getDrawable(this, R.drawable.small_circle_gray)
                                    }
                                )
                            }


                        } else {
                            val isNotAvailable = plug?.status == "10"
                            if (isNotAvailable) {
                                chargeBt.applyTranslateKey("chargerDetails_charge")
                                detailsOccupiedTv.visibility = View.GONE
                                chargeBt.isEnabled = true
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Asks the view model to set the opposite favourite state, then restarts one collector on
     * viewLifecycleOwner that runs while the view is STARTED. Reading viewLifecycleOwner throws
     * IllegalStateException if there is no view.
     */
    fun toggleFavourite() {
        val favourite = ChargerFavourite(charger?.id, charger?.hwId, charger?.chargerType)
        viewModel.setFavourite(favourite, !isFavourite)
        favouriteJob?.cancel()
        favouriteJob = lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.favouriteFlow.collect { state ->
                    when (state) {
                        // Marks the charger as a favourite, redraws the heart, appends an entry to
                        // the stored list without checking for an existing one, saves the list and
                        // hides the spinner.
                        MapViewModel.ActionResult.LoadingAction -> {
                            isFavourite = true
                            val context = this@ChargerDetailsFragment.context

                            binding!!.heartIv.apply {
                                if (context != null) {
                                    val themeId = if (isFavourite) {
                                        R.style.HeartSelected
                                    } else R.style.DefaultHeart

                                    val typedValue = ContextThemeWrapper(context, themeId)
                                    setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            context.resources, R.drawable.ic_filled_heart, typedValue.theme
                                        )
                                    )
                                }
                            }

                            val favouritesState = viewModel.getFavouritesState()
                            favouritesState.add(ChargerFavourite(charger?.id, charger?.hwId, charger?.chargerType))
                            viewModel.saveFavourites(favouritesState)
                            binding!!.progressBar.visibility = View.GONE
                        }

                        // Marks the charger as not a favourite and redraws the heart. It removes
                        // the first stored entry with the same hwId and saves; when nothing
                        // matches, the list is neither changed nor saved.
                        MapViewModel.ActionResult.CompletedAction -> {

                            isFavourite = false
                            val context = this@ChargerDetailsFragment.context

                            binding!!.heartIv.apply {
                                if (context != null) {
                                    val themeId = if (isFavourite) {
                                        R.style.HeartSelected
                                    } else R.style.DefaultHeart

                                    val typedValue = ContextThemeWrapper(context, themeId)
                                    setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            context.resources, R.drawable.ic_filled_heart, typedValue.theme
                                        )
                                    )
                                }
                            }

                            val favouritesState = viewModel.getFavouritesState()
                            val favourite = favouritesState.firstOrNull { it.hwId == charger?.hwId }
                            if (favourite != null) {
                                favouritesState.remove(favourite)
                                viewModel.saveFavourites(favouritesState)
                            }
                            binding!!.progressBar.visibility = View.GONE
                        }

                        is MapViewModel.ActionResult.ErrorState -> {
                            // An error leaves isFavourite and the stored list unchanged and only
                            // reports the message.
                            Analytics.showToast(requireActivity(), state.message)
                            binding!!.progressBar.visibility = View.GONE
                        }

                        MapViewModel.ActionResult.CancelledAction -> {
                            // This state shows the spinner; only the loading, completed and error
                            // states hide it.
                            binding!!.progressBar.visibility = View.VISIBLE
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    companion object {

        /**
         * Argument keys written by show() and read back in onCreate.
         */
        private const val ARG_PARAM1 = "var1"
        private const val ARG_PARAM2 = "var2"
        /**
         * Used as the tag in show() and by the error handler to check that the panel is still in
         * the fragment manager.
         */
        const val TAG = "ChargerDetailsFragment"

        /**
         * Creates a new panel for the charger's id and type and adds it into nav_host_fragment
         * with the same swipe animations for enter, exit, pop-enter and pop-exit. The back-stack
         * entry lets Back remove the panel.
         */
        fun show(
            activity: FragmentActivity, charger: Charger
        ) {
            ChargerDetailsFragment().apply {
                arguments = bundleOf(
                    ARG_PARAM1 to charger.id, ARG_PARAM2 to charger.chargerType
                )
                activity.supportFragmentManager.beginTransaction().setCustomAnimations(
                    R.anim.top_swipe, R.anim.bottom_swipe, R.anim.top_swipe, R.anim.bottom_swipe
                )
                    .add(R.id.nav_host_fragment, this, TAG).addToBackStack(null).commit()
            }
        }
    }
}

/*
 * Builds the charger search filter screen, whose settings live in a FilterMap held by an
 * activity-scoped MapViewModel, with preferences read from the same model. onCreate takes the
 * preferences and filter, and onViewCreated copies every saved value onto the on/off items, the
 * price and power range bars, the station picker and the connector picker, then attaches the
 * listeners. Each later edit ends in updateResetState, which colours the clear-filters button by
 * whether anything differs from the defaults. Both range bars work in thumb units from 0 to 100:
 * the price thumb is the price times 100, and the power thumb is kW times 100 divided by
 * defaultMaxPower. Picking one of the user's EVs lowers the power bar's top and limits the
 * connector list to that EV's plugs.
 */
package com.obsatro.online.sdk.common.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import com.tallerio.api.model.Charger
import com.tallerio.api.model.Ev
import com.tallerio.api.model.FilterMap
import com.tallerio.api.model.PowerRange
import com.tallerio.api.model.PriceRange
import com.tallerio.comparator.chargerchooser.ChargerChooserViewModel
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentChargerFilterBinding
import com.tallerio.map.MapViewModel
import com.tallerio.objects.Connector
import com.tallerio.objects.GenericDictionary
import com.tallerio.objects.Station
import com.innovattic.rangeseekbar.RangeSeekBar

/**
 * Binding-backed filter screen; every method that uses binding!! may only run while the view
 * exists.
 */
class ChargerFilterFragment : BaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so any use outside that span throws on the
     * !! accesses.
     */
    @JvmField
    var binding: FragmentChargerFilterBinding? = null
    /**
     * Both lateinit fields are filled in onCreate, which always runs before onViewCreated reads
     * them.
     */
    lateinit var myPreference: MyPreference
    lateinit var filterMap: FilterMap

    val mapViewModel: MapViewModel by activityViewModels()
    val chooserViewModel: ChargerChooserViewModel by activityViewModels()
    /**
     * Price value shown at price thumb 100; a saved maximum of -1 is read as this value.
     */
    var defaultMaxRatio: Float = 1f
    /**
     * kW value at power thumb 100, used both ways: thumb 50 means 400 * 50 / 100 = 200 kW, and 200
     * kW restores to thumb 200 * 100 / 400 = 50.
     */
    var defaultMaxPower: Int = 400
    /**
     * Copy of filterMap.tariffType taken each time onViewCreated runs.
     */
    @JvmField
    var tariffType: String? = null

    /**
     * Shared by the station and connector pickers; selecting an item recomputes the clear-button
     * colour, while deselecting does nothing here.
     */
    val selectListener = object : OnSelectListener {
        override fun onSelect(dictionary: GenericDictionary?) {
            updateResetState()
        }

        override fun onDeselect() {
        }
    }


    /**
     * The filter falls back to a new FilterMap when the view model holds no value yet.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myPreference = mapViewModel.preferences
        filterMap = mapViewModel.filterMap.value ?: FilterMap()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        binding = FragmentChargerFilterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Clearing the cache as well as the binding keeps findCachedViewById from handing back views
     * of the destroyed layout.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Aply placeholder traduction
        with(binding!!) {

            // Both unit labels are the user's currency over a translated unit, so they follow the
            // preference and the view model's translations.
            tariffPowerLabelTv.text =
                "${myPreference.currency}/${mapViewModel.translate("general_kWh")}"
            tariffTimeLabelTv.text = "${myPreference.currency}/${mapViewModel.translate("general_min")}"
            // ------------------- Set click listeners ------------|

            // Setup for onlyOnline
            itemOnlyOnlineLl.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,0))
            // Setup for onlyAvailable
            itemOnlyAvailableLl.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,1))
            // Setup for only power
            itemPowerLl.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,2))
            // Setup for only time
            itemByTimeLl.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,3))
            // Logic for EVs switch
            switchEvsSw.setOnCheckedChangeListener(SwitchCheckedListener(this@ChargerFilterFragment,3))

            // Fills the EV picker before the saved filter values are applied below.
            loadEvs()
            // ------- Price info button
            infoPriceEvIv.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,4))
            // Price bar listener; its overrides keep the minimum thumb pinned at 0, so only the
            // upper thumb carries a value.
            seekbarPriceRangeSb.setSeekBarChangeListener(object : RangeSeekBar.a {
                override fun b() {
                    // Besides pinning the minimum, this override is where the price bar refreshes
                    // the clear-button state.
                    seekbarPriceRangeSb.minThumbValue = 0
                    updateResetState()
                }

                // Thumb values of -1 for the minimum are read as 0; the maximum is used as given.
                override fun c(minThumb: Int, maxThumb: Int) {
                    val priceMin = minThumb.takeIf { it != -1 } ?: 0
                    val priceMax = maxThumb

                    /*Changes for only on the last thumb*/
                    seekbarPriceRangeSb.minThumbValue = 0

                    // The single price label shows the upper thumb as a price: thumb 45 gives
                    // 0.45.
                    minPriceTv.setValue(priceMax / 100f)

                    // Update the track color
                    context?.let {
                        // Gray marks the untouched full range, 0 to 100; any other pair uses the
                        // main colour. context may be null once detached, and then the colour is
                        // left as is.
                        if (priceMin == 0 && priceMax == 100) {
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.gray
                                )
                            )
                        } else {
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    it,
                                    R.color.principalColor
                                )
                            )
                        }
                    }
                }

                // This override only re-pins the minimum thumb and does not touch the reset state.
                override fun a() {
                    seekbarPriceRangeSb.minThumbValue = 0
                }
            })

            // Power
            seekbarPowerSb.setSeekBarChangeListener(object : RangeSeekBar.a {
                // Power bar refreshes the clear-button state here and nowhere else in this
                // listener.
                override fun b() {
                    updateResetState()
                }

                // Either thumb reporting -1 is read as 0.
                override fun c(minThumb: Int, maxThumb: Int) {
                    val minPower = minThumb.takeIf { it != -1 } ?: 0
                    val maxPower = maxThumb.takeIf { it != -1 } ?: 0

                    // Multiplies before dividing so only the final integer division truncates:
                    // thumb 37 gives 400 * 37 / 100 = 148 kW.
                    minPowerTv.setValue(defaultMaxPower * minPower / 100)
                    maxPowerTv.setValue(defaultMaxPower * maxPower / 100)
                    // Recolours through the companion helper, which reads the thumbs back from the
                    // bar itself.
                    updateTrackColor(this@ChargerFilterFragment)
                }

                // Left empty on purpose for the power bar.
                override fun a() {

                }
            })

            // ----------------- Configure buttons action --------------------------------|
            headerConnectorTypeLl.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,5))

            arrowBackBt.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,6))

            nextBt.setOnClickListener(ChargerFilterClickListener(this@ChargerFilterFragment,7))

            // ActionClickListener2's reset (that class waits on the payment adapters): every filter
            // off, then the screen rebuilt from the emptied filter.
            clearFiltersTv.setOnClickListener {
                // Colours the button as inactive at once, then empties the filter and reruns the
                // whole view setup, which re-attaches every listener and ends in updateResetState
                // recomputing the colour from the emptied filter.
                applyActiveColors(false)
                filterMap.reset()
                onViewCreated(view, savedInstanceState)
            }

            // ---------------------- Configure use last values ----------------------------------- |

            // Apply lasted search values - onlineStatus
            if (filterMap.onlyOnline == true) {
                // onlyOnline is compared with true, so a null value counts as off, like false.
                setSelectedIcon(R.drawable.ic_charger_only_online, onlyOnlineIv)
                itemOnlyOnlineLl.isActivated = true
            } else {
                setDefaultIcon(R.drawable.ic_charger_only_online, onlyOnlineIv)
                itemOnlyOnlineLl.isActivated = false
            }
            // Apply lasted search values - availableStatus
            if (filterMap.onlyAvailable == true) {
                setSelectedIcon(R.drawable.ic_charger_only_available, onlyAvailableIv)
                itemOnlyAvailableLl.isActivated = true
            } else {
                setDefaultIcon(R.drawable.ic_charger_only_available, onlyAvailableIv)
                itemOnlyAvailableLl.isActivated = false
            }

            // Apply lasted search values - chargerPower
            tariffType = filterMap.tariffType
            // Case-sensitive match on a nullable string: a null tariffType matches neither "power"
            // nor "time", and both items end up off.
            if (filterMap.tariffType.equals("power", false)) {
                setSelectedIcon(R.drawable.ic_charger_by_power, byPowerIv)
                itemPowerLl.isActivated = true
            } else {
                setDefaultIcon(R.drawable.ic_charger_by_power, byPowerIv)
                itemPowerLl.isActivated = false
            }
            // Apply lasted search values - chargerTime
            if (filterMap.tariffType.equals("time", false)) {
                setSelectedIcon(R.drawable.ic_charger_by_time, byTimeIv)
                itemByTimeLl.isActivated = true
            } else {
                setDefaultIcon(R.drawable.ic_charger_by_time, byTimeIv)
                itemByTimeLl.isActivated = false
            }


            // Set the default ranges when missing
            var priceRange = filterMap.priceRange
            // Missing ranges are replaced with ones built from the defaults, so the restore blocks
            // below always find a range; the locals keep the old, possibly null, value and are not
            // read again.
            if(priceRange == null){
                filterMap.priceRange = PriceRange(defaultMaxRatio,0f)
            }
            var powerRange = filterMap.powerRange
            if(powerRange == null){
                filterMap.powerRange = PowerRange(defaultMaxPower,0)
            }
            // Apply lasted PriceRange

            filterMap.priceRange?.let {
                // The min and max blocks each set the track colour when both ends exist; they
                // compute the same result, so the second block's colour stands.
                it.min?.let { min->
                    val minValue = if(min.toFloat() == -1f){
                        0f
                    }else{
                        min.toFloat()
                    }
                    // Price minimum maps to thumb units by times 100: 0.2 gives thumb 20.
                    seekbarPriceRangeSb.minThumbValue = (minValue * 100f).toInt()
                    it.max?.let { max->
                        val maxValue = if(max.toFloat() == -1f){
                            defaultMaxRatio
                        }else{
                            max.toFloat()
                        }

                        // Gray only for the full default span, minimum thumb 0 and maximum equal
                        // to defaultMaxRatio; for example, -1 and -1 restore to thumbs 0 and 100
                        // in gray.
                        if((minValue * 100f).toInt() == 0 && maxValue == defaultMaxRatio){
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray
                                )
                            )
                        }else{
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.principalColor
                                )
                            )
                        }
                    }
                }
                // Restores the upper thumb and label whether or not a minimum is stored.
                it.max?.let { max->
                    val maxValue = if(max.toFloat() == -1f){
                        defaultMaxRatio
                    }else{
                        max.toFloat()
                    }
                    // A stored maximum of 0.5 gives thumb 50 and a label of 0.5; -1 gives thumb
                    // 100 and the label 1.0.
                    seekbarPriceRangeSb.maxThumbValue = (maxValue *100).toInt()
                    minPriceTv.setValue(maxValue)
                    it.min?.let { min->
                        val minValue = if(min.toFloat() == -1f){ 0f }else {  min.toFloat() }
                        if ((minValue * 100f).toInt() == 0 && maxValue == defaultMaxRatio) {
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray
                                )
                            )
                        } else {
                            seekbarPriceRangeSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.principalColor
                                )
                            )
                        }
                    }
                }
            }


            // Apply last chargerPowerRange
            filterMap.powerRange?.let {
                // Same two-block pattern as price, but in kW with integer maths.
                it.min?.let { min->
                    var minValue = if(min.toInt() == -1){
                        0
                    }else{
                        min.toInt()
                    }
                    // Integer division truncates: a saved 150 kW gives 15000 / 400 = 37, while the
                    // label keeps 150 until the bar reports a new value.
                    seekbarPowerSb.minThumbValue = (minValue * 100) / defaultMaxPower
                    minPowerTv.setValue(minValue)

                    it.max?.let { max->
                        val maxValue = if(max.toInt() == -1){
                            defaultMaxPower
                        }else{
                            max.toInt()
                        }

                        // For an integer minValue this test is just minValue == 0.
                        if((minValue * 100f).toInt() == 0 && maxValue == defaultMaxPower){
                            seekbarPowerSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray
                                )
                            )
                        }else{
                            seekbarPowerSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.principalColor
                                )
                            )
                        }

                    }
                }

                // Sets the upper thumb and label even when no minimum is stored.
                it.max?.let { max->
                    val maxValue = if(max.toInt() == -1){
                        defaultMaxPower
                    }else{
                        max.toInt()
                    }
                    // Saved 400 kW, or -1, gives thumb 100; 200 kW gives 50.
                    seekbarPowerSb.maxThumbValue = (maxValue *100) / defaultMaxPower
                    maxPowerTv.setValue(maxValue)
                    it.min?.let { min->
                        val minValue = if(min.toInt() == -1){ 0 }else {  min.toInt() }
                        if ((minValue * 100f).toInt() == 0 && maxValue == defaultMaxPower) {
                            seekbarPowerSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.gray
                                )
                            )
                        } else {
                            seekbarPowerSb.setTrackSelectedColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.principalColor
                                )
                            )
                        }

                    }
                }
            }

            // Apply last stationFilter

            val list = ArrayList<GenericDictionary>()
            // The picker shows these six station sources in this fixed order.
            val stationsList = ArrayList<Station>()
            stationsList.add(StationSource.PUBLIC_STATION)
            stationsList.add(StationSource.OWN_NETWORK_STATION)
            stationsList.add(StationSource.PARTNER_NETWORK_STATION)
            stationsList.add(StationSource.TESLA_STATION)
            stationsList.add(StationSource.SHARED_STATION)
            stationsList.add(StationSource.PRIVATE_STATION)

            // Each source becomes a picker item from its id, name, resource and the station
            // itself; a null name throws here.
            for (station in stationsList) {
                list.add(
                    GenericDictionary(
                        station.id,
                        station.name!!,
                        station.res,
                        station
                    )
                )
            }
            // The saved station ids pick which items start selected.
            horizontalItemsStations.setSelectedIds(list, filterMap.stations)
            // Attached after the selection is set, so the restored selection does not itself
            // trigger a colour update.
            horizontalItemsStations.setOnSelectListener(selectListener)

            // Apply last ConnectorsFilter
            setupConnectorFilter()

            // Final colour pass once every control holds its restored value.
            updateResetState()
        }
    }

    /**
     * Marks the filter active when any one of three checks fails: the four items are off, no
     * connectors or stations are selected, and both range bars sit at their defaults.
     */
    fun updateResetState() {
        binding!!.apply {
            // Counts as empty only when both pickers return null ids; one picker having a
            // selection makes the filter active.
            val isEmptyConnectors = horizontalItemsConnectorType.getSelectedIds() == null && horizontalItemsStations.getSelectedIds() == null
            val isFilterInactive = !itemOnlyOnlineLl.isActivated && !itemOnlyAvailableLl.isActivated && !itemPowerLl.isActivated && !itemByTimeLl.isActivated
            // The price minimum is not checked, since the price listener keeps it at 0.
            val isDefaultRanges = seekbarPriceRangeSb.maxThumbValue == 100 && seekbarPowerSb.maxThumbValue == 100 && seekbarPowerSb.minThumbValue == 0

            // Active when any part differs from its default.
            applyActiveColors(!isFilterInactive || !isEmptyConnectors || !isDefaultRanges)
        }
    }

    /**
     * Active uses a gray background with white text; inactive uses light gray with pale text.
     */
    fun applyActiveColors(isFilterActive: Boolean) {
        val bgColor = if (isFilterActive) R.color.gray8A else R.color.lightGray
        val textColor = if (isFilterActive) R.color.white else R.color.grayEC

        // Skipped when the fragment has no context, such as after detach.
        context?.let { ctx ->
            with(binding!!) {
                cardBtCv.setCardBackgroundColor(ContextCompat.getColor(ctx, bgColor))
                clearFiltersTv.setTextColor(ContextCompat.getColor(ctx, textColor))
            }
        }
    }

    /**
     * Builds the connector picker with every connector type and the saved selection; choosing an
     * EV later replaces this list.
     */
    fun setupConnectorFilter() {
        val connectorTypeList = StationSource.createGenericDictionaries()
        // Drops the final entry of the generated list; removeLast throws if the list is empty.
        connectorTypeList.removeLast()

        with(binding!!) {

            horizontalItemsConnectorType.setSelectedIds(connectorTypeList, filterMap.connectorType)
            horizontalItemsConnectorType.setOnSelectListener(selectListener)

            // Expand the connector list when connectors are already selected
            if (!filterMap.connectorType.isNullOrEmpty()) {
                // toggleArrow flips the list's current visibility, so the list opens here only if
                // it starts hidden.
                horizontalItemsConnectorType.toggleArrow(arrowConnectorIv)
            }
        }
    }

    /**
     * Reads the user's EVs from the stored preference string; a missing or empty string gives an
     * empty list instead of calling the decoder.
     */
    fun loadEvs() {
        val listData = ArrayList<GenericDictionary>()
        // Load List<Ev>
        val listEvs = (mapViewModel.preferences.prefs.getString("local_data_myEvs", "")
            ?.takeIf { it.isNotEmpty() })?.let { EvDataConverter.decodeEvs(it) }
            ?: emptyList()

        // Load evs in HorizontalAdapter

        loadEvItems(listData, listEvs)
    }

    /**
     * Wraps each EV as a picker item labelled by its brand, or by its id when the brand is null.
     */
    private  fun loadEvItems(list: ArrayList<GenericDictionary>, listOfEvs: Iterable<Ev>) {
        for (ev in listOfEvs) {
            // An EV without an id throws here, which stops the rest of the list from loading.
            list.add(
                GenericDictionary(
                    ev.id!!,
                    (ev.brand ?: ev.id)!!,
                    ev.imageContent,
                    ev
                )
            )
        }
        // A fresh list is built on every call, so a reload from the launcher passes only the EVs
        // decoded now.
        binding!!.horizontalViewH.setItemsAndListener(
            list,
            object : OnSelectListener {
                override fun onSelect(dictionary: GenericDictionary?) {
                    // Hiding the max power row first means it shows only for an EV whose power is
                    // known.
                    binding!!.apply {
                        // Hide the EV max power info until a value is known

                        itemInfoMaxPowerLl.visibility = View.GONE
                        dictionary?.let { item ->
                            val ev = item.`object` as Ev
                            // Uses the fast charging power, then the internal charger power,
                            // skipping values that are null or 0.0; if both are missing, the power
                            // bar keeps its current top.
                            val evMaxPower = ev.evInfo?.maxFastChargingPower?.takeIf { it != 0.0 }
                                ?: ev.evInfo?.internalChargerPower?.takeIf { it != 0.0 }
                            // A 150.0 kW EV sets the top thumb to (100 * 150.0) / 400 = 37.5,
                            // truncated to 37, and both labels show 150.0.
                            evMaxPower?.let { evMax ->
                                seekbarPowerSb.maxThumbValue =
                                    ((100 * evMax) / defaultMaxPower).toInt()
                                maxPowerEvTv.setValue(evMax)
                                maxPowerTv.setValue(evMax)
                                itemInfoMaxPowerLl.visibility = View.VISIBLE
                            }
                            // Refill the connectors adapter to match the selected EV's compatible connectors
                            val plugs = ev.evInfo?.plugs?.let { it.toList() }
                            // Starts from the same trimmed connector list that
                            // setupConnectorFilter uses.
                            val availableConnectors = StationSource.createGenericDictionaries()
                            availableConnectors.removeLast()

                            // Filter connectors to show only those compatible with the selected EV
                            val filteredConnectorTypeList = ArrayList<GenericDictionary>().apply {
                                // Each EV plug adds the first connector whose plugTypes contain
                                // it. Two plugs of the same connector add it once, and an EV
                                // without plugs leaves the connector list empty.
                                plugs?.forEach { plug ->
                                    val connector = availableConnectors.find {
                                        (it.`object` as Connector).ids.contains(plug.plugType)
                                    }
                                    // Verifies if selected connector is on the available plugs
                                    if (connector != null && !contains(connector)) {
                                        add(connector) // Add if a valid connector is found
                                    }
                                }
                            }


                            // Update the adapter with the filtered connector list
                            horizontalItemsConnectorType.setSelectedIds(filteredConnectorTypeList, filterMap.connectorType)
                            // The picker is refilled with only the matching connectors while the
                            // saved connector selection is passed through again.
                            horizontalItemsConnectorType.setOnSelectListener(selectListener)
                            // Recolours the power track, since the top thumb may have just moved.
                            updateTrackColor(this@ChargerFilterFragment)
                        }
                    }
                }

                // Deselecting an EV leaves the power bar and connector list as they are.
                override fun onDeselect() {
                }
            })
    }


    /**
     * Cache behind findCachedViewById; it stores only views that were found and is cleared in
     * onDestroyView.
     */
    val viewCache = mutableMapOf<Int, View?>()

    /**
     * Registered during field initialisation, while the fragment is still being created, as the
     * Activity Result API requires.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Reload the EVs when the called screen reports a change
            if (result.resultCode == Activity.RESULT_OK && binding != null) {
                loadEvs()
            }
        }

    /**
     * Returns a cached view, or looks the id up in the fragment's current view; with no view or no
     * match it returns null and caches nothing.
     */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Resolves the drawable against a theme built from the SelectedConnector style, so the same
     * icon draws with that style's theme attributes.
     */
    fun setSelectedIcon(resId: Int, imageView: ImageView) {
        val selectedConnector = ContextThemeWrapper(context, R.style.SelectedConnector)
        imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                resId,
                selectedConnector.theme
            )
        )
    }

    /**
     * Same as setSelectedIcon but resolved under the DefaultConnector style.
     */
    fun setDefaultIcon(resId: Int, imageView: ImageView) {
        val selectedConnector = ContextThemeWrapper(context, R.style.DefaultConnector)
        imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                requireContext().resources,
                resId,
                selectedConnector.theme
            )
        )
    }

    /**
     * Flips the receiver between VISIBLE and GONE, where anything not VISIBLE counts as hidden,
     * and rotates the given arrow view to match.
     */
    fun View.toggleArrow(view: View) {
        // Animate arrow rotation

        val animator = if (visibility == View.VISIBLE) {
            // Collapse
            visibility = View.GONE

            // Collapsing turns the arrow from 180 back to 0 degrees about its centre.
            RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            // Expand
            visibility = View.VISIBLE

            // Expanding turns the arrow from 0 to 180 degrees about its centre.
            RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }

        animator.duration = 300
        animator.interpolator = LinearInterpolator()
        // fillAfter keeps the arrow at its end angle once the 300 ms linear turn ends.
        animator.fillAfter = true
        view.startAnimation(animator)  // Apply rotation on the arrow icon
    }

    /**
     * Helpers that need a fragment instance passed in.
     */
    companion object {

        /**
         * Keeps the chargers that have at least one plug with status "10".
         */
        fun filterChargers(items: List<Charger>): List<Charger> {
            // A charger whose plug list is null is dropped, because the null case falls back to
            // false.
            return items.filter { charger ->
                charger.plugs?.any { plug -> plug.status == "10" } ?: false
            }
        }

        /**
         * Power track is gray only when its thumbs sit at 0 and 100; it does nothing when the
         * fragment has no context.
         */
        fun updateTrackColor(fragment: ChargerFilterFragment) {

            fragment.context?.let {
                // Reads the bar through the view cache, so the fragment's view must exist; a
                // missing view fails the cast.
                if ((fragment.findCachedViewById(R.id.seekbarPowerSb) as RangeSeekBar).minThumbValue == 0 &&
                    (fragment.findCachedViewById(R.id.seekbarPowerSb) as RangeSeekBar).maxThumbValue == 100) {
                    fragment.binding!!.seekbarPowerSb.setTrackSelectedColor(
                        ContextCompat.getColor(
                            it,
                            R.color.gray
                        )
                    )
                } else {
                    fragment.binding!!.seekbarPowerSb.setTrackSelectedColor(
                        ContextCompat.getColor(
                            it,
                            R.color.principalColor
                        )
                    )
                }
            }
        }
    }
}

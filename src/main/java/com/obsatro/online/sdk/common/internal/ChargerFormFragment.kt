/*
 * Shows a form for adding or editing one charger, filled from a Charger passed in the fragment
 * arguments, and writes the form back into that same object on save. Location comes from the
 * charger's geometry, the device's current location or a picked point; each point is
 * reverse-geocoded into an address and shown as a static map preview. Photos come from the camera
 * through a permission check and are appended to a PhotoListAdapter. Parking and vehicle choices
 * are built from fixed lists and matched to the charger's stored ids. The shared
 * MyChargersViewModel receives the saved charger.
 */
package com.obsatro.online.sdk.common.internal

import android.content.pm.PackageManager
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tallerio.api.model.Address
import com.tallerio.api.model.Charger
import com.tallerio.api.model.LatLng
import com.tallerio.api.model.VehicleType
import com.tallerio.gocharge.R
import com.tallerio.gocharge.databinding.FragmentAddNewChargerBinding
import com.tallerio.mychargers.MyChargersViewModel
import com.tallerio.objects.GenericDictionary
import com.tallerio.objects.Parking
import com.tallerio.objects.Vehicle
import com.tallerio.room.itemaddress.ItemAddress
import com.obsatro.online.sdk.staticimage.StaticImage

import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChargerFormFragment : BaseFragment() {
    private lateinit var adapterPhotos: PhotoListAdapter
    /**
     * Internal so other code in the module can read or set it; nothing in this class reads it.
     */
    internal var cachedState: CachedState? = null
    private var origin: String? = null

    private var chargerId: String? = null
    internal var charger: Charger? = null

    private var _binding: FragmentAddNewChargerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; touching it outside that window throws,
     * because _binding is null there.
     */
    internal val binding get() = _binding!!

    /**
     * Handles the camera's result by appending one local photo item to the adapter and revealing
     * the image list.
     */
    private var cameraLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) { result ->

        result.data?.let { data ->
            adapterPhotos.let {
                var uri: Uri? = null
                // data.data is applied after the first clip item, so when both are present
                // data.data wins; with neither, the item carries a null uri.
                data.clipData?.getItemAt(0)?.let { uri = it.uri}
                data.data?.let { uri = it}
                val item =
                    Item(
                        uri = uri,
                        isLocal = true
                    )
                it.addData(item)
                binding.imagesTv.visibility = View.VISIBLE
                // Scrolls to the new last item, e.g. index 3 after the fourth photo is added.
                binding.recyclerViewImagesRv.scrollToPosition(it.itemCount - 1)
            }
        }
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share the same instance and
     * its charger operations.
     */
    val viewModel: MyChargersViewModel by activityViewModels()

    /**
     * A grant leads straight to the current-location lookup; a denial leaves the form without a
     * location.
     */
    private val locationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) {
            requestCurrentLocation()
        }
    }

    private val locationPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult() ) {
    }

    /**
     * Only a grant launches the camera; a denial does nothing further.
     */
    private val cameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission() ) { granted ->
        if (granted) {
            launchCamera()
        }
    }

    /**
     * Stores only the nested address on the charger, not the coordinates, which showMapPreview has
     * already set as geometry.
     */
    private fun onAddressSelected(address: ItemAddress?) {
        charger?.address = address?.address
        binding.addressTv.setText(charger?.address.toString())
    }

    /**
     * Copies only the fields that are non-null, so a null value leaves the view's current content
     * untouched.
     */
    private fun fillFormFromCharger() {
        charger?.serialNumber?.let { binding.serialNumberEt.setText(it) }
        charger?.name?.let { binding.groupNameEt.setText(it) }
        charger?.allowBooking?.let { binding.switchAllowBookingSw.isChecked = it }
        charger?.additionalInfo?.let { binding.adInfMEt.setText(it) }
    }

    /**
     * The stored address text is shown at once; the geometry then drives a fresh reverse geocode,
     * which may replace that text once it returns.
     */
    private fun updateAddressFromCharger() {
        charger?.address?.let { binding.addressTv.setText(it.toString()) }

        charger?.geometry?.let { geometry ->
            val evLatLng = EvDataConverter.geometryToEvLatLng(geometry)
            if (evLatLng != null) {
                reverseGeocode(evLatLng)
            } else {
                // Geometry could not be converted -> fallback to current location
                requestCurrentLocation()
            }
        } ?: run {
            // No geometry -> use current location
            requestCurrentLocation()
        }
    }

    /**
     * Called for a point chosen by the base class; a new LatLng with the same coordinates is
     * passed on.
     */
    override fun onLocationSelected(location: LatLng) {
        super.onLocationSelected(location)
        // Reverse geocode and fill fields
        reverseGeocode(LatLng(location.latitude, location.longitude))
    }
    /**
     * createCameraIntent receives the permission launcher; the camera starts only when it returns
     * a non-null intent.
     */
    private fun launchCamera() {
        createCameraIntent(
            explicitCameraPermissionLauncher = cameraPermissionLauncher
        )?.let {
            cameraLauncher.launch(it)
        }
    }
    /**
     * The map preview and geometry are updated synchronously, before any geocoding; the address
     * text follows later from the coroutine.
     */
    private fun reverseGeocode(latLng: LatLng) {
        val context = context ?: return
        try {
            // Show map preview and set geometry
            showMapPreview(latLng)
             // Also fill text fields if geocoding succeeds
            val geocoder = Geocoder(context, Locale.getDefault())
            // Asks for at most one result. The lookup runs on a background thread and can throw
            // IOException, which is swallowed.
            lifecycleScope.launch {
            val results = try {
                withContext(Dispatchers.IO) {
                    // Requests at most one result for the coordinates.
                    geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                }
            } catch (e: IOException) { null }

            if (!results.isNullOrEmpty()) {
                val addr = results[0]
                // Only the first address line decides whether an address is built; locality, area,
                // country and postal code may each be null.
                val line1 = addr.getAddressLine(0).orEmpty()
                val city = addr.locality
                val state = addr.adminArea
                val country = addr.countryName
                 val postal = addr.postalCode
                if (line1.isNotEmpty()) {
                    // Fields are filled from templates, e.g. postal code 1000 and area X give
                    // "1000 X"; coordinates come from the input point, not the geocoder result.
                    val addressData = ItemAddress(
                        addr.locality ?: "",
                        "$postal ${state}",
                        "$city $country",
                        latLng.latitude,
                        latLng.longitude,
                        null,
                        Address(city, country, null, null, postal),
                    )
                    // Geocoding can outlast the view, so the form is touched only while the
                    // fragment is still added and its view exists.
                    if (isAdded && _binding != null) {
                        onAddressSelected(addressData)
                    }
                }
            }
            }
        } catch (e: IOException) {} // ignore plain address resolution errors
    }


    /**
     * Works in three steps: load a 400 by 200 PNG map at zoom 14 centred on the point, make the
     * preview open the location picker, then store the point as the charger's geometry.
     */
    private fun showMapPreview(latLng: LatLng) {
        val context = context
        if (context != null) {
            // Build the StaticImage URL
            val url = StaticImage.builder("YOUR_TOMTOM_API_KEY")
                .center(EvDataConverter.toSdkLatLng(latLng))
                .zoom(14)
                .mapSize(400, 200)
                .png()
                .build()
                .getURL(context)

            // Glide caches both source and transformed images on disk, then crops to the view and
            // rounds the corners by 24 pixels.
            Glide.with(context)
                .load(url)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                .centerCrop()
                .transform(RoundedCorners(24))
                .into(binding.imageLocationIv)
        }

        binding.imageLocationIv.setOnClickListener {
            onLocationPickerRequested()
        }
        // Runs even when the context is null, so the geometry is updated whether or not the image
        // loads.
        charger?.geometry = EvDataConverter.latLngToGeometry(latLng)
    }

    /**
     * Rebuilds the strip of small vehicle icons from scratch; a null list leaves it empty.
     */
    private fun showVehicleIcons(items: List<GenericDictionary>?) {
        // Clearing first keeps repeated calls from stacking duplicate icons.
        binding.contentSelectedVehiclesLl.removeAllViews()
        items?.forEach { item ->
            val icon = ImageView(requireContext()).apply {
                setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        (item.`object` as Vehicle).res2!!
                    )
                )
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // setMargins takes pixels, so each icon gets 8 pixels on its left and right.
                    setMargins(8, 0, 8, 0)
                }
            }
            binding.contentSelectedVehiclesLl.addView(icon)
        }
    }

    private fun checkCameraPermission() {
        // Below API level 30 the camera is launched without this fragment's own permission dialog.
        if (Build.VERSION.SDK_INT < 30) {
            launchCamera()
            return
        }
        if (!PermissionUtils.hasPermissions(context, "android.permission.CAMERA")) {
            // Shows a cancellable two-button message; only its activate button requests the camera
            // permission, whose grant then launches the camera.
            Analytics.showTwoButtonMessageCancelable(
                context,
                "permissions_need_permissionCamera",
                null,
                null,
                "permissions_activate",
                View.OnClickListener { cameraPermissionLauncher.launch("android.permission.CAMERA") },
                true
            )
        } else {
            launchCamera()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments use the keys var1 (charger id), var2 (serialized Charger) and var3 (origin); a
        // var2 value that is not a Charger makes this cast throw.
        arguments?.let { args ->
            chargerId = args.getString("var1")
            args.getSerializable("var2")?.let { charger = it as Charger }
            origin = args.getString("var3")
        }
        // A missing or empty id closes the screen through the back dispatcher, and any exception
        // from that is recorded to Crashlytics.
        if (chargerId.isNullOrEmpty()) {
            charger?.chargerId = chargerId
            if (chargerId.isNullOrEmpty()) {
                activity?.let { hostActivity ->
                    try {
                        hostActivity.onBackPressedDispatcher?.onBackPressed()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
            }
        } else {
            // With an id but no charger, an empty Charger is created so every later step has an
            // object to fill.
            if (charger == null) {
                charger = Charger()
            }
            charger!!.chargerId = chargerId
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAddNewChargerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without coordinates the current location is used: it is requested at once when coarse
        // location is granted, otherwise after the permission dialog grants it.
        if (charger?.geometry?.coordinates == null) {
            val hostActivity = activity
            val hasPermissions = if (hostActivity != null) {
                if (ContextCompat.checkSelfPermission(hostActivity, "android.permission.ACCESS_COARSE_LOCATION")
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    true
                } else {
                    locationPermissionLauncher.launch("android.permission.ACCESS_COARSE_LOCATION")
                    false
                }
            } else {
                false
            }
            if (hasPermissions) requestCurrentLocation()
        }
        binding.arrowBackBt.setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        val interceptor = binding.touchInterceptor
        // Each of these text fields gets the shared touch interceptor view.
        listOf(
            binding.groupNameEt,
            binding.serialNumberEt,
            binding.adInfMEt
        ).forEach { it.setInterceptorClick(interceptor) }
        binding.saveBt.setOnClickListener{onSaveClicked()}

        // Chargers with providerId "007" are always filled from the charger and hide the serial
        // field; others are filled only when they have an externalId. With no externalId and a
        // non-empty origin, the title is left as the layout set it.
        if (charger?.providerId != "007"){
            if (charger?.externalId.isNullOrEmpty()){
                if (origin.isNullOrEmpty())
                    binding.titleTv.setTranslatedText("myChargersAdd_title")
            }else{
                binding.titleTv.setTranslatedText("myChargersEdit_title")
                fillFormFromCharger()
            }
        }
        else{
            if (charger?.externalId.isNullOrEmpty()){
                if (origin.isNullOrEmpty())
                    binding.titleTv.setTranslatedText("addChargerEvio_title")
            }else{
                binding.titleTv.setTranslatedText("myChargersEdit_title")
            }
            fillFormFromCharger()
            binding.serialNumberEt.visibility = View.GONE
        }
        binding.headerParkingTypeLl.setOnClickListener{toggleArrow(binding.horizontalItemsParkingType,binding.arrowParkingIv)}

        // Each parking type becomes a dictionary item whose id matches the charger's parkingType;
        // name must be non-null or the assertion throws.
        val parkingItems = ArrayList<GenericDictionary>()
        val parkingTypes = ArrayList<Parking>()
        parkingTypes.add(Parking("Street", "parking_street", R.drawable.ic_parking_street,
            R.drawable.ic_parking_street_small))
        parkingTypes.add(Parking("PrivateGarage", "parking_privateGarage", R.drawable.ic_parking_private_garage,
            R.drawable.ic_parking_private_garage_small))
        parkingTypes.add(Parking("OutdoorGarage", "parking_outDoorGarage", R.drawable.ic_parking_outdoor_garage,
            R.drawable.ic_parking_outdoor_garage_small))
        parkingTypes.add(Parking("CoverParking", "parking_IndoorParking", R.drawable.ic_parking_indoor_parking,
            R.drawable.ic_parking_indoor_parking_small))
        parkingTypes.add(Parking("OutdoorParking", "parking_outDoorParking", R.drawable.ic_parking_outdoor_parking,
            R.drawable.ic_parking_outdoor_parking_small))
        for (parking in parkingTypes) {
            parkingItems.add(GenericDictionary(parking.id, parking.name!!, parking.res, parking))
        }

        // A stored parkingType that matches no item id yields null, so nothing is preselected and
        // the small icon stays unset.
        var dictionary: GenericDictionary? = charger?.parkingType?.let { parkingId ->
            parkingItems.find { item -> item.id == parkingId }
        }
        binding.horizontalItemsParkingType.setItems(parkingItems)
        if (dictionary != null) {
            binding.horizontalItemsParkingType.addSelectedItem(dictionary)
            binding.imgSelectedParkingIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    (dictionary.`object` as Parking).res2
                )
            )
        }
        // The icon shown is res2 of the chosen Parking; a null selection leaves the previous icon.
        binding.horizontalItemsParkingType.setOnSelectListener(object: OnItemClickListener {
            override fun onItemSelected(item: GenericDictionary?) {
                 item?.let {
                    binding.imgSelectedParkingIv.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            (it.`object` as Parking).res2
                        )
                    )
                }
            }
        })

        binding.headerVehiclesLl.setOnClickListener{toggleArrow(binding.horizontalItemsVehicles,binding.arrowVehiclesIv)}

        val vehicleItems = ArrayList<GenericDictionary>()
        val vehicleTypes = ArrayList<Vehicle>()
        vehicleTypes.add(Vehicle("Car", "vehicle_car", R.drawable.ic_vehicle_car,
            R.drawable.ic_vehicle_car_small))
        vehicleTypes.add(Vehicle("Truck", "vehicle_truck", R.drawable.ic_vehicle_truck,
            R.drawable.ic_vehicle_truck_small))
        vehicleTypes.add(Vehicle("Bicycle", "vehicle_bicycle", R.drawable.ic_vehicle_bicycle,
            R.drawable.ic_vehicle_bicycle_small))
        vehicleTypes.add(Vehicle("Motorcycle", "vehicle_motorcycle", R.drawable.ic_vehicle_motorbicycle,
            R.drawable.ic_vehicle_motorcycle_small))
        for (vehicle in vehicleTypes) {
            vehicleItems.add(GenericDictionary(vehicle.id, vehicle.name!!, vehicle.res, vehicle))
        }

        // Stored vehicle ids with no matching item are dropped, e.g. ids Car and Boat preselect
        // only Car.
        val selectedVehicles = charger?.vehicleTypes?.mapNotNull { item ->
            vehicleItems.find { it.id == item.vehicle }
        } ?: emptyList()
        binding.horizontalItemsVehicles.setItems(vehicleItems)
         if (selectedVehicles.isNotEmpty()) {
             selectedVehicles.forEach { binding.horizontalItemsVehicles.addSelectedItem(it) }
            showVehicleIcons(selectedVehicles)
        }
        // On each change the icon strip is redrawn from all currently selected vehicles, not just
        // the changed one.
        binding.horizontalItemsVehicles.setOnSelectListener (object: OnItemClickListener {
            override fun onItemSelected(item: GenericDictionary?) {
                binding.contentSelectedVehiclesLl.removeAllViews()
                showVehicleIcons(binding.horizontalItemsVehicles.getSelectedItems())
            }
        })

        // Empty and null names are removed, and the list label shows only if at least one name
        // remains.
        var images: MutableList<String?> = ArrayList()
        charger?.images?.let {
            images = it.filter { item -> !item.isNullOrEmpty() } as MutableList<String?>
            if (images.isNotEmpty()) binding.imagesTv.visibility = View.VISIBLE
        }
        // The image code is either a plain number or a text like "x_1..." whose digit after "_" is used
        val selectedIndex = charger?.imageCode?.let { code ->
                try{code.toInt()} catch (e:Exception){try {code.split("_")[1].get(0).toString().toInt()} catch (e: Exception){0 } }
            } ?: 0

        // Worked values for selectedIndex: "4" gives 4. "x_37" gives 3, because only the first
        // character after the first "_" is read. A null code, or one with no "_" or no digit
        // there, gives 0.
        // A name in the charger's photo folder becomes its whole address; the add item takes a photo.
        val photos = images.filterNotNull().map { if (it.contains("://")) it else (charger?.photoFolder ?: "") + it }
        // The callback runs the camera permission check, which ends in launchCamera and appends
        // through cameraLauncher.
        adapterPhotos = PhotoListAdapter(requireContext(),photos.toMutableList(),selectedIndex, EvCallback {
            checkCameraPermission()
        },charger?.photoFolder)

        binding.recyclerViewImagesRv.setAdapter(adapterPhotos)
        // Runs last, once the binding and photo adapter exist, because it writes to the address
        // field and map preview.
        updateAddressFromCharger()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Request code 1 repeats the camera check; other codes are ignored.
        when (requestCode) {
            1 -> checkCameraPermission()
        }
    }

    /**
     * Collapsing turns the arrow from 180 to 0 degrees about its centre and expanding turns it
     * from 0 to 180, over 300 ms.
     */
    private fun toggleArrow(view: View, arrow: View) {
        var rotate: RotateAnimation
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            rotate = RotateAnimation(
                180f,
                0f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        } else {
            view.visibility = View.VISIBLE
            rotate = RotateAnimation(
                0f,
                180f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        }
        rotate.duration = 300
        rotate.interpolator = LinearInterpolator()
        // Keeps the arrow at its end angle after the animation; without this it would snap back.
        rotate.fillAfter = true
        arrow.startAnimation(rotate)
    }

    private fun onSaveClicked() {
        // Focus moves to the button first, so a text field being edited loses focus before its
        // value is read.
        binding.saveBt.requestFocus()
        // The form's fields go into the charger; one without an id is created (createCharger),
        // else saved (postCharger). Chargers with providerId "007" keep their name.
        val charger = charger ?: return
        if (charger.providerId != "007") charger.name = binding.groupNameEt.getValue()
        charger.serialNumber = binding.serialNumberEt.getValue()
        charger.additionalInfo = binding.adInfMEt.getValue()
        charger.allowBooking = binding.switchAllowBookingSw.isChecked
        // No parking selection stores a null parkingType.
        charger.parkingType = binding.horizontalItemsParkingType.getSelectedItem()?.id
        charger.vehicleTypes = binding.horizontalItemsVehicles.getSelectedItems().map { VehicleType(it.id) }
        // Stored as a plain number string, e.g. "2", so the toInt branch reads it back when the
        // form opens again.
        charger.imageCode = adapterPhotos.selectedIndex.toString()
        // A charger whose id is null goes to addCharger; any other goes to editCharger.
        if (charger.id == null) viewModel.addCharger(charger) else viewModel.editCharger(charger)
        // Runs in the fragment's lifecycle scope, so the coroutine is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch { UpdateChargerCoroutine(this@ChargerFormFragment).run() }
    }

}

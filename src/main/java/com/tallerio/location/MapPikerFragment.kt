/*
 * Lets the user pick a point on a map and returns it to the parent fragment. Arguments supply a
 * starting LatLng and a marker kind, the view binding is built by hand, and the lifecycle is
 * forwarded to the map view. When the map is ready, the camera goes to the starting location or to
 * a stored default. Tapping OK sends the map centre back as a fragment result and pops the back
 * stack.
 */
package com.tallerio.location

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.tallerio.api.model.LatLng
import com.tallerio.components.MyButton
import com.tallerio.gocharge.R
import com.obsatro.online.sdk.common.internal.PhoneNumberOrMapPickerBinding
import com.obsatro.online.sdk.common.internal.PreferenceUtils
import com.obsatro.online.sdk.common.internal.MapPikerHiltFragment
import com.obsatro.online.sdk.map.CameraPosition
import com.obsatro.online.sdk.map.MapView
import com.obsatro.online.sdk.map.TomtomMap

class MapPikerFragment : MapPikerHiltFragment() {

    private var binding: PhoneNumberOrMapPickerBinding? = null
    /**
     * Stays null until a map-ready callback stores the map. While it is null, moveCamera and the
     * OK button do nothing.
     */
    var map: TomtomMap? = null
    private var initialLocation: LatLng? = null

    private var markerType: String? = null
    private var title: String? = null

    /**
     * Registered as a field so that it exists before the fragment starts. The callback runs for
     * either permission answer and passes a start location that may be null, which lets moveCamera
     * fall back to the default.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            (binding!!.b as MapView).addOnMapReadyCallback { tomtomMap ->
                map = tomtomMap
                map?.let { moveCamera(initialLocation) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "var1", LatLng::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("var1") as? LatLng
            })?.let { latLng ->
                initialLocation = latLng
            }
        }
        arguments?.let { bundle ->
            bundle.getString("var2")?.let {
                markerType = it
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_map_piker, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.arrowBackBt
        val arrowBackButton: ImageView? = ViewBindings.findChildViewById(view, R.id.arrowBackBt)
        if (arrowBackButton != null) {
            // missingId moves forward before each lookup, so the exception names the first view
            // that is absent, for example guideline4 when only the guideline is missing.
            missingId = R.id.guideline4
            val guideline: Guideline? = ViewBindings.findChildViewById(view, R.id.guideline4)
            if (guideline != null) {
                missingId = R.id.mapView
                val mapView: MapView? = ViewBindings.findChildViewById(view, R.id.mapView)
                if (mapView != null) {
                    missingId = R.id.markPikerIv
                    val markerImage: ImageView? = ViewBindings.findChildViewById(view, R.id.markPikerIv)
                    if (markerImage != null) {
                        missingId = R.id.okBt
                        val okButton: MyButton? = ViewBindings.findChildViewById(view, R.id.okBt)
                        if (okButton != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws.
                            val root = view as ConstraintLayout
                            binding = PhoneNumberOrMapPickerBinding(root, arrowBackButton, guideline, mapView, markerImage, okButton, 8)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // The map view is destroyed while the binding still exists. The binding is cleared only
        // after super.
        binding?.let { (it.b as MapView).onDestroy() }
        super.onDestroyView()
        binding = null
    }

    /**
     * Each lifecycle forward runs before super and dereferences the binding, so it relies on the
     * view existing between onCreateView and onDestroyView.
     */
    override fun onPause() {
        (binding!!.b as MapView).onPause()
        super.onPause()
    }

    override fun onResume() {
        (binding!!.b as MapView).onResume()
        super.onResume()
    }

    override fun onStart() {
        (binding!!.b as MapView).onStart()
        super.onStart()
    }

    override fun onStop() {
        (binding!!.b as MapView).onStop()
        super.onStop()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The user's position is asked for; once answered, the camera goes to the starting location.
        resultLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)

        (binding!!.e as ImageView).setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // "HOME" picks the home icon and "WORK" the work icon. Any other value, including a
        // missing var2, picks the other icon.
        val markerImageResource = when (markerType) {
            "HOME" -> R.drawable.ic_marker_type_home
            "WORK" -> R.drawable.ic_marker_type_work
            else -> R.drawable.ic_marker_type_other
        }
        (binding!!.f as ImageView).setImageResource(markerImageResource)

        (binding!!.b as MapView).addOnMapReadyCallback { tomtomMap ->
            tomtomMap?.let { mapRead ->
                map = mapRead
                // Unlike the permission callback, this moves the camera only when a start location
                // was passed in.
                initialLocation?.let { moveCamera(it) }
            }
        }

        (binding!!.g as MyButton).setOnClickListener {
            // The centre, for example 48.1, 11.5, is sent as a LatLng under bundle key "var1" and
            // request key "var1".
            map?.let {
                val center = it.centerOfMap
                val result = Bundle()
                result.putSerializable("var1", LatLng(center.latitude, center.longitude))
                parentFragmentManager.setFragmentResult("var1", result)
                parentFragmentManager.popBackStack()
            }
        }
    }
    /**
     * Places the camera on the point at zoom 11, pitch 35 and bearing 0, converting the app LatLng
     * to the SDK LatLng. Without a map, the position is built but not applied.
     */
    fun moveCamera(location: LatLng?) {
        // A null location is replaced through PreferenceUtils.positionOrDefault, so the camera always gets a focus position.
        val latLng = location ?: PreferenceUtils.positionOrDefault(y())
        val cameraPosition =
            CameraPosition.builder()
                .focusPosition(com.obsatro.online.sdk.common.location.LatLng(latLng.latitude, latLng.longitude))
                .zoom(11.0)
                .pitch(35.0)
                .bearing(0.0)
                .build()
        map?.uiSettings?.setCameraPosition(cameraPosition)
    }

    /**
     * Also moves the camera to the item, or to the default position when the item is null.
     */
    override fun z(item: LatLng?) {
        super.z(item)
        moveCamera(item)
    }
    companion object {
        const val DEFAULT_CODE = 0
    }

}

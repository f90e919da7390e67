package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.tallerio.api.model.LatLng
import com.tallerio.location.MapPikerFragment

/**
 * The base of the app's screens: a plain fragment that the screens extend.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Shows a message at the bottom of the screen.
     */
    fun showSnack(message: String) {
        view?.let { Snackbar.make(it, message, Snackbar.LENGTH_LONG).show() }
    }

    /**
     * Told of a place for this screen: the device's last known position (requestCurrentLocation).
     */
    open fun onLocationSelected(location: LatLng) {}

    /**
     * Asks to pick the place on a map: the map picker (MapPikerFragment) opens over this screen, and
     * the position it answers on "var1" goes to onLocationSelected.
     */
    open fun onLocationPickerRequested() {
        val container = (view?.parent as? ViewGroup)?.id ?: return
        parentFragmentManager.setFragmentResultListener("var1", viewLifecycleOwner) { _, result ->
            @Suppress("DEPRECATION")
            (result.getSerializable("var1") as? LatLng)?.let { onLocationSelected(it) }
        }
        parentFragmentManager.beginTransaction().add(container, MapPikerFragment()).addToBackStack(null).commit()
    }

    /**
     * The device's last known position goes to onLocationSelected, while location permission is
     * granted.
     */
    fun requestCurrentLocation() {
        val context = context ?: return
        if (!PermissionUtils.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)) return
        LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener { location ->
            if (location != null) onLocationSelected(LatLng(location.latitude, location.longitude))
        }
    }

    /**
     * The camera's intent once camera permission is granted; until then the launcher asks for it.
     */
    fun createCameraIntent(explicitCameraPermissionLauncher: ActivityResultLauncher<String>): Intent? {
        if (PermissionUtils.hasPermissions(context, Manifest.permission.CAMERA)) return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        explicitCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        return null
    }
}

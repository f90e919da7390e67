package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationServices
import com.tallerio.api.model.LatLng

/**
 * Base of the map screen: a fragment told of the user's position. While location permission is
 * granted, the device's last known position goes to z each time the fragment starts.
 */
abstract class MapBaseFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        requestCurrentLocation()
    }

    fun requestCurrentLocation() {
        val context = context ?: return
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
        if (!granted) return
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnSuccessListener { location ->
                if (location != null) z(LatLng(location.latitude, location.longitude))
            }
    }

    /**
     * The user's position.
     */
    open fun z(location: LatLng) {}
}

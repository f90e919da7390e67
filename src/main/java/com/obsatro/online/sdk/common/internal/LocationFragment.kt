/*
 * Fragment that reads the device's last known location once and stores it as JSON in app
 * preferences. onCreate must run first, because it sets up the fused location client and the
 * preference wrapper that requestLocationUpdates and getMyPreference rely on. A success callback
 * hands non-null fixes to saveLastLocation, which subclasses may override. A private map is
 * emptied each time the view is destroyed.
 */
package com.obsatro.online.sdk.common.internal

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.tallerio.api.model.LatLng
import kotlinx.serialization.encodeToString

open class LocationFragment : Fragment() {
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private val cache = mutableMapOf<Any, Any>()
    private lateinit var myPreference: MyPreference

    companion object {
        private const val DEFAULT_VALUE = 0
    }
    // Initialize the fusedLocationClient in onCreate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        myPreference = MyPreference(requireContext())
    }


    fun requestLocationUpdates() {
        // Either fine or coarse permission is enough. With neither, the method returns without
        // asking for permission and saves nothing.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Neither location permission is granted
            return
        }
        // getLastLocation can deliver null when no fix is known, so only non-null results are
        // converted and saved.
        fusedLocationClient.getLastLocation()
            .addOnSuccessListener { location ->
                if (location != null) {
                    val currentLatLng = LatLng(location.latitude, location.longitude)
                    saveLastLocation(currentLatLng)
                }
            }
    }

    open fun saveLastLocation(currentLatLng: LatLng) {
        val json = FormatUtils.json
        val value = json.encodeToString(currentLatLng)

        // apply writes asynchronously, and each call replaces the previous value stored under this
        // key.
        getMyPreference().prefs.edit().putString("local_data_lastLocation", value).apply()
    }



    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    open fun clearCache() {
        cache.clear()
    }

    fun getMyPreference(): MyPreference {
        return myPreference
    }
}

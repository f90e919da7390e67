/*
 * Keeps a list of location update listeners and passes each platform location fix to all of them
 * in the order they were added, while subclasses supply the last known location and the activate
 * and deactivate steps. Every add or remove swaps in a fresh copy of the list, so a pass in
 * onLocationChanged walks the list as it stood when the pass began.
 */
package com.obsatro.online.sdk.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.internal.LocationSource
import com.obsatro.online.sdk.common.internal.LocationUpdateListener
import com.obsatro.online.sdk.common.internal.Logger4

@Keep
abstract class AbstractLocationSource : LocationListener, LocationSource {

    private var listeners = emptyList<LocationUpdateListener>()

    abstract override fun getLastKnownLocation(): Location?

    override fun addLocationUpdateListener(locationUpdateListener: LocationUpdateListener?) {
        Logger4.d("addLocationUpdateListener: $locationUpdateListener")
        // A null listener is ignored, and the same listener may be added twice, in which case it
        // is called twice for each fix.
        locationUpdateListener?.let {
            listeners = listeners.toMutableList().apply {
                add(locationUpdateListener)
            }
        }
    }

    fun getAllLocationUpdateListeners(): List<LocationUpdateListener> {
        Logger4.d("getAllLocationUpdateListeners")
        return listeners
    }

    override fun onLocationChanged(location: Location) {
        for (listener in listeners) {
            Logger4.d(
                "onLocationChanged: (%f,%f) +- %f" +
                        "  alt= %f  :: $listener",
                location.latitude,
                location.longitude,
                location.accuracy,
                location.altitude
            )
            listener.onLocationChanged(location)
        }
    }

    fun removeAllLocationUpdateListeners() {
        Logger4.d("removeAllLocationUpdateListeners")
        listeners = emptyList()
    }

    override fun removeLocationUpdateListener(locationUpdateListener: LocationUpdateListener) {
        Logger4.d("removeLocationUpdateListener: $locationUpdateListener")
        listeners = listeners.toMutableList().apply {
            // Only the first equal entry is removed, so a listener that was added twice stays
            // registered once.
            remove(locationUpdateListener)
        }
    }

    abstract override fun activate()

    abstract override fun deactivate()

    override fun onProviderDisabled(provider: String) {}

    override fun onProviderEnabled(provider: String) {}

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
}

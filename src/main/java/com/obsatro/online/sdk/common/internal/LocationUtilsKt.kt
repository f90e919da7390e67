package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.location.Geocoder
import android.os.Handler
import android.os.Looper
import com.tallerio.api.model.Address
import com.tallerio.api.model.LatLng
import com.mapbox.api.directions.v5.MapboxDirections
import com.mapbox.api.directions.v5.models.DirectionsResponse
import com.mapbox.geojson.Point
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.math.roundToInt
import java.util.Locale

object LocationUtilsKt {
    @JvmStatic
    fun reverseGeocode(applicationContext: Context?, location: LatLng): Address? {
        return applicationContext?.let {
            val geocoder = Geocoder(it, Locale.getDefault())
            // Geocoder errors, such as IOException with no network or out-of-range coordinates,
            // become null instead of propagating.
            val addresses = try {
                geocoder.getFromLocation(location.latitude, location.longitude, 1)
            } catch (ex: Exception) {
                null
            }
            if (addresses.isNullOrEmpty()) {
                null
            } else {
                // Any of these fields may be null on the platform Address.
                Address(addresses[0].locality,
                        addresses[0].countryName,
                        addresses[0].featureName,
                        addresses[0].thoroughfare,
                        addresses[0].postalCode)
            }
        }
    }

    /**
     * Requests driving directions from the start location to the destination and reports the result to the callback.
     */
    @JvmStatic
    fun requestDirections(
            context: Context?,
            start: LatLng?,
            destination: LatLng?,
            callback: DirectionsCallback?
    ) {
        // With a null context, start or destination, nothing is sent and the callback is never
        // called.
        context?.let {
            if (null != start && null != destination) {
                // The Directions service's address and access token are settings (system
                // properties); without them, the Mapbox service and the placeholder token.
                val accessToken = System.getProperty("gocharge.directions.token") ?: "YOUR_MAPBOX_ACCESS_TOKEN"
                val baseUrl = System.getProperty("gocharge.directions.url") ?: "https://api.mapbox.com"

                // Point takes longitude first, so the LatLng order is swapped.
                val origin = Point.fromLngLat(start.longitude, start.latitude)
                val target = Point.fromLngLat(destination.longitude, destination.latitude)

                // The builder checks the origin, the destination and the access token, and throws
                // a ServicesException when one is missing or invalid.
                val client = MapboxDirections.builder()
                    .user("mapbox").profile("driving")
                    .origin(origin).destination(target)
                    .baseUrl(baseUrl).accessToken(accessToken)
                    .geometries("polyline6").overview("full")
                    .build()
                client.enqueueCall(object : Callback<DirectionsResponse> {
                    override fun onResponse(call: Call<DirectionsResponse>, response: Response<DirectionsResponse>) {
                        // The first route's time and distance, e.g. "12 min - 3.4 km"; nothing
                        // is reported without a route.
                        val route = response.body()?.routes()?.firstOrNull() ?: return
                        val minutes = ((route.duration() ?: 0.0) / 60).roundToInt()
                        val km = (route.distance() ?: 0.0) / 1000
                        // Retrofit answers on the main thread on a device; posted there on other hosts.
                        Handler(Looper.getMainLooper()).post {
                            callback?.onResult(String.format(Locale.US, "%d min - %.1f km", minutes, km), km)
                        }
                    }

                    override fun onFailure(call: Call<DirectionsResponse>, t: Throwable) {}
                })
            }
        }
    }

    /**
     * Compares against country names in the device's default locale, so a name in another language
     * gives null.
     */
    @JvmStatic
    fun countryCodeOf(countryName: String?): String? {
        // Returns the first matching two-letter ISO 3166 code.
        return Locale.getISOCountries()
                .firstOrNull { Locale("", it).displayCountry == countryName }
    }

    interface DirectionsCallback {
        fun onResult(responseJson: String?, totalDistance: Double?)
    }
}

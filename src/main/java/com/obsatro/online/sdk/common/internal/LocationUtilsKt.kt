package com.obsatro.online.sdk.common.internal

import android.content.Context
import android.location.Geocoder
import com.tallerio.api.model.Address
import com.tallerio.api.model.LatLng
import com.mapbox.geojson.Point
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
                val annotations: List<Any> = ArrayList()
                val coordinates: MutableList<Point> = ArrayList()
                val radiuses: List<Any> = ArrayList()
                val bearings: List<Any> = ArrayList()
                val approaches: List<Any> = ArrayList()
                val waypointIndices: List<Int> = ArrayList()
                val exclude: List<Any> = ArrayList()
                val waypointTargets: List<Any> = ArrayList()
                val accessToken = "YOUR_MAPBOX_ACCESS_TOKEN"
                val baseUrl = "https://api.mapbox.com"

                // Point takes longitude first, so the LatLng order is swapped.
                val origin = Point.fromLngLat(start.longitude, start.latitude)
                val target = Point.fromLngLat(destination.longitude, destination.latitude)
                if (origin != null) {
                    // The origin must be index 0 and the target last; the waypoint index checks
                    // below rely on this order.
                    coordinates.add(0, origin)
                }
                if (target != null) {
                    coordinates.add(target)
                }

                // Validate origin and destination inputted
                if (coordinates.size < 2) {
                    throw RequestValidationException("An origin and destination are required before making the directions API request.")
                }

                // Validate waypoint indices if the user decided to set any waypoints
                if (waypointIndices.isNotEmpty()) {
                    if (waypointIndices.size < 2) {
                        throw RequestValidationException("Waypoints must be a list of at least two indexes " + "separated by ';'")
                    }
                    // With two coordinates, the list must start at 0 and end at 1.
                    if (waypointIndices[0] != 0 || waypointIndices[waypointIndices.size - 1] != coordinates.size - 1) {
                        throw RequestValidationException("Waypoints must contain indices of the " +
                                "first and last coordinates")
                    }
                    // Only inner entries are range-checked here; the ends were checked above.
                    for (i in 1 until waypointIndices.size - 1) {
                        if (waypointIndices[i] < 0 || waypointIndices[i] >= coordinates.size) {
                            throw RequestValidationException("Waypoints index too large (no corresponding " +
                                    "coordinate)")
                        }
                    }
                }

                val excludeParam = if (exclude.isEmpty()) {
                    null
                } else if (exclude.isEmpty()) {
                    null
                } else {
                    exclude.let { SdkUtilities.joinList(";", it, false) }
                }

                // Validate number of waypoint targets matches the number of coordinates
                val waypointTargetsParam = if (waypointTargets.isNotEmpty()) {
                    // One target is needed per coordinate; origin plus destination means two.
                    if (waypointTargets.size != coordinates.size) {
                        throw RequestValidationException("Number of waypoint targets must match  the number of waypoints provided.")
                    }
                    SdkUtilities.formatNullablePoints(waypointTargets)
                } else {
                    null
                }

                val approachesParam = if (approaches.isNotEmpty()) {
                    if (approaches.size != coordinates.size) {
                        throw RequestValidationException("Number of approach elements must match number of coordinates "
                                + "provided.")
                    }
                    // A null result means some value was not curb or unrestricted.
                    SdkUtilities.joinUnrestricted(approaches)
                            ?: throw RequestValidationException("All approaches values must be one of curb, unrestricted")
                } else {
                    null
                }

                val annotationsParam = SdkUtilities.formatAnnotations(annotations)
                val radiusesParam = SdkUtilities.joinList(",", radiuses, false)
                val bearingsParam = SdkUtilities.formatBearings(bearings)
                val waypointIndicesParam = SdkUtilities.joinList(";", waypointIndices, true)

                val client = DirectionsRequest("mapbox", "driving", coordinates, baseUrl, accessToken,
                        "polyline6", "full", bearingsParam, annotationsParam, radiusesParam, approachesParam,
                        waypointIndicesParam, excludeParam, waypointTargetsParam)
                // The token is checked after the request is built, but before any call is created
                // or sent.
                if (AccessTokenChecks.isInvalid(accessToken)) {
                    throw RequestValidationException("Using Mapbox Services requires setting a valid access token.")
                }

                val responseCallback = DirectionsResponseCallback(callback, it)
                // An existing call on the request is reused; a new one is made only if none is
                // set.
                if (client.call == null) {
                    // The URL is measured on the built request; 8192 characters or more switches
                    // to the long-URL call.
                    val call = client.createCall()
                    // Requests with very long URLs use the alternative call
                    client.call = if (call.request().url.value.length >= 8192) client.createLongUrlCall() else call
                }
                client.call!!.enqueue(RequestCallback(client, responseCallback))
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

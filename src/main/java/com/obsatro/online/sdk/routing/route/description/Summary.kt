package com.obsatro.online.sdk.routing.route.description

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.LatLng
import java.io.Serializable

/**
 * Aggregation of elements of the best route in the response.
 * @property[lengthInMeters] The total distance covered by the route in meters.
 * @property[travelTimeInSeconds] The total travel time in seconds.
 * @property[trafficDelayInSeconds] Expected delay when compared to travel time with no traffic.
 * @property[noTrafficTravelTimeInSeconds] Travel time without traffic in seconds.
 * @property[historicTrafficTravelTimeInSeconds] Travel time with usage of historic traffic.
 * @property[liveTrafficIncidentsTravelTimeInSeconds] Travel time with usage of current traffic.
 * @property[fuelConsumptionInLiters] Estimated amount of needed fuel in liters.
 * @property[batteryConsumptionInkWh] Estimated amount of used battery power in kWh.
 * @property[deviationDistance] Deviation distance.
 * @property[deviationTime] Deviation time.
 * @property[departureTime] Time of departure.
 * @property[arrivalTime] Time of arrival.
 * @property[deviationPoint] Coordinates when current route deviated from previous.
 */
@Keep
public data class Summary(

    val lengthInMeters: Int,
    val travelTimeInSeconds: Int,
    val trafficDelayInSeconds: Int,
    val noTrafficTravelTimeInSeconds: Int,
    val historicTrafficTravelTimeInSeconds: Int,
    val liveTrafficIncidentsTravelTimeInSeconds: Int,
    val fuelConsumptionInLiters: Float,
    val batteryConsumptionInkWh: Float,
    val deviationDistance: Int,
    val deviationTime: Int,
    val departureTime: String?,
    val deviationPoint: LatLng?,
    val arrivalTime: String?
) : Serializable

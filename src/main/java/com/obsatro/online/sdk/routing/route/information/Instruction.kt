package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep

import com.obsatro.online.sdk.common.location.LatLng

import java.io.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class and its members, which Java
 * serialization relies on because class and field names are part of the serialized form. Both
 * route offset and travel time are counted from the start of the route, not from the previous
 * instruction. The distance between two instructions is therefore their difference: offsets of
 * 1200 and 1500 put them 300 meters apart. Only the listed nullable fields may be absent. The
 * angle, exit number and road number list are never null.
 */
@Keep
/**
 * Object with instruction information about the path
 *
 * @param routeOffsetInMeters Distance in meters from the start of route to the point where instruction starts.
 * @param travelTimeInSeconds Time in seconds from the start of route to the point where instruction starts.
 * @param point Object with longitude and latitude of instruction
 * @param instructionType Code that define the main instruction type.
 * @param street Associated street information.
 * @param roadNumbers Associated road numbers information.
 * @param exitNumber Associated exit number information.
 * @param countryCode Associated contry code information, represented as ISO3166-1 Alpha-2 or Alpha-3 Code.
 * @param signpostText Signpost name at given location.
 * @param junctionType Code that define the juntion type.
 * @param turnAngleInDecimalDegrees Angle of turn express in degrees.
 * @param roundaboutExitNumber Associated roundd about exit number information.
 * @param isPossibleToCombineWithNext Indicates whether instruction can be combined with next instruction.
 * @param drivingSide Side of traffic.
 * @param maneuver Code that define the maneuver caused by instruction.
 * @param message Gurance message delivered in instruction point location.
 * @param combinedMessage Combined (with next instructions) gurance message delivered in instruction point location.
 */
data class Instruction(
    /**
     * Distance in meters from the start of route to the point where instruction starts.
     */
    val routeOffsetInMeters: Int,
    /**
     * Time in seconds from the start of route to the point where instruction starts.
     */
    val travelTimeInSeconds: Int,
    /**
     * Object with longitude and latitude of instruction.
     */
    val point: LatLng?,
    /**
     * Code that define the main instruction type.
     */
    val instructionType: String?,
    /**
     * Associated street information.
     */
    val street: String?,
    /**
     * Associated road numbers information.
     */
    val roadNumbers: List<String>,
    /**
     * Associated exit number information.
     */
    val exitNumber: String?,
    /**
     * Associated contry code information, represented as ISO3166-1 Alpha-2 or Alpha-3 Code.
     */
    val countryCode: String?,
    /**
     * Signpost name at given location.
     */
    val signpostText: String?,
    /**
     * Code that define the juntion type.
     */
    val junctionType: String?,
    /**
     * Angle of turn express in degrees.
     */
    val turnAngleInDecimalDegrees: Int,
    /**
     * Associated rounded about exit number information.
     */
    val roundaboutExitNumber: Int,
    /**
     * Indicates whether instruction can be combined with next instruction.
     */
    val isPossibleToCombineWithNext : Boolean,
    /**
     * Side of traffic.
     */
    val drivingSide: String?,
    /**
     * Code that define the maneuver caused by instruction.
     */
    val maneuver: String?,
    /**
     * Gurance message delivered in instruction point location.
     */
    val message: String?,
    /**
     * Combined (with next instructions) gurance message delivered in instruction point location.
     */
    val combinedMessage: String?
) : Serializable

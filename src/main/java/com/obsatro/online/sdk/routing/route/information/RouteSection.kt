package com.obsatro.online.sdk.routing.route.information

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.description.TravelMode
import java.io.Serializable

/**
 * Information for a section of a route.
 *
 * @property startPointIndex The start point index of this section.
 * @property endPointIndex The end point index of this section.
 * @property travelMode The travelMode for this section.
 * @property sectionType The type of section.
 * @property countryCode The country code identifying the country to which the section belongs.
 * @property simpleCategory The category code for the most impactful cause for delay on this section.
 * @property effectiveSpeedInKmh The effective speed for this section in km/h.
 * @property delay The delay on this section, in seconds.
 * @property magnitudeOfDelay The magnitude of the delay.
 * @property tec TMC event codes for traffic delays.
 */
@Keep
data class RouteSection(
    val startPointIndex: Int,
    val endPointIndex: Int,
    val travelMode: TravelMode,
    val sectionType: SectionType,
    val countryCode : String?,
    val simpleCategory: SimpleCategory,
    val effectiveSpeedInKmh: Int,
    val delay: Int,
    val magnitudeOfDelay: Int,
    val tec: Tec?
) : Serializable

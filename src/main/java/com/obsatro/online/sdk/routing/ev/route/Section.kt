package com.obsatro.online.sdk.routing.ev.route

import androidx.annotation.Keep
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.information.SimpleCategory
import com.obsatro.online.sdk.routing.route.information.Tec
import java.io.Serializable

/**
 * This class represents a portion of the route.
 *
 * This class will contain the following properties:
 * 1. startPointIndex : Start index of the section.
 * 2. endPointIndex : End index of the section.
 * 3. travelMode : Travel mode of the section.
 * 4. sectionType : Type of section.
 * 5. countryCode : Country code of the section.
 * 6. simpleCategory : Simple category of the section.
 * 7. effectiveSpeedInKmh : Effective speed in km/h for the section.
 * 8. delayInSeconds : Delay on this section of the route, in seconds.
 * 9. magnitudeOfDelay : Magnitude of the delay.
 * 10. tec: Traffic event information for the section, if any.
 */
@Keep
public data class Section(
    val startPointIndex: Int?,
    val endPointIndex: Int?,
    val travelMode: TravelMode,
    val sectionType: SectionType,
    val countryCode: String?,
    val simpleCategory: SimpleCategory,
    val effectiveSpeedInKmh: Int?,
    val delayInSeconds: Int?,
    val magnitudeOfDelay: Int?,
    val tec: Tec?
) : Serializable

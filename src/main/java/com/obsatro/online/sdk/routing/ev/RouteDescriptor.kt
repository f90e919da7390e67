/*
 * Holds the options of one EV route request as an immutable value, assembled through a nested
 * builder. The builder keeps each option in a mutable field with a default. Each setter overwrites
 * one field and returns the same builder for chaining. build copies the current values into a new
 * descriptor, so setters can be called in any order or repeated, and the last call wins.
 */
package com.obsatro.online.sdk.routing.ev

import androidx.annotation.Keep
import com.obsatro.online.sdk.common.location.BoundingBox
import com.obsatro.online.sdk.routing.ev.route.RouteRepresentation
import com.obsatro.online.sdk.routing.ev.route.RouteType
import com.obsatro.online.sdk.routing.ev.route.TravelMode
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.description.AvoidType
import com.obsatro.online.sdk.routing.route.diagnostic.ReportType

/**
 * Keep stops code-shrinking tools from removing or renaming the class and its members.
 */
@Keep
data class RouteDescriptor(val reportType: ReportType,
                           val departAt: String?,
                           val routeType: RouteType,
                           val traffic: Boolean,
                           val avoidTypes: List<AvoidType>,
                           val travelMode: TravelMode,
                           val avoidVignettes: List<String>?,
                           val allowVignettes: List<String>?,
                           val avoidAreas: List<BoundingBox>,
                           val routeRepresentation: RouteRepresentation,
                           val vehicleHeading: Int?,
                           val sectionType: SectionType) {
    @Keep
    class Builder {
        private var reportType: ReportType = ReportType.NONE
        /**
         * These four nullable options stay null unless their setters are called, and those setters
         * take non-null values, so once set they cannot be cleared through the builder.
         */
        private var departAt: String? = null
        private var routeType: RouteType = RouteType.OTHER
        private var traffic: Boolean = false
        /**
         * Each builder starts with its own empty list, but setters store the caller's list by
         * reference, so later changes to that list show in built descriptors.
         */
        private var avoidTypes: List<AvoidType> = ArrayList()
        private var travelMode: TravelMode = TravelMode.OTHER
        private var avoidVignettes: List<String>? = null
        private var allowVignettes: List<String>? = null
        private var avoidAreas: List<BoundingBox> = ArrayList()
        private var routeRepresentation: RouteRepresentation =
            RouteRepresentation.NONE
        private var vehicleHeading:Int? = null
        private var sectionType: SectionType = SectionType.UNDEFINED

        fun traffic(traffic: Boolean)= apply { this.traffic = traffic}
        fun travelMode(travelMode: TravelMode)= apply { this.travelMode = travelMode}
        fun avoidType(avoidTypes: List<AvoidType>)= apply {this.avoidTypes = avoidTypes}
        fun avoidAreas(areaCoordinates: List<BoundingBox>) =
            apply {this.avoidAreas = areaCoordinates}
        fun departAt(departAt: String)= apply { this.departAt = departAt }
        fun routeType(routeType: RouteType)= apply { this.routeType = routeType}
        fun allowVignettes(allowVignettes: List<String>)= apply {
            this.allowVignettes = allowVignettes }
        fun avoidVignettes(avoidVignettes: List<String>)= apply { this.avoidVignettes = avoidVignettes}
        fun report(reportType: ReportType)= apply {this.reportType = reportType}
        fun routeRepresentation(routeRepresentation: RouteRepresentation) =
            apply{this.routeRepresentation = routeRepresentation}
        /**
         * The heading is stored as given, with no range check.
         */
        fun vehicleHeading(vehicleHeading: Int) = apply { this.vehicleHeading = vehicleHeading }
        fun sectionType(sectionType: SectionType) = apply { this.sectionType = sectionType }

        /**
         * Can be called repeatedly, and every descriptor built from one builder shares any list
         * that builder holds.
         */
        fun build() = RouteDescriptor(reportType, departAt, routeType, traffic,
            avoidTypes, travelMode, avoidVignettes, allowVignettes, avoidAreas,
            routeRepresentation, vehicleHeading, sectionType)
    }
}

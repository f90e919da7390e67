/*
 * Plans a long distance EV route in three steps: it turns a public EvRouteSpecification into a
 * LongDistanceEVRoutingQuery, sends the query through the injected native service, and converts
 * the reply with EvRoutePlanMapper. planRoute reads the specification field by field and maps each
 * public enum to the native enum of the same name. Placeholder constants such as NONE, OTHER and
 * UNDEFINED are collapsed into null or dropped. When an optional part of the specification is
 * absent (route descriptor, vehicle restrictions, dimensions or efficiency), every value taken
 * from it is null. Vehicle consumption and the charging descriptor are read without null checks.
 * The planner holds only the service reference, so each call is independent of earlier ones.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingQuery
import com.obsatro.online.sdk.routing.data.longDistanceEV.LongDistanceEVRoutingResponse
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingConnection
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingCurveSupportPoint
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingMode
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeFacilityType
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativePlugType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeAvoidType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeReportType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteRepresentation
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleAdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleLoadType
import com.obsatro.online.sdk.routing.ev.EvRoutePlan
import com.obsatro.online.sdk.routing.ev.EvRouteSpecification
import com.obsatro.online.sdk.routing.ev.charging.FacilityType
import com.obsatro.online.sdk.routing.ev.charging.PlugType
import com.obsatro.online.sdk.routing.ev.route.RouteRepresentation
import com.obsatro.online.sdk.routing.ev.route.RouteType
import com.obsatro.online.sdk.routing.ev.route.TravelMode
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.description.AvoidType
import com.obsatro.online.sdk.routing.route.diagnostic.ReportType
import com.obsatro.online.sdk.routing.route.vehicle.VehicleAdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.route.vehicle.VehicleLoadType

import org.joda.time.Seconds

/**
 * Plans long distance EV routes by translating the public route specification into a native query.
 */
class LongDistanceEvRoutePlanner(
        @JvmField val nativeReportService: NativeService<LongDistanceEVRoutingResponse, LongDistanceEVRoutingQuery>
) : EvRoutePlanner {
    /**
     * Gathers every query argument into a typed local and then builds the query in one constructor
     * call. The declared local types make a change on the specification side fail at the matching
     * line instead of somewhere inside the long argument list.
     */
    override fun planRoute(routeSpecification: EvRouteSpecification): Try<EvRoutePlan> {
        // Origin and destination are forwarded unchanged.
        val origin: LatLng = routeSpecification.origin
        val destination: LatLng = routeSpecification.destination

        // The speed-to-consumption table is forwarded unchecked, so an empty map reaches the query
        // as an empty map.
        val speedConsumptionInKWhPerHundredKm: Map<Double, Double> = routeSpecification.electricVehicleDescriptor.vehicleConsumption.speedConsumptionInKWhPerHundredKm
        // Both charge levels are nullable and are forwarded as given, with no comparison between
        // them.
        val currentChargeInkWh: Double? = routeSpecification.electricVehicleDescriptor.vehicleConsumption.currentChargeInkWh
        val maxChargeInkWh: Double? = routeSpecification.electricVehicleDescriptor.vehicleConsumption.maxChargeInkWh

        // Both minimum charge limits come from the charging descriptor, which is read without a
        // null check, and may be null themselves.
        val minChargeAtDestinationInkWh: Double? = routeSpecification.chargingDescriptor.minChargeAtDestinationInkWh
        val minChargeAtChargingStopsInkWh: Double? = routeSpecification.chargingDescriptor.minChargeAtChargingStopsInkWh
        // Each public charging mode becomes one NativeChargingMode built from its connections and
        // its charging curve. map keeps the order of modes, connections and curve points. Each
        // curve point keeps its kWh value and wraps timeToCharge with Joda-Time Seconds.seconds,
        // which takes whole seconds, so a point of 30.0 kWh reached after 900 becomes (30.0, 900
        // seconds).
        val chargingModes: List<NativeChargingMode> = routeSpecification.chargingDescriptor.chargingModes.map { chargingMode ->
            NativeChargingMode(chargingMode.chargingConnections.map { chargingConnection ->
                NativeChargingConnection(when (chargingConnection.facilityType) {
                    // This is the reverse of the mapper's facility table. It is exhaustive over
                    // FacilityType, so a new public constant needs a branch here and a native
                    // constant to point at.
                    FacilityType.BATTERY_EXCHANGE -> NativeFacilityType.BATTERY_EXCHANGE
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_8A
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_10A
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_12A
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_13A
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_16A
                    FacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A -> NativeFacilityType.CHARGE_100_TO_120V_1_PHASE_AT_32A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_8A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_10A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_12A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_16A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_20A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_AT_32A
                    FacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A -> NativeFacilityType.CHARGE_200_TO_240V_1_PHASE_ABOVE_32A
                    FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A -> NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_16A
                    FacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A -> NativeFacilityType.CHARGE_200_TO_240V_3_PHASE_AT_32A
                    FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A -> NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_16A
                    FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A -> NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_32A
                    FacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A -> NativeFacilityType.CHARGE_380_TO_480V_3_PHASE_AT_63A
                    FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW -> NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_62A_25KW
                    FacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW -> NativeFacilityType.CHARGE_50_TO_500V_DIRECT_CURRENT_AT_125A_50KW
                    FacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW -> NativeFacilityType.CHARGE_200_TO_450V_DIRECT_CURRENT_AT_200A_90KW
                    FacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW -> NativeFacilityType.CHARGE_200_TO_480V_DIRECT_CURRENT_AT_255A_120KW
                    FacilityType.CHARGE_DIRECT_CURRENT_AT_20KW -> NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_20KW
                    FacilityType.CHARGE_DIRECT_CURRENT_AT_50KW -> NativeFacilityType.CHARGE_DIRECT_CURRENT_AT_50KW
                    FacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW -> NativeFacilityType.CHARGE_DIRECT_CURRENT_ABOVE_50KW
                }, when (chargingConnection.plugType) {
                    // Plug types map by name in the reverse of the mapper's table, and both tables
                    // need to change together.
                    PlugType.SMALL_PADDLE_INDUCTIVE -> NativePlugType.SMALL_PADDLE_INDUCTIVE
                    PlugType.LARGE_PADDLE_INDUCTIVE -> NativePlugType.LARGE_PADDLE_INDUCTIVE
                    PlugType.IEC_60309_1_PHASE -> NativePlugType.IEC_60309_1_PHASE
                    PlugType.IEC_60309_3_PHASE -> NativePlugType.IEC_60309_3_PHASE
                    PlugType.IEC_62196_TYPE_1_OUTLET -> NativePlugType.IEC_62196_TYPE_1_OUTLET
                    PlugType.IEC_62196_TYPE_2_OUTLET -> NativePlugType.IEC_62196_TYPE_2_OUTLET
                    PlugType.IEC_62196_TYPE_3_OUTLET -> NativePlugType.IEC_62196_TYPE_3_OUTLET
                    PlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED -> NativePlugType.IEC_62196_TYPE_1_CONNECTOR_CABLE_ATTACHED
                    PlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED -> NativePlugType.IEC_62196_TYPE_2_CONNECTOR_CABLE_ATTACHED
                    PlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED -> NativePlugType.IEC_62196_TYPE_3_CONNECTOR_CABLE_ATTACHED
                    PlugType.COMBO_TO_IEC_62196_TYPE_1_BASE -> NativePlugType.COMBO_TO_IEC_62196_TYPE_1_BASE
                    PlugType.COMBO_TO_IEC_62196_TYPE_2_BASE -> NativePlugType.COMBO_TO_IEC_62196_TYPE_2_BASE
                    PlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5 -> NativePlugType.TYPE_E_FRENCH_STANDARD_CEE_7_5
                    PlugType.TYPE_F_SCHUKO_CEE_7_4 -> NativePlugType.TYPE_F_SCHUKO_CEE_7_4
                    PlugType.TYPE_G_BRITISH_STANDARD_BS_1363 -> NativePlugType.TYPE_G_BRITISH_STANDARD_BS_1363
                    PlugType.TYPE_J_SWISS_STANDARD_SEV_1011 -> NativePlugType.TYPE_J_SWISS_STANDARD_SEV_1011
                    PlugType.CHINA_GB_PART_2 -> NativePlugType.CHINA_GB_PART_2
                    PlugType.CHINA_GB_PART_3 -> NativePlugType.CHINA_GB_PART_3
                    PlugType.IEC_309_DC_PLUG -> NativePlugType.IEC_309_DC_PLUG
                    PlugType.AVCON_CONNECTOR -> NativePlugType.AVCON_CONNECTOR
                    PlugType.TESLA_CONNECTOR -> NativePlugType.TESLA_CONNECTOR
                    PlugType.NEMA_5_20 -> NativePlugType.NEMA_5_20
                    PlugType.CHADEMO -> NativePlugType.CHADEMO
                    PlugType.SAE_J1772 -> NativePlugType.SAE_J1772
                    PlugType.TEPCO -> NativePlugType.TEPCO
                    PlugType.BETTER_PLACE_SOCKET -> NativePlugType.BETTER_PLACE_SOCKET
                    PlugType.MARECHAL_SOCKET -> NativePlugType.MARECHAL_SOCKET
                    PlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC -> NativePlugType.STANDARD_HOUSEHOLD_COUNTRY_SPECIFIC
                })
            }, chargingMode.chargingCurve.map { chargingCurveSupportPoint ->
                NativeChargingCurveSupportPoint(chargingCurveSupportPoint.chargeInkWh, Seconds.seconds(chargingCurveSupportPoint.timeToCharge))
            })
        }

        // A missing route descriptor or a missing report type gives null. ReportType.NONE also
        // gives null, so asking for no report and not asking at all look the same in the query.
        val reportType: NativeReportType? = routeSpecification.routeDescriptor?.reportType?.let { rt ->
            when (rt) {
                ReportType.EFFECTIVE_SETTINGS -> NativeReportType.EFFECTIVE_SETTINGS
                ReportType.NONE -> null
            }
        }
        // departAt is forwarded as the raw string, with no parsing or format check here.
        val departAt: String? = routeSpecification.routeDescriptor?.departAt
        // RouteType.OTHER has no native counterpart and becomes null, the same as an absent route
        // type.
        val routeType: NativeRouteType? = routeSpecification.routeDescriptor?.routeType?.let { rt ->
            when (rt) {
                RouteType.FASTEST -> NativeRouteType.FASTEST
                RouteType.OTHER -> null
            }
        }
        // A null traffic flag, whether from a missing descriptor or an unset value, stays null and
        // is kept distinct from false.
        val traffic: Boolean? = routeSpecification.routeDescriptor?.traffic
        // AvoidType.NONE has no native counterpart and is left out of the list below
        val avoidTypes: List<NativeAvoidType>? = routeSpecification.routeDescriptor?.avoidTypes?.mapNotNull { at ->
            when (at) {
                // Because mapNotNull is used, [NONE, FERRIES] yields [FERRIES] and [NONE] yields
                // an empty list rather than null. Only a missing descriptor or a missing
                // avoidTypes list gives null.
                AvoidType.NONE -> null
                AvoidType.TOLL_ROADS -> NativeAvoidType.TOLL_ROADS
                AvoidType.MOTORWAYS -> NativeAvoidType.MOTORWAYS
                AvoidType.FERRIES -> NativeAvoidType.FERRIES
                AvoidType.UNPAVED_ROADS -> NativeAvoidType.UNPAVED_ROADS
                AvoidType.CAR_POOLS -> NativeAvoidType.CAR_POOLS
                AvoidType.ALREADY_USED_ROADS -> NativeAvoidType.ALREADY_USED_ROADS
                AvoidType.BORDER_CROSSINGS -> NativeAvoidType.BORDER_CROSSINGS
            }
        }

        // TravelMode.OTHER is sent as null, and the mapper reads a null native travel mode back as
        // OTHER, so the value survives the round trip.
        val travelMode: NativeTravelMode? = routeSpecification.routeDescriptor?.travelMode?.let { tm ->
            when (tm) {
                TravelMode.CAR -> NativeTravelMode.CAR
                TravelMode.OTHER -> null
            }
        }

        // Max speed is read from vehicleRestrictions, not vehicleDimensions. When restrictions are
        // absent, this value is null, and so are the commercial flag, the load type and the ADR
        // code.
        val maxSpeedKph: Int? = routeSpecification.electricVehicleDescriptor.vehicleRestrictions?.vehicleMaxSpeedInKph

        // All five dimension values come from vehicleDimensions and are all null when it is
        // absent. Weights are whole kilograms as Int, while length, width and height are meters as
        // Double.
        val vehicleWeightInKg: Int? = routeSpecification.electricVehicleDescriptor.vehicleDimensions?.vehicleWeightInKg
        val vehicleAxleWeightInKg: Int? = routeSpecification.electricVehicleDescriptor.vehicleDimensions?.vehicleAxleWeightInKg
        val vehicleLengthInMeters: Double? = routeSpecification.electricVehicleDescriptor.vehicleDimensions?.vehicleLengthInMeters
        val vehicleWidthInMeters: Double? = routeSpecification.electricVehicleDescriptor.vehicleDimensions?.vehicleWidthInMeters
        val vehicleHeightInMeters: Double? = routeSpecification.electricVehicleDescriptor.vehicleDimensions?.vehicleHeightInMeters
        val isVehicleCommercial: Boolean? = routeSpecification.electricVehicleDescriptor.vehicleRestrictions?.isVehicleCommercial

        // The nine US hazmat classes and the three other hazmat kinds map by name, and UNDEFINED
        // is sent as null, the same as an unset load type.
        val vehicleLoadType: NativeVehicleLoadType? = routeSpecification.electricVehicleDescriptor.vehicleRestrictions?.vehicleLoadType?.let { vlt ->
            when (vlt) {
                VehicleLoadType.US_HAZMAT_CLASS_1 -> NativeVehicleLoadType.US_HAZMAT_CLASS_1
                VehicleLoadType.US_HAZMAT_CLASS_2 -> NativeVehicleLoadType.US_HAZMAT_CLASS_2
                VehicleLoadType.US_HAZMAT_CLASS_3 -> NativeVehicleLoadType.US_HAZMAT_CLASS_3
                VehicleLoadType.US_HAZMAT_CLASS_4 -> NativeVehicleLoadType.US_HAZMAT_CLASS_4
                VehicleLoadType.US_HAZMAT_CLASS_5 -> NativeVehicleLoadType.US_HAZMAT_CLASS_5
                VehicleLoadType.US_HAZMAT_CLASS_6 -> NativeVehicleLoadType.US_HAZMAT_CLASS_6
                VehicleLoadType.US_HAZMAT_CLASS_7 -> NativeVehicleLoadType.US_HAZMAT_CLASS_7
                VehicleLoadType.US_HAZMAT_CLASS_8 -> NativeVehicleLoadType.US_HAZMAT_CLASS_8
                VehicleLoadType.US_HAZMAT_CLASS_9 -> NativeVehicleLoadType.US_HAZMAT_CLASS_9
                VehicleLoadType.OTHER_HAZMAT_EXPLOSIVE -> NativeVehicleLoadType.OTHER_HAZMAT_EXPLOSIVE
                VehicleLoadType.OTHER_HAZMAT_GENERAL -> NativeVehicleLoadType.OTHER_HAZMAT_GENERAL
                VehicleLoadType.OTHER_HAZMAT_HARMFUL_TO_WATER -> NativeVehicleLoadType.OTHER_HAZMAT_HARMFUL_TO_WATER
                VehicleLoadType.UNDEFINED -> null
            }
        }
        // ADR tunnel codes B to E map by name, and UNDEFINED becomes null, which matches absent
        // restrictions.
        val vehicleAdrTunnelRestrictionCode: NativeVehicleAdrTunnelRestrictionCode? = routeSpecification.electricVehicleDescriptor.vehicleRestrictions?.vehicleAdrTunnelRestrictionCode?.let { vlt ->
            when (vlt) {
                VehicleAdrTunnelRestrictionCode.B -> NativeVehicleAdrTunnelRestrictionCode.B
                VehicleAdrTunnelRestrictionCode.C -> NativeVehicleAdrTunnelRestrictionCode.C
                VehicleAdrTunnelRestrictionCode.D -> NativeVehicleAdrTunnelRestrictionCode.D
                VehicleAdrTunnelRestrictionCode.E -> NativeVehicleAdrTunnelRestrictionCode.E
                VehicleAdrTunnelRestrictionCode.UNDEFINED -> null
            }
        }

        // All four efficiency factors come from vehicleEfficiency and are forwarded without range
        // checks. They are all null when it is absent.
        val accelerationEfficiency: Double? = routeSpecification.electricVehicleDescriptor.vehicleEfficiency?.accelerationEfficiency
        val decelerationEfficiency: Double? = routeSpecification.electricVehicleDescriptor.vehicleEfficiency?.decelerationEfficiency
        val uphillEfficiency: Double? = routeSpecification.electricVehicleDescriptor.vehicleEfficiency?.uphillEfficiency
        val downhillEfficiency: Double? = routeSpecification.electricVehicleDescriptor.vehicleEfficiency?.downhillEfficiency

        // Auxiliary power is read from vehicleConsumption, which is accessed without a null check,
        // unlike restrictions, dimensions and efficiency.
        val auxiliaryPowerInkW: Double? = routeSpecification.electricVehicleDescriptor.vehicleConsumption.auxiliaryPowerInkW

        // The vignette lists and avoid areas are forwarded as they are. They are null when the
        // descriptor is missing.
        val avoidVignettes: List<String>? = routeSpecification.routeDescriptor?.avoidVignettes
        val allowVignettes: List<String>? = routeSpecification.routeDescriptor?.allowVignettes
        val avoidAreas = routeSpecification.routeDescriptor?.avoidAreas

        // POLYLINE and SUMMARY_ONLY map by name, and NONE becomes null.
        val routeRepresentation: NativeRouteRepresentation? = routeSpecification.routeDescriptor?.routeRepresentation?.let {
            when (it) {
                RouteRepresentation.POLYLINE -> NativeRouteRepresentation.POLYLINE
                RouteRepresentation.SUMMARY_ONLY -> NativeRouteRepresentation.SUMMARY_ONLY
                RouteRepresentation.NONE -> null
            }
        }
        // The heading is forwarded as a nullable Int without conversion.
        val vehicleHeading: Int? = routeSpecification.routeDescriptor?.vehicleHeading

        // The requested section type maps by name. UNDEFINED becomes null, the same null that the
        // mapper reads back as UNDEFINED.
        val sectionType: NativeSectionType? = routeSpecification.routeDescriptor?.sectionType?.let {
            when (it) {
                SectionType.CAR_TRAIN -> NativeSectionType.CAR_TRAIN
                SectionType.COUNTRY -> NativeSectionType.COUNTRY
                SectionType.FERRY -> NativeSectionType.FERRY
                SectionType.MOTORWAY -> NativeSectionType.MOTORWAY
                SectionType.PEDESTRIAN -> NativeSectionType.PEDESTRIAN
                SectionType.TOLL_ROAD -> NativeSectionType.TOLL_ROAD
                SectionType.TOLL_VIGNETTE -> NativeSectionType.TOLL_VIGNETTE
                SectionType.TRAFFIC -> NativeSectionType.TRAFFIC
                SectionType.TRAVEL_MODE -> NativeSectionType.TRAVEL_MODE
                SectionType.TUNNEL -> NativeSectionType.TUNNEL
                SectionType.UNDEFINED -> null
            }
        }

        // Arguments are positional, so their order must match the LongDistanceEVRoutingQuery
        // constructor. Many neighbours share a type, such as the three Double lengths or the four
        // Double efficiencies, so swapping two of them would still compile but would send the
        // wrong values.
        val nativeQuery = LongDistanceEVRoutingQuery(
                origin,
                destination,
                speedConsumptionInKWhPerHundredKm,
                currentChargeInkWh,
                maxChargeInkWh,
                minChargeAtDestinationInkWh,
                minChargeAtChargingStopsInkWh,
                chargingModes,
                reportType,
                departAt,
                routeType,
                traffic,
                avoidTypes,
                travelMode,
                maxSpeedKph,
                vehicleWeightInKg,
                vehicleAxleWeightInKg,
                vehicleLengthInMeters,
                vehicleWidthInMeters,
                vehicleHeightInMeters,
                isVehicleCommercial,
                vehicleLoadType,
                vehicleAdrTunnelRestrictionCode,
                accelerationEfficiency,
                decelerationEfficiency,
                uphillEfficiency,
                downhillEfficiency,
                auxiliaryPowerInkW,
                avoidVignettes,
                allowVignettes,
                avoidAreas,
                routeRepresentation,
                vehicleHeading,
                sectionType
        )
        // The native service runs the query and returns a Try. Its map applies the shared
        // EvRoutePlanMapper to the carried response, so the caller receives the converted plan
        // inside a Try.
        return nativeReportService.tryQuery(nativeQuery).map(EvRoutePlanMapper.instance)
    }
}

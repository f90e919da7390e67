/*
 * Builds route and reachable range queries from specifications through their builders, and turns
 * route and reachable range responses back into plans, areas and reports. Enums cross by constant
 * name with valueOf, and the vehicle enums send UNDEFINED as null. The specification mappers make
 * a builder call only for parts that are present, so an absent descriptor or optional value leaves
 * that setting unset. The response mappers read null arrays as empty and null reports as null.
 * They give route section fields and guidance that they do not read from the response fixed
 * values.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.data.SpeedToConsumptionMap
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQuery
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeQueryBuilder
import com.obsatro.online.sdk.data.reachablerange.ReachableRangeResponse
import com.obsatro.online.sdk.routing.data.AdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.data.Avoid
import com.obsatro.online.sdk.routing.data.ResultReport
import com.obsatro.online.sdk.routing.data.RouteQuery
import com.obsatro.online.sdk.routing.data.RouteQueryBuilder
import com.obsatro.online.sdk.routing.data.RouteResponse
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeArea
import com.obsatro.online.sdk.routing.reachablerange.ReachableRangeSpecification
import com.obsatro.online.sdk.routing.route.CombustionVehicleDescriptor
import com.obsatro.online.sdk.routing.route.ElectricVehicleDescriptor
import com.obsatro.online.sdk.routing.route.RouteDescriptor
import com.obsatro.online.sdk.routing.route.RoutePlan
import com.obsatro.online.sdk.routing.route.RouteSpecification
import com.obsatro.online.sdk.routing.route.calculation.SectionType
import com.obsatro.online.sdk.routing.route.description.AvoidType
import com.obsatro.online.sdk.routing.route.description.Hilliness
import com.obsatro.online.sdk.routing.route.description.RouteType
import com.obsatro.online.sdk.routing.route.description.Summary
import com.obsatro.online.sdk.routing.route.description.TravelMode
import com.obsatro.online.sdk.routing.route.description.Windingness
import com.obsatro.online.sdk.routing.route.diagnostic.EffectiveSetting
import com.obsatro.online.sdk.routing.route.diagnostic.Report
import com.obsatro.online.sdk.routing.route.information.FullRoute
import com.obsatro.online.sdk.routing.route.information.OptimizedWaypoint
import com.obsatro.online.sdk.routing.route.information.RouteGuidance
import com.obsatro.online.sdk.routing.route.information.RouteLeg
import com.obsatro.online.sdk.routing.route.information.RouteSection
import com.obsatro.online.sdk.routing.route.information.SimpleCategory
import com.obsatro.online.sdk.routing.route.vehicle.VehicleAdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.route.vehicle.VehicleEngineType
import com.obsatro.online.sdk.routing.route.vehicle.VehicleLoadType
import com.obsatro.online.sdk.routing.data.Hilliness as DataHilliness
import com.obsatro.online.sdk.routing.data.RouteType as DataRouteType
import com.obsatro.online.sdk.routing.data.Summary as DataSummary
import com.obsatro.online.sdk.routing.data.TravelMode as DataTravelMode
import com.obsatro.online.sdk.routing.data.VehicleEngineType as DataVehicleEngineType
import com.obsatro.online.sdk.routing.data.VehicleLoadType as DataVehicleLoadType
import com.obsatro.online.sdk.routing.data.Windingness as DataWindingness

/*
 * Conversions between the specification-based routing API (routing.route, routing.reachablerange,
 * ...) and the query and response model that the native services take and give (routing.data,
 * data.reachablerange). The enums of both sides share their constant names; UNDEFINED, where only
 * the API side has it, maps to null (not sent).
 */

fun RouteType.toDataRouteType(): DataRouteType = DataRouteType.valueOf(name)

/**
 * valueOf throws IllegalArgumentException when the name has no data-side constant. These five
 * mappers have no UNDEFINED guard, so an API constant without a counterpart fails here instead of
 * being dropped.
 */
fun AvoidType.toDataAvoid(): Avoid = Avoid.valueOf(name)

fun TravelMode.toDataTravelMode(): DataTravelMode = DataTravelMode.valueOf(name)

fun Hilliness.toDataHilliness(): DataHilliness = DataHilliness.valueOf(name)

fun Windingness.toDataWindingness(): DataWindingness = DataWindingness.valueOf(name)

/**
 * UNDEFINED is checked before valueOf, so it yields null instead of throwing. For example,
 * VehicleLoadType.UNDEFINED gives null.
 */
fun VehicleLoadType.toDataVehicleLoadType(): DataVehicleLoadType? =
    if (this == VehicleLoadType.UNDEFINED) null else DataVehicleLoadType.valueOf(name)

/**
 * In applyVehicle a null result here means withVehicleEngineType is never called.
 */
fun VehicleEngineType.toDataVehicleEngineType(): DataVehicleEngineType? =
    if (this == VehicleEngineType.UNDEFINED) null else DataVehicleEngineType.valueOf(name)

fun VehicleAdrTunnelRestrictionCode.toDataAdrTunnelRestrictionCode(): AdrTunnelRestrictionCode? =
    if (this == VehicleAdrTunnelRestrictionCode.UNDEFINED) null else AdrTunnelRestrictionCode.valueOf(name)

/**
 * toInt truncates the speed keys toward zero, so 50.9 becomes 50. Two speeds that truncate to the
 * same number collapse into one entry, and mapKeys keeps the value of the later one in iteration
 * order.
 */
private fun Map<Double, Double>.toSpeedToConsumptionMap(): SpeedToConsumptionMap =
    SpeedToConsumptionMap.create(mapKeys { it.key.toInt() })

/** The route query for a specification: its stops, route description and vehicle. */
fun RouteSpecification.toRouteQuery(): RouteQuery {
    // Origin and destination are the only required inputs; everything after this is added only
    // when present.
    val builder = RouteQueryBuilder(origin, destination)
    // Without a calculation descriptor, neither waypoints nor the route description are set, and
    // only vehicle data is added.
    routeCalculationDescriptor?.let { calculation ->
        if (calculation.waypoints.isNotEmpty()) {
            builder.withWayPointsList(calculation.waypoints)
        }
        calculation.routeDescriptor?.let { builder.applyRouteDescriptor(it) }
    }
    // Vehicle data is applied whether or not a calculation descriptor exists.
    builder.applyVehicle(combustionVehicleDescriptor, electricVehicleDescriptor)
    return builder.build()
}

private fun RouteQueryBuilder.applyRouteDescriptor(descriptor: RouteDescriptor) {
    // Only departAt is optional here; the other six settings are passed every time a descriptor
    // exists.
    descriptor.departAt?.let { withDepartAt(it) }
    withRouteType(descriptor.routeType.toDataRouteType())
    withConsiderTraffic(descriptor.considerTraffic)
    withAvoidList(descriptor.avoidTypes.map { it.toDataAvoid() })
    withTravelMode(descriptor.travelMode.toDataTravelMode())
    withHilliness(descriptor.hilliness.toDataHilliness())
    withWindingness(descriptor.windingness.toDataWindingness())
}

private fun RouteQueryBuilder.applyVehicle(combustion: CombustionVehicleDescriptor?, electric: ElectricVehicleDescriptor?) {
    // Restrictions, and on the next line the engine type, come from the combustion descriptor
    // first and fall back to the electric one. For example, a combustion descriptor with null
    // restrictions uses the electric descriptor's restrictions.
    val restrictions = combustion?.vehicleRestrictions ?: electric?.vehicleRestrictions
    restrictions?.vehicleMaxSpeedInKph?.let { withVehicleMaxSpeedInKph(it) }
    (combustion?.engineType ?: electric?.engineType)?.toDataVehicleEngineType()?.let { withVehicleEngineType(it) }
    // The two consumption blocks are independent, so a specification with both descriptors sets
    // both the liters curve and the kWh curve.
    combustion?.vehicleConsumption?.let { consumption ->
        withConstantSpeedConsumptionInLitersPerHundredKm(consumption.speedConsumptionInLitersPerHundredKm.toSpeedToConsumptionMap())
        consumption.currentFuelInLiters?.let { withCurrentFuelInLiters(it) }
    }
    electric?.vehicleConsumption?.let { consumption ->
        withConstantSpeedConsumptionInKWhPerHundredKm(consumption.speedConsumptionInKWhPerHundredKm.toSpeedToConsumptionMap())
        // Charge, maximum charge and auxiliary power are passed whenever electric consumption
        // exists, with no per-field check.
        withCurrentChargeInKWh(consumption.currentChargeInkWh)
        withMaxChargeInKWh(consumption.maxChargeInkWh)
        withAuxiliaryPowerInKW(consumption.auxiliaryPowerInkW)
    }
}

/** The reachable range query for a specification: its origin, budget, route description and vehicle. */
fun ReachableRangeSpecification.toReachableRangeQuery(): ReachableRangeQuery {
    val builder = ReachableRangeQueryBuilder(origin)
    // Each of the four budgets is set only if present, and several may be set together since
    // nothing here excludes another.
    reachableRangeBudgetDescriptor?.let { budget ->
        budget.fuelBudgetInLiters?.let { builder.withFuelBudgetInLiters(it) }
        budget.energyBudgetInKWh?.let { builder.withEnergyBudgetInKWh(it) }
        budget.timeBudgetInSeconds?.let { builder.withTimeBudgetInSeconds(it) }
        budget.distanceBudgetInMeters?.let { builder.withDistanceBudgetInMeters(it) }
    }
    // These lines repeat applyRouteDescriptor because that helper extends RouteQueryBuilder and
    // cannot be called on ReachableRangeQueryBuilder.
    routeDescriptor?.let { descriptor ->
        descriptor.departAt?.let { builder.withDepartAt(it) }
        builder.withRouteType(descriptor.routeType.toDataRouteType())
        builder.withConsiderTraffic(descriptor.considerTraffic)
        builder.withAvoidList(descriptor.avoidTypes.map { it.toDataAvoid() })
        builder.withTravelMode(descriptor.travelMode.toDataTravelMode())
        builder.withHilliness(descriptor.hilliness.toDataHilliness())
        builder.withWindingness(descriptor.windingness.toDataWindingness())
    }
    // Uses the same combustion-then-electric fallback for restrictions as the route query.
    val restrictions = combustionVehicleDescriptor?.vehicleRestrictions ?: electricVehicleDescriptor?.vehicleRestrictions
    restrictions?.vehicleMaxSpeedInKph?.let { builder.withVehicleMaxSpeedInKph(it) }
    // Unlike applyVehicle, no engine type, current fuel or auxiliary power is sent for a reachable
    // range.
    combustionVehicleDescriptor?.vehicleConsumption?.let {
        builder.withConstantSpeedConsumptionInLitersPerHundredKm(it.speedConsumptionInLitersPerHundredKm.toSpeedToConsumptionMap())
    }
    electricVehicleDescriptor?.vehicleConsumption?.let {
        builder.withConstantSpeedConsumptionInKWhPerHundredKm(it.speedConsumptionInKWhPerHundredKm.toSpeedToConsumptionMap())
        builder.withCurrentChargeInKWh(it.currentChargeInkWh)
        builder.withMaxChargeInKWh(it.maxChargeInkWh)
    }
    return builder.build()
}

/**
 * The boundary is copied into a list, and a null report gives an area with a null report.
 */
fun ReachableRangeResponse.toReachableRangeArea(): ReachableRangeArea =
    ReachableRangeArea(result.center, result.boundary.toList(), report?.toReport())

/**
 * A null effectiveSettings map gives an empty list; otherwise each entry becomes one
 * EffectiveSetting of its key and value.
 */
fun ResultReport.toReport(): Report =
    Report(effectiveSettings?.map { EffectiveSetting(it.key, it.value) } ?: emptyList())

/**
 * The arguments are positional, so their order must match Summary's constructor. Swapping two
 * fields of the same type would still compile.
 */
fun DataSummary.toRouteSummary(): Summary = Summary(
    lengthInMeters, travelTimeInSeconds, trafficDelayInSeconds, noTrafficTravelTimeInSeconds,
    historicTrafficTravelTimeInSeconds, liveTrafficIncidentsTravelTimeInSeconds, fuelConsumptionInLiters,
    batteryConsumptionInkWh, deviationDistance, deviationTime, departureTime, deviationPoint, arrivalTime
)

/** The plan for a route response: its routes with legs, sections and summaries. */
fun RouteResponse.toRoutePlan(): RoutePlan = RoutePlan(
    report?.toReport(),
    (routes ?: emptyArray()).map { route ->
        FullRoute(
            (route.legs ?: emptyArray()).map { RouteLeg(it.summary.toRouteSummary(), it.points.toList()) },
            (route.sections ?: emptyArray()).map {
                // Only the point indices, travel mode and section type come from the response. The
                // other six arguments and the route guidance are fixed values, whatever the
                // response holds.
                RouteSection(it.startPointIndex, it.endPointIndex, travelModeOf(it.travelMode), sectionTypeOf(it.sectionType),
                    null, SimpleCategory.OTHER, 0, 0, 0, null)
            },
            RouteGuidance(emptyList(), emptyList()),
            route.summary.toRouteSummary()
        )
    },
    (optimizedWaypoints ?: emptyArray()).map { OptimizedWaypoint(it.providedIndex, it.optimizedIndex) }
)

/**
 * The match ignores case. A null or unmatched value gives UNKNOWN, since a constant's name never
 * equals null.
 */
private fun travelModeOf(value: String?): TravelMode =
    TravelMode.values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: TravelMode.UNKNOWN

/**
 * Underscores are removed from the constant names but not from the value. A constant named A_B
 * therefore matches "ab" or "AB" but not "a_b", and no match gives UNDEFINED.
 */
private fun sectionTypeOf(value: String?): SectionType =
    SectionType.values().firstOrNull { it.name.replace("_", "").equals(value, ignoreCase = true) } ?: SectionType.UNDEFINED

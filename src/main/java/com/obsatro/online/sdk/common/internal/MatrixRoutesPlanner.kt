/*
 * Turns a MatrixRoutesSpecification into a flat MatrixRoutingQuery, sends it through the native
 * service and maps the response into a MatrixRoutesPlan with MatrixResponseMapper. Vehicle
 * dimensions, efficiency, restrictions and engine type come from either descriptor. Fuel
 * consumption comes only from the combustion descriptor, and charge data only from the electric
 * one. Each value read through a nullable descriptor stays null when its source is missing, so the
 * query receives nulls rather than defaults. Route options are converted to their data-layer types
 * by the toData extension functions.
 */
package com.obsatro.online.sdk.common.internal

import com.obsatro.online.sdk.common.functional.Try
import com.obsatro.online.sdk.common.service.NativeService
import com.obsatro.online.sdk.data.SpeedToConsumptionMap
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingQuery
import com.obsatro.online.sdk.routing.data.matrix.MatrixRoutingResponse
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesPlan
import com.obsatro.online.sdk.routing.matrix.MatrixRoutesSpecification

class MatrixRoutesPlanner(val nativeReportService: NativeService<MatrixRoutingResponse, MatrixRoutingQuery>)
    : MatrixRoutesService {

    override fun planRoutes(matrixRoutesSpecification: MatrixRoutesSpecification): Try<MatrixRoutesPlan> {
        // Each vehicle parameter is taken from the combustion descriptor first, then from the electric one.
        val vehicleDimensions = matrixRoutesSpecification.run {
            // The elvis fallback works per property group: a combustion descriptor whose
            // vehicleDimensions is null still yields the electric descriptor's dimensions.
            combustionVehicleDescriptor?.vehicleDimensions ?: electricVehicleDescriptor?.vehicleDimensions
        }
        val vehicleEfficiency = matrixRoutesSpecification.run {
            combustionVehicleDescriptor?.vehicleEfficiency ?: electricVehicleDescriptor?.vehicleEfficiency
        }
        val vehicleRestrictions = matrixRoutesSpecification.run {
            combustionVehicleDescriptor?.vehicleRestrictions ?: electricVehicleDescriptor?.vehicleRestrictions
        }
        val engineType = matrixRoutesSpecification.run {
            combustionVehicleDescriptor?.engineType ?: electricVehicleDescriptor?.engineType
        }

        val origins = matrixRoutesSpecification.origins
        val destinations = matrixRoutesSpecification.destinations

        // A null routeDescriptor leaves all seven route options here null.
        val departAt = matrixRoutesSpecification.routeDescriptor?.departAt
        val routeType = matrixRoutesSpecification.routeDescriptor?.routeType?.toDataRouteType()
        val considerTraffic = matrixRoutesSpecification.routeDescriptor?.considerTraffic
        val avoidTypes = matrixRoutesSpecification.routeDescriptor?.avoidTypes?.map { it.toDataAvoid() }
        val travelMode = matrixRoutesSpecification.routeDescriptor?.travelMode?.toDataTravelMode()
        val hilliness = matrixRoutesSpecification.routeDescriptor?.hilliness?.toDataHilliness()
        val windingness = matrixRoutesSpecification.routeDescriptor?.windingness?.toDataWindingness()

        val maxSpeedLimitInKph: Int? = vehicleRestrictions?.vehicleMaxSpeedInKph
        val vehicleWeightInKg = vehicleDimensions?.vehicleWeightInKg
        val vehicleAxleWeightInKg = vehicleDimensions?.vehicleAxleWeightInKg
        val vehicleLengthInMeters = vehicleDimensions?.vehicleLengthInMeters
        val vehicleWidthInMeters = vehicleDimensions?.vehicleWidthInMeters
        val vehicleHeightInMeters = vehicleDimensions?.vehicleHeightInMeters
        val isVehicleCommercial = vehicleRestrictions?.isVehicleCommercial
        val vehicleLoadType = vehicleRestrictions?.vehicleLoadType?.toDataVehicleLoadType()
        val engineType1 = engineType?.toDataVehicleEngineType()

        // There is no electric fallback for these fuel values, unlike the shared parameters above.
        val consumption = matrixRoutesSpecification.combustionVehicleDescriptor?.vehicleConsumption

        // toInt converts each speed key to an Int, so a fractional key such as 50.7 becomes 50. If
        // two keys convert to the same Int, mapKeys keeps the later entry.
        val speedConsumption = consumption?.speedConsumptionInLitersPerHundredKm?.mapKeys { it.key.toInt() }
                ?.let { speedConsumption -> SpeedToConsumptionMap.create(speedConsumption) }
        val fuelAmount = consumption?.currentFuelInLiters
        val auxiliaryPower = consumption?.auxiliaryPowerInLitersPerHour
        val fuelEnergyDensity = consumption?.fuelEnergyDensityInMJoulesPerLiter

        val accelerationEfficiency = vehicleEfficiency?.accelerationEfficiency
        val decelerationEfficiency = vehicleEfficiency?.decelerationEfficiency
        val uphillEfficiency = vehicleEfficiency?.uphillEfficiency
        val downhillEfficiency = vehicleEfficiency?.downhillEfficiency

        // Charge values are read only from the electric descriptor, even when a combustion
        // descriptor is also present.
        val electricVehicleConsumption = matrixRoutesSpecification.electricVehicleDescriptor?.vehicleConsumption

        val electricSpeedConsumption = electricVehicleConsumption?.speedConsumptionInKWhPerHundredKm
                ?.mapKeys { it.key.toInt() }
                ?.let { speedConsumption -> SpeedToConsumptionMap.create(speedConsumption) }
        val currentChargeInkWh = electricVehicleConsumption?.currentChargeInkWh
        val maxChargeInkWh = electricVehicleConsumption?.maxChargeInkWh
        val auxiliaryPowerInkW = electricVehicleConsumption?.auxiliaryPowerInkW

        // The tunnel code follows vehicleRestrictions, so it may come from the electric descriptor
        // when the combustion one has no restrictions.
        val restrictionTunnel = vehicleRestrictions?.vehicleAdrTunnelRestrictionCode?.toDataAdrTunnelRestrictionCode()

        // Arguments are positional, so their order must match the MatrixRoutingQuery constructor
        // exactly. The literal null after considerTraffic fills a parameter that this planner
        // always passes as null.
        val query = MatrixRoutingQuery(
                origins,
                destinations,
                departAt, routeType,
                considerTraffic,
                null,
                avoidTypes,
                travelMode,
                hilliness, windingness,
                maxSpeedLimitInKph, vehicleWeightInKg, vehicleAxleWeightInKg,
                vehicleLengthInMeters, vehicleWidthInMeters, vehicleHeightInMeters,
                isVehicleCommercial, vehicleLoadType, engineType1,
                speedConsumption, fuelAmount, auxiliaryPower, fuelEnergyDensity,
                accelerationEfficiency, decelerationEfficiency,
                uphillEfficiency, downhillEfficiency,
                electricSpeedConsumption, currentChargeInkWh, maxChargeInkWh,
                auxiliaryPowerInkW, restrictionTunnel
        )

        // tryQuery returns a Try, and map converts its response with MatrixResponseMapper, used
        // here as a function object.
        return nativeReportService.tryQuery(query)
                .map(MatrixResponseMapper)
    }

}

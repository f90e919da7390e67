package com.obsatro.online.sdk.data.reachablerange

import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.data.SpeedToConsumptionMap
import com.obsatro.online.sdk.routing.data.AdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.data.Avoid
import com.obsatro.online.sdk.routing.data.Hilliness
import com.obsatro.online.sdk.routing.data.RouteType
import com.obsatro.online.sdk.routing.data.TravelMode
import com.obsatro.online.sdk.routing.data.VehicleEngineType
import com.obsatro.online.sdk.routing.data.VehicleLoadType
import com.obsatro.online.sdk.routing.data.Windingness
import java.util.Date

/**
 * Builder for fluent reachable range queries creation.
 */
class ReachableRangeQueryBuilder(var origin: LatLng) :
        IReachableRangeQuery {
    /**
     * build passes these fields by position to ReachableRangeQuery, and many of them are Doubles.
     * Reordering a field or an argument still compiles but silently swaps values. Each field stays
     * null until its setter or a direct assignment sets it, and build forwards null as is. The
     * with methods use apply, so they return this builder for chaining and have the same effect as
     * assigning the public var.
     */
    var fuelBudgetInLiters: Double? = null
    var energyBudgetInKWh: Double? = null
    /**
     * build performs no checks. A query with no budget, or with several budgets set at once, is
     * still built. Setting one budget never clears another, so earlier values carry into later
     * builds.
     */
    var timeBudgetInSeconds: Double? = null
    var distanceBudgetInMeters: Double? = null
    var departAt: Date? = null
    var routeType: RouteType? = null
    var considerTraffic: Boolean? = null
    /**
     * avoidType and avoidList are separate fields. Setting one never clears the other, and build
     * passes both.
     */
    var avoidType: Avoid? = null
    var avoidList: List<Avoid>? = null
    var travelMode: TravelMode? = null
    var hilliness: Hilliness? = null
    var windingness: Windingness? = null
    /**
     * Speed, weight and axle weight are whole numbers (Int). Dimensions, budgets, fuel, charge,
     * power and efficiencies are Double.
     */
    var vehicleMaxSpeedInKph: Int? = null
    var vehicleWeightInKg: Int? = null
    var vehicleAxleWeightInKg: Int? = null
    var vehicleLengthInMeters: Double? = null
    var vehicleWidthInMeters: Double? = null
    var vehicleHeightInMeters: Double? = null
    var vehicleCommercial: Boolean? = null
    var vehicleLoadType: VehicleLoadType? = null
    var vehicleEngineType: VehicleEngineType? = null
    /**
     * Fuel values in liters and electric values in kWh sit side by side. Nothing here ties them to
     * vehicleEngineType, so both sets can be filled and both reach the query.
     */
    var constantSpeedConsumptionInLitersPerHundredKm: SpeedToConsumptionMap? = null
    var currentFuelInLiters: Double? = null
    var auxiliaryPowerInLitersPerHour: Double? = null
    var fuelEnergyDensityInMJoulesPerLiter: Double? = null
    /**
     * The four efficiency values are stored without any range check here.
     */
    var accelerationEfficiency: Double? = null
    var decelerationEfficiency: Double? = null
    var uphillEfficiency: Double? = null
    var downhillEfficiency: Double? = null
    /**
     * This has the same SpeedToConsumptionMap type as the liters table. Only the field name tells
     * the units apart, so passing the wrong table compiles.
     */
    var constantSpeedConsumptionInKWhPerHundredKm: SpeedToConsumptionMap? = null
    var currentChargeInKWh: Double? = null
    var maxChargeInKWh: Double? = null
    var auxiliaryPowerInKW: Double? = null
    /**
     * build can be called more than once. Each call creates a new query from the current field
     * values, and the builder stays usable afterward.
     */
    var adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null

    /**
     * Static factory for Java callers that matches the constructor. origin is the only value a
     * query cannot lack, because it is the one non-null constructor argument.
     */
    companion object {
        /**
         * Creates ReachableRangeQueryBuilder
         *
         * @param origin origin of the query
         * @return ReachableRangeQueryBuilder
         */
        @JvmStatic
        fun create(origin: LatLng): ReachableRangeQueryBuilder =
                ReachableRangeQueryBuilder(origin)
    }

    /**
     * @param distanceBudgetInMeters maximum length to travel in meters.
     * @return ReachableRangeQueryBuilder
     */
    override fun withDistanceBudgetInMeters(distanceBudgetInMeters: Double) = apply { this.distanceBudgetInMeters = distanceBudgetInMeters }

    /**
     * @param energyBudgetInKWh energy budget that vehicle has.
     * @return ReachableRangeQueryBuilder
     */
    override fun withEnergyBudgetInKWh(energyBudgetInKWh: Double) = apply { this.energyBudgetInKWh = energyBudgetInKWh }

    /**
     * @param fuelBudgetInLiters fuel budget that vehicle has.
     * @return ReachableRangeQueryBuilder
     */
    override fun withFuelBudgetInLiters(fuelBudgetInLiters: Double) = apply { this.fuelBudgetInLiters = fuelBudgetInLiters }

    /**
     * @param timeBudgetInSeconds maximum time to travel in seconds.
     * @return ReachableRangeQueryBuilder
     */
    override fun withTimeBudgetInSeconds(timeBudgetInSeconds: Double) = apply { this.timeBudgetInSeconds = timeBudgetInSeconds }

    /**
     * @param accelerationEfficiency acceleration efficiency.
     * @return ReachableRangeQueryBuilder
     */
    fun withAccelerationEfficiency(accelerationEfficiency: Double) = apply { this.accelerationEfficiency = accelerationEfficiency }

    /**
     * @param adrTunnelRestrictionCode ADR tunnel restriction code.
     * @return ReachableRangeQueryBuilder
     */
    fun withAdrTunnelRestrictionCode(adrTunnelRestrictionCode: AdrTunnelRestrictionCode) = apply { this.adrTunnelRestrictionCode = adrTunnelRestrictionCode }

    /**
     * @param auxiliaryPowerInKW auxiliary power consumption in kW.
     * @return ReachableRangeQueryBuilder
     */
    fun withAuxiliaryPowerInKW(auxiliaryPowerInKW: Double) = apply { this.auxiliaryPowerInKW = auxiliaryPowerInKW }

    /**
     * @param auxiliaryPowerInLitersPerHour auxiliary power consumption in liters/h.
     * @return ReachableRangeQueryBuilder
     */
    fun withAuxiliaryPowerInLitersPerHour(auxiliaryPowerInLitersPerHour: Double) = apply { this.auxiliaryPowerInLitersPerHour = auxiliaryPowerInLitersPerHour }

    /**
     * @param avoidList list of things to avoid: types of roads or areas to steer clear of as much as possible.
     * @return ReachableRangeQueryBuilder
     */
    fun withAvoidList(avoidList: List<Avoid>) = apply { this.avoidList = avoidList }

    /**
     * @param avoidType type of roads or area to steer clear of as much as possible.
     * @return ReachableRangeQueryBuilder
     */
    fun withAvoidType(avoidType: Avoid) = apply { this.avoidType = avoidType }

    /**
     * @param considerTraffic if the calculated time takes traffic into account or not.
     * @return ReachableRangeQueryBuilder
     */
    fun withConsiderTraffic(considerTraffic: Boolean) = apply { this.considerTraffic = considerTraffic }

    /**
     * @param constantSpeedConsumptionInKWhPerHundredKm energy consumption table for constant speed.
     * @return ReachableRangeQueryBuilder
     */
    fun withConstantSpeedConsumptionInKWhPerHundredKm(constantSpeedConsumptionInKWhPerHundredKm: SpeedToConsumptionMap) = apply { this.constantSpeedConsumptionInKWhPerHundredKm = constantSpeedConsumptionInKWhPerHundredKm }

    /**
     * @param constantSpeedConsumptionInLitersPerHundredKm fuel consumption table for constant speed.
     * @return ReachableRangeQueryBuilder
     */
    fun withConstantSpeedConsumptionInLitersPerHundredKm(constantSpeedConsumptionInLitersPerHundredKm: SpeedToConsumptionMap) = apply { this.constantSpeedConsumptionInLitersPerHundredKm = constantSpeedConsumptionInLitersPerHundredKm }

    /**
     * @param currentChargeInKWh current battery charge in kWh.
     * @return ReachableRangeQueryBuilder
     */
    fun withCurrentChargeInKWh(currentChargeInKWh: Double) = apply { this.currentChargeInKWh = currentChargeInKWh }

    /**
     * @param currentFuelInLiters current fuel in tank.
     * @return ReachableRangeQueryBuilder
     */
    fun withCurrentFuelInLiters(currentFuelInLiters: Double) = apply { this.currentFuelInLiters = currentFuelInLiters }

    /**
     * @param decelerationEfficiency deceleration efficiency.
     * @return ReachableRangeQueryBuilder
     */
    fun withDecelerationEfficiency(decelerationEfficiency: Double) = apply { this.decelerationEfficiency = decelerationEfficiency }

    /**
     * @param departAt departure date and time.
     * @return ReachableRangeQueryBuilder
     */
    fun withDepartAt(departAt: Date) = apply { this.departAt = departAt }

    /**
     * @param downhillEfficiency downhill efficiency.
     * @return ReachableRangeQueryBuilder
     */
    fun withDownhillEfficiency(downhillEfficiency: Double) = apply { this.downhillEfficiency = downhillEfficiency }

    /**
     * @param fuelEnergyDensityInMJoulesPerLiter defines how much energy is stored in one liter of fuel.
     * @return ReachableRangeQueryBuilder
     */
    fun withFuelEnergyDensityInMJoulesPerLiter(fuelEnergyDensityInMJoulesPerLiter: Double) = apply { this.fuelEnergyDensityInMJoulesPerLiter = fuelEnergyDensityInMJoulesPerLiter }

    /**
     * @param hilliness The amount of hilliness, terrain, vehicles should avoid.
     * @return ReachableRangeQueryBuilder
     */
    fun withHilliness(hilliness: Hilliness) = apply { this.hilliness = hilliness }

    /**
     * @param maxChargeInKWh vehicle maximum battery capacity.
     * @return ReachableRangeQueryBuilder
     */
    fun withMaxChargeInKWh(maxChargeInKWh: Double) = apply { this.maxChargeInKWh = maxChargeInKWh }

    /**
     * @param routeType whether the calculated route optimizes the time, distance, fuel, energy, etc.
     * @return ReachableRangeQueryBuilder
     */
    fun withRouteType(routeType: RouteType) = apply { this.routeType = routeType }

    /**
     * @param travelMode mode of transport, eg. truck.
     * @return ReachableRangeQueryBuilder
     */
    fun withTravelMode(travelMode: TravelMode) = apply { this.travelMode = travelMode }

    /**
     * @param uphillEfficiency uphill efficiency.
     * @return ReachableRangeQueryBuilder
     */
    fun withUphillEfficiency(uphillEfficiency: Double) = apply { this.uphillEfficiency = uphillEfficiency }

    /**
     * @param vehicleAxleWeightInKg weight per axle in kilograms.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleAxleWeightInKg(vehicleAxleWeightInKg: Int) = apply { this.vehicleAxleWeightInKg = vehicleAxleWeightInKg }

    /**
     * @param vehicleCommercial whether the vehicle is used for commercial purposes.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleCommercial(vehicleCommercial: Boolean) = apply { this.vehicleCommercial = vehicleCommercial }

    /**
     * @param vehicleEngineType vehicle engine type.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleEngineType(vehicleEngineType: VehicleEngineType) = apply { this.vehicleEngineType = vehicleEngineType }

    /**
     * @param vehicleHeightInMeters vehicle height in meters.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleHeightInMeters(vehicleHeightInMeters: Double) = apply { this.vehicleHeightInMeters = vehicleHeightInMeters }

    /**
     * @param vehicleLengthInMeters vehicle length in meters.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleLengthInMeters(vehicleLengthInMeters: Double) = apply { this.vehicleLengthInMeters = vehicleLengthInMeters }

    /**
     * @param vehicleLoadType defines the type of goods being carried.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleLoadType(vehicleLoadType: VehicleLoadType) = apply { this.vehicleLoadType = vehicleLoadType }

    /**
     * @param vehicleMaxSpeedInKph maximum speed that the vehicle can travel in kilometers per hour
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleMaxSpeedInKph(vehicleMaxSpeedInKph: Int) = apply { this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph }

    /**
     * @param vehicleWeightInKg vehicle weight in kilograms.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleWeightInKg(vehicleWeightInKg: Int) = apply { this.vehicleWeightInKg = vehicleWeightInKg }

    /**
     * @param vehicleWidthInMeters vehicle width in meters.
     * @return ReachableRangeQueryBuilder
     */
    fun withVehicleWidthInMeters(vehicleWidthInMeters: Double) = apply { this.vehicleWidthInMeters = vehicleWidthInMeters }

    /**
     * @param windingness The amount of winding roads vehicles should avoid.
     * @return ReachableRangeQueryBuilder
     */
    fun withWindingness(windingness: Windingness) = apply { this.windingness = windingness }

    /**
     * @return built ReachableRangeQuery
     */
    fun build() = ReachableRangeQuery(
            fuelBudgetInLiters,
            energyBudgetInKWh,
            timeBudgetInSeconds,
            distanceBudgetInMeters,
            origin,
            departAt,
            routeType,
            considerTraffic,
            avoidType,
            avoidList,
            travelMode,
            hilliness,
            windingness,
            vehicleMaxSpeedInKph,
            vehicleWeightInKg,
            vehicleAxleWeightInKg,
            vehicleLengthInMeters,
            vehicleWidthInMeters,
            vehicleHeightInMeters,
            vehicleCommercial,
            vehicleLoadType,
            vehicleEngineType,
            constantSpeedConsumptionInLitersPerHundredKm,
            currentFuelInLiters,
            auxiliaryPowerInLitersPerHour,
            fuelEnergyDensityInMJoulesPerLiter,
            accelerationEfficiency,
            decelerationEfficiency,
            uphillEfficiency,
            downhillEfficiency,
            constantSpeedConsumptionInKWhPerHundredKm,
            currentChargeInKWh,
            maxChargeInKWh,
            auxiliaryPowerInKW,
            adrTunnelRestrictionCode)
}

/*
 * Gathers an origin list, a destination list and many optional routing, vehicle and consumption
 * settings, then passes them all to MatrixRoutingQuery in one constructor call. The two lists are
 * required up front through the constructor or create; every other setting lives in a nullable
 * mutable field that a matching with-method fills in. Each with-method returns the same builder,
 * so calls chain in any order. build reads the fields as they are at that moment. Any setting
 * never supplied reaches the query as null.
 */
package com.obsatro.online.sdk.routing.data.matrix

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
 * The origins and destinations lists are stored by reference as given, and every query built from
 * this instance receives those same list objects.
 */
class MatrixRoutingQueryBuilder(
        private val origins: List<LatLng>,
        private val destinations: List<LatLng>) {

    /**
     * Every option field starts as null and changes only through its own with-method.
     */
    private var departAt: Date? = null
    private var routeType: RouteType? = null
    private var considerTraffic: Boolean? = null
    private var avoidType: Avoid? = null
    /**
     * avoidType and avoidList are stored independently and both go to the query, so setting one
     * leaves the other as it was.
     */
    private var avoidList: List<Avoid>? = null
    private var travelMode: TravelMode? = null
    private var hilliness: Hilliness? = null
    private var windingness: Windingness? = null
    private var vehicleMaxSpeedInKph: Int? = null
    private var vehicleWeightInKg: Int? = null
    private var vehicleAxleWeightInKg: Int? = null
    private var vehicleLengthInMeters: Double? = null
    private var vehicleWidthInMeters: Double? = null
    private var vehicleHeightInMeters: Double? = null
    private var vehicleCommercial: Boolean? = null
    private var vehicleLoadType: VehicleLoadType? = null
    private var vehicleEngineType: VehicleEngineType? = null
    /**
     * The fuel settings run from here through fuelEnergyDensityInMJoulesPerLiter, and the electric
     * ones start at constantSpeedConsumptionInKWhPerHundredKm. The builder keeps and forwards both
     * groups whatever vehicleEngineType says.
     */
    private var constantSpeedConsumptionInLitersPerHundredKm: SpeedToConsumptionMap? = null
    private var currentFuelInLiters: Double? = null
    private var auxiliaryPowerInLitersPerHour: Double? = null
    private var fuelEnergyDensityInMJoulesPerLiter: Double? = null
    private var accelerationEfficiency: Double? = null
    private var decelerationEfficiency: Double? = null
    private var uphillEfficiency: Double? = null
    private var downhillEfficiency: Double? = null
    private var constantSpeedConsumptionInKWhPerHundredKm: SpeedToConsumptionMap? = null
    private var currentChargeInKWh: Double? = null
    private var maxChargeInKWh: Double? = null
    private var auxiliaryPowerInKW: Double? = null
    private var adrTunnelRestrictionCode: AdrTunnelRestrictionCode? = null


    /**
     * Each with-method overwrites its field and returns this, so calling one twice keeps only the
     * second value. No value is checked, so a negative weight or a zero length passes through
     * unchanged.
     */
    fun withDepartAt(departAt: Date): MatrixRoutingQueryBuilder {
        this.departAt = departAt
        return this
    }

    fun withRouteType(routeType: RouteType): MatrixRoutingQueryBuilder {
        this.routeType = routeType
        return this
    }

    fun withConsiderTraffic(considerTraffic: Boolean): MatrixRoutingQueryBuilder {
        this.considerTraffic = considerTraffic
        return this
    }

    fun withAvoidType(avoidType: Avoid): MatrixRoutingQueryBuilder {
        this.avoidType = avoidType
        return this
    }

    fun withAvoidList(avoidList: List<Avoid>): MatrixRoutingQueryBuilder {
        this.avoidList = avoidList
        return this
    }

    fun withTravelMode(travelMode: TravelMode): MatrixRoutingQueryBuilder {
        this.travelMode = travelMode
        return this
    }

    fun withHilliness(hilliness: Hilliness): MatrixRoutingQueryBuilder {
        this.hilliness = hilliness
        return this
    }

    fun withWindingness(windingness: Windingness): MatrixRoutingQueryBuilder {
        this.windingness = windingness
        return this
    }

    fun withVehicleMaxSpeedInKph(vehicleMaxSpeedInKph: Int): MatrixRoutingQueryBuilder {
        this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph
        return this
    }

    fun withVehicleWeightInKg(vehicleWeightInKg: Int): MatrixRoutingQueryBuilder {
        this.vehicleWeightInKg = vehicleWeightInKg
        return this
    }

    fun withVehicleAxleWeightInKg(vehicleAxleWeightInKg: Int): MatrixRoutingQueryBuilder {
        this.vehicleAxleWeightInKg = vehicleAxleWeightInKg
        return this
    }

    fun withVehicleLengthInMeters(vehicleLengthInMeters: Double): MatrixRoutingQueryBuilder {
        this.vehicleLengthInMeters = vehicleLengthInMeters
        return this
    }

    fun withVehicleWidthInMeters(vehicleWidthInMeters: Double): MatrixRoutingQueryBuilder {
        this.vehicleWidthInMeters = vehicleWidthInMeters
        return this
    }

    fun withVehicleHeightInMeters(vehicleHeightInMeters: Double): MatrixRoutingQueryBuilder {
        this.vehicleHeightInMeters = vehicleHeightInMeters
        return this
    }

    fun withVehicleCommercial(vehicleCommercial: Boolean): MatrixRoutingQueryBuilder {
        this.vehicleCommercial = vehicleCommercial
        return this
    }

    fun withVehicleLoadType(vehicleLoadType: VehicleLoadType): MatrixRoutingQueryBuilder {
        this.vehicleLoadType = vehicleLoadType
        return this
    }

    fun withVehicleEngineType(vehicleEngineType: VehicleEngineType): MatrixRoutingQueryBuilder {
        this.vehicleEngineType = vehicleEngineType
        return this
    }

    fun withConstantSpeedConsumptionInLitersPerHundredKm(constantSpeedConsumptionInLitersPerHundredKm: SpeedToConsumptionMap): MatrixRoutingQueryBuilder {
        this.constantSpeedConsumptionInLitersPerHundredKm = constantSpeedConsumptionInLitersPerHundredKm
        return this
    }

    fun withCurrentFuelInLiters(currentFuelInLiters: Double): MatrixRoutingQueryBuilder {
        this.currentFuelInLiters = currentFuelInLiters
        return this
    }

    fun withAuxiliaryPowerInLitersPerHour(auxiliaryPowerInLitersPerHour: Double): MatrixRoutingQueryBuilder {
        this.auxiliaryPowerInLitersPerHour = auxiliaryPowerInLitersPerHour
        return this
    }

    fun withFuelEnergyDensityInMJoulesPerLiter(fuelEnergyDensityInMJoulesPerLiter: Double): MatrixRoutingQueryBuilder {
        this.fuelEnergyDensityInMJoulesPerLiter = fuelEnergyDensityInMJoulesPerLiter
        return this
    }

    fun withAccelerationEfficiency(accelerationEfficiency: Double): MatrixRoutingQueryBuilder {
        this.accelerationEfficiency = accelerationEfficiency
        return this
    }

    /**
     * Unlike the setters above, this one accepts null, and passing null clears any earlier value
     * so build sends null.
     */
    fun withDecelerationEfficiency(decelerationEfficiency: Double?): MatrixRoutingQueryBuilder {
        this.decelerationEfficiency = decelerationEfficiency
        return this
    }

    fun withUphillEfficiency(uphillEfficiency: Double): MatrixRoutingQueryBuilder {
        this.uphillEfficiency = uphillEfficiency
        return this
    }

    /**
     * Accepts null, which clears a value set before.
     */
    fun withDownhillEfficiency(downhillEfficiency: Double?): MatrixRoutingQueryBuilder {
        this.downhillEfficiency = downhillEfficiency
        return this
    }

    /**
     * From here down every setter takes a nullable argument, so null can reset a setting.
     */
    fun withConstantSpeedConsumptionInKWhPerHundredKm(constantSpeedConsumptionInKWhPerHundredKm: SpeedToConsumptionMap?): MatrixRoutingQueryBuilder {
        this.constantSpeedConsumptionInKWhPerHundredKm = constantSpeedConsumptionInKWhPerHundredKm
        return this
    }

    fun withCurrentChargeInKWh(currentChargeInKWh: Double?): MatrixRoutingQueryBuilder {
        this.currentChargeInKWh = currentChargeInKWh
        return this
    }

    fun withMaxChargeInKWh(maxChargeInKWh: Double?): MatrixRoutingQueryBuilder {
        this.maxChargeInKWh = maxChargeInKWh
        return this
    }

    fun withAuxiliaryPowerInKW(auxiliaryPowerInKW: Double?): MatrixRoutingQueryBuilder {
        this.auxiliaryPowerInKW = auxiliaryPowerInKW
        return this
    }

    fun withAdrTunnelRestrictionCode(adrTunnelRestrictionCode: AdrTunnelRestrictionCode?): MatrixRoutingQueryBuilder {
        this.adrTunnelRestrictionCode = adrTunnelRestrictionCode
        return this
    }

    /**
     * Arguments are matched by position, so this order must follow MatrixRoutingQuery's
     * constructor. Many neighbours share a type, like the four Double? efficiencies, so a swapped
     * pair would still compile. Each call creates a new query from the current fields, so the
     * builder can be changed and built again.
     */
    fun build(): MatrixRoutingQuery {
        return MatrixRoutingQuery(origins, destinations, departAt, routeType, considerTraffic,
                avoidType, avoidList, travelMode, hilliness, windingness, vehicleMaxSpeedInKph,
                vehicleWeightInKg, vehicleAxleWeightInKg, vehicleLengthInMeters, vehicleWidthInMeters,
                vehicleHeightInMeters, vehicleCommercial, vehicleLoadType, vehicleEngineType,
                constantSpeedConsumptionInLitersPerHundredKm, currentFuelInLiters,
                auxiliaryPowerInLitersPerHour, fuelEnergyDensityInMJoulesPerLiter,
                accelerationEfficiency, decelerationEfficiency, uphillEfficiency,
                downhillEfficiency, constantSpeedConsumptionInKWhPerHundredKm, currentChargeInKWh,
                maxChargeInKWh, auxiliaryPowerInKW, adrTunnelRestrictionCode)
    }

    companion object {

        @JvmStatic
        fun create(origins: List<LatLng>, destinations: List<LatLng>): MatrixRoutingQueryBuilder {
            return MatrixRoutingQueryBuilder(origins, destinations)
        }
    }
}

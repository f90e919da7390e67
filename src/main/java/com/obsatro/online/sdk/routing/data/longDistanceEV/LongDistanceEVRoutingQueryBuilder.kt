/*
 * Assembles a long-distance EV routing query from two kinds of input. Eight required trip and
 * battery values are fixed at construction; every optional setting starts null and is filled in by
 * chained with* calls. build() then passes all of them, in one fixed order, to
 * LongDistanceEVRoutingQuery. Most scalar options have two overloads: a nullable interface
 * override that returns ILongDistanceEVRoutingQuery, and a non-null one that returns this concrete
 * builder. List options can be grown one element at a time, with the list created on the first
 * add, or replaced wholesale by a plural setter that stores the caller's list reference.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV

import com.obsatro.online.sdk.common.location.BoundingBox
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingMode
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeAvoidType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeReportType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteRepresentation
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleAdrTunnelRestrictionCode
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleLoadType

/**
 * The required values are private and read-only after construction, and this code checks none of
 * them; create() in the companion forwards to this constructor with the same arguments in the same
 * order.
 */
class LongDistanceEVRoutingQueryBuilder(
    private val origin: LatLng,
    private val destination: LatLng,
    private val speedConsumptionInKWhPerHundredKm: Map<Double, Double>,
    private val currentChargeInKWh: Double,
    private val maxChargeInkWh: Double,
    private val minChargeAtDestinationInkWh: Double,
    private val minChargeAtChargingStopsInkWh: Double,
    chargingModes: List<NativeChargingMode>
) : ILongDistanceEVRoutingQuery {
    /**
     * Declared without an initializer because the init block assigns it from the constructor
     * parameter of the same name.
     */
    private val chargingModes: List<NativeChargingMode>
    /**
     * Every optional field from here on starts null, and build() forwards null for any option the
     * caller never set; this builder supplies no defaults.
     */
    private var accelerationEfficiency: Double? = null
    private var allowVignettes: MutableList<String>? = null
    private var auxiliaryPowerInKW: Double? = null
    private var avoidAreas: MutableList<BoundingBox>? = null
    private var avoidTypes: MutableList<NativeAvoidType>? = null
    private var avoidVignettes: MutableList<String>? = null
    private var decelerationEfficiency: Double? = null
    private var departAt: String? = null
    private var downhillEfficiency: Double? = null
    private var isVehicleCommercial: Boolean? = null
    private var report: NativeReportType? = null
    private var routeRepresentation: NativeRouteRepresentation? = null
    private var routeType: NativeRouteType? = null
    private var sectionType: NativeSectionType? = null
    private var traffic: Boolean? = null
    private var travelMode: NativeTravelMode? = null
    private var uphillEfficiency: Double? = null
    private var vehicleAdrTunnelRestrictionCode: NativeVehicleAdrTunnelRestrictionCode? = null
    private var vehicleAxleWeightInKg: Int? = null
    private var vehicleHeading: Int? = null
    private var vehicleHeightInMeters: Double? = null
    private var vehicleLengthInMeters: Double? = null
    private var vehicleLoadType: NativeVehicleLoadType? = null
    private var vehicleMaxSpeedInKph: Int? = null
    private var vehicleWeightInKg: Int? = null
    private var vehicleWidthInMeters: Double? = null

    init {
        this.chargingModes = chargingModes
    }

    /**
     * The arguments are positional and follow a different order from the field declarations above.
     * Adding or moving an option therefore means matching the LongDistanceEVRoutingQuery
     * constructor parameter by parameter. The builder hands over its own list objects, not copies
     * of them.
     */
    fun build(): LongDistanceEVRoutingQuery {
        return LongDistanceEVRoutingQuery(
            origin,
            destination,
            speedConsumptionInKWhPerHundredKm,
            currentChargeInKWh,
            maxChargeInkWh,
            minChargeAtDestinationInkWh,
            minChargeAtChargingStopsInkWh,
            chargingModes,
            report,
            departAt,
            routeType,
            traffic,
            avoidTypes,
            travelMode,
            vehicleMaxSpeedInKph,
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
            auxiliaryPowerInKW,
            avoidVignettes,
            allowVignettes,
            avoidAreas,
            routeRepresentation,
            vehicleHeading,
            sectionType
        )
    }

    /**
     * Interface overload for a nullable value. It stores the value as given, so null clears the
     * option, and returns this builder. The other nullable overrides below follow the same
     * pattern.
     */
    override fun withAccelerationEfficiency(v: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.accelerationEfficiency = v }
    }

    /**
     * Appends to allowVignettes, creating an empty ArrayList on the first call; duplicates are
     * kept, so calling this twice with the same value stores it twice.
     */
    fun withAllowVignette(allowVignette: String): LongDistanceEVRoutingQueryBuilder {
        if (allowVignettes == null) {
            allowVignettes = ArrayList<String>()
        }
        allowVignettes!!.add(allowVignette)
        return this
    }

    /**
     * These nullable overrides return the interface type. A chain that goes through one of them
     * can therefore continue only with interface methods, which excludes non-override calls such
     * as withAllowVignette unless the result is cast back to the builder.
     */
    override fun withAuxiliaryPowerInKW(v: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.auxiliaryPowerInKW = v }
    }

    /**
     * Uses the same create-then-append pattern as withAllowVignette; the boxes are kept in the
     * order they were added.
     */
    fun withAvoidArea(avoidArea: BoundingBox): LongDistanceEVRoutingQueryBuilder {
        if (avoidAreas == null) {
            avoidAreas = ArrayList<BoundingBox>()
        }
        avoidAreas!!.add(avoidArea)
        return this
    }

    fun withAvoidVignette(avoidVignette: String): LongDistanceEVRoutingQueryBuilder {
        if (avoidVignettes == null) {
            avoidVignettes = ArrayList<String>()
        }
        avoidVignettes!!.add(avoidVignette)
        return this
    }

    override fun withDecelerationEfficiency(d: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.decelerationEfficiency = d }
    }

    override fun withDownhillEfficiency(d: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.downhillEfficiency = d }
    }

    override fun withIsVehicleCommercial(b: Boolean?): ILongDistanceEVRoutingQuery {
        return apply { this.isVehicleCommercial = b }
    }

    /**
     * Passing null clears traffic, so build() forwards null, which is distinct from passing false.
     */
    override fun withTraffic(b: Boolean?): ILongDistanceEVRoutingQuery {
        return apply { this.traffic = b }
    }

    override fun withUphillEfficiency(d: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.uphillEfficiency = d }
    }

    override fun withVehicleAxleWeightInKg(integer: Int?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleAxleWeightInKg = integer }
    }

    override fun withVehicleHeading(integer: Int?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleHeading = integer }
    }

    override fun withVehicleHeightInMeters(v: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleHeightInMeters = v }
    }

    override fun withVehicleLengthInMeters(v: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleLengthInMeters = v }
    }

    override fun withVehicleMaxSpeedInKph(integer: Int?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleMaxSpeedInKph = integer }
    }

    override fun withVehicleWeightInKg(integer: Int?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleWeightInKg = integer }
    }

    override fun withVehicleWidthInMeters(v: Double?): ILongDistanceEVRoutingQuery {
        return apply { this.vehicleWidthInMeters = v }
    }

    /**
     * A call with a plain Double such as 0.9 resolves to this overload rather than the nullable
     * override, because Double is more specific than Double?. On the JVM the two compile to
     * distinct signatures taking double and java.lang.Double. It returns the concrete builder, so
     * concrete-only adders stay reachable in the chain. The other non-null overloads below pair
     * with their nullable overrides in the same way.
     */
    fun withAccelerationEfficiency(accelerationEfficiency: Double): LongDistanceEVRoutingQueryBuilder {
        this.accelerationEfficiency = accelerationEfficiency
        return this
    }

    /**
     * Discards anything added earlier through withAllowVignette and stores the given list itself,
     * so a later withAllowVignette call appends to the caller's list.
     */
    override fun withAllowVignettes(allowVignettes: MutableList<String>): LongDistanceEVRoutingQueryBuilder {
        this.allowVignettes = allowVignettes
        return this
    }

    fun withAuxiliaryPowerInKW(auxiliaryPowerInKW: Double): LongDistanceEVRoutingQueryBuilder {
        this.auxiliaryPowerInKW = auxiliaryPowerInKW
        return this
    }

    override fun withAvoidAreas(avoidAreas: MutableList<BoundingBox>): LongDistanceEVRoutingQueryBuilder {
        this.avoidAreas = avoidAreas
        return this
    }

    /**
     * Unlike the other single-element adders, this one is an interface override, yet it still
     * returns the concrete builder. Calls accumulate: two calls with different types give a
     * two-element list in call order.
     */
    override fun withAvoidType(avoidType: NativeAvoidType): LongDistanceEVRoutingQueryBuilder {
        if (avoidTypes == null) {
            avoidTypes = ArrayList<NativeAvoidType>()
        }
        avoidTypes!!.add(avoidType)
        return this
    }

    override fun withAvoidVignettes(avoidVignettes: MutableList<String>): LongDistanceEVRoutingQueryBuilder {
        this.avoidVignettes = avoidVignettes
        return this
    }

    fun withDecelerationEfficiency(decelerationEfficiency: Double): LongDistanceEVRoutingQueryBuilder {
        this.decelerationEfficiency = decelerationEfficiency
        return this
    }

    /**
     * The string is stored exactly as given; this builder does no parsing or format check on it.
     */
    override fun withDepartAt(departAt: String): LongDistanceEVRoutingQueryBuilder {
        this.departAt = departAt
        return this
    }

    fun withDownhillEfficiency(downhillEfficiency: Double): LongDistanceEVRoutingQueryBuilder {
        this.downhillEfficiency = downhillEfficiency
        return this
    }

    fun withIsVehicleCommercial(isVehicleCommercial: Boolean): LongDistanceEVRoutingQueryBuilder {
        this.isVehicleCommercial = isVehicleCommercial
        return this
    }

    /**
     * Each scalar setter overwrites the previous value, so only the last call before build()
     * counts.
     */
    override fun withReport(reportType: NativeReportType): LongDistanceEVRoutingQueryBuilder {
        report = reportType
        return this
    }

    override fun withRouteRepresentation(routeRepresentation: NativeRouteRepresentation): LongDistanceEVRoutingQueryBuilder {
        this.routeRepresentation = routeRepresentation
        return this
    }

    override fun withRouteType(routeType: NativeRouteType): LongDistanceEVRoutingQueryBuilder {
        this.routeType = routeType
        return this
    }

    override fun withSectionType(sectionType: NativeSectionType): LongDistanceEVRoutingQueryBuilder {
        this.sectionType = sectionType
        return this
    }

    fun withTraffic(traffic: Boolean): LongDistanceEVRoutingQueryBuilder {
        this.traffic = traffic
        return this
    }

    override fun withTravelMode(travelMode: NativeTravelMode): LongDistanceEVRoutingQueryBuilder {
        this.travelMode = travelMode
        return this
    }

    fun withUphillEfficiency(uphillEfficiency: Double): LongDistanceEVRoutingQueryBuilder {
        this.uphillEfficiency = uphillEfficiency
        return this
    }

    override fun withVehicleAdrTunnelRestrictionCode(vehicleAdrTunnelRestrictionCode: NativeVehicleAdrTunnelRestrictionCode): LongDistanceEVRoutingQueryBuilder {
        this.vehicleAdrTunnelRestrictionCode = vehicleAdrTunnelRestrictionCode
        return this
    }

    fun withVehicleAxleWeightInKg(vehicleAxleWeightInKg: Int): LongDistanceEVRoutingQueryBuilder {
        this.vehicleAxleWeightInKg = vehicleAxleWeightInKg
        return this
    }

    fun withVehicleHeading(vehicleHeading: Int): LongDistanceEVRoutingQueryBuilder {
        this.vehicleHeading = vehicleHeading
        return this
    }

    fun withVehicleHeightInMeters(vehicleHeightInMeters: Double): LongDistanceEVRoutingQueryBuilder {
        this.vehicleHeightInMeters = vehicleHeightInMeters
        return this
    }

    fun withVehicleLengthInMeters(vehicleLengthInMeters: Double): LongDistanceEVRoutingQueryBuilder {
        this.vehicleLengthInMeters = vehicleLengthInMeters
        return this
    }

    override fun withVehicleLoadType(vehicleLoadType: NativeVehicleLoadType): LongDistanceEVRoutingQueryBuilder {
        this.vehicleLoadType = vehicleLoadType
        return this
    }

    fun withVehicleMaxSpeedInKph(vehicleMaxSpeedInKph: Int): LongDistanceEVRoutingQueryBuilder {
        this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph
        return this
    }

    fun withVehicleWeightInKg(vehicleWeightInKg: Int): LongDistanceEVRoutingQueryBuilder {
        this.vehicleWeightInKg = vehicleWeightInKg
        return this
    }

    fun withVehicleWidthInMeters(vehicleWidthInMeters: Double): LongDistanceEVRoutingQueryBuilder {
        this.vehicleWidthInMeters = vehicleWidthInMeters
        return this
    }

    /**
     * This is not an interface override, unlike withAvoidType. Like the other plural setters, it
     * replaces the list reference and drops any types added earlier one at a time.
     */
    fun withAvoidTypes(avoidTypes: MutableList<NativeAvoidType>): LongDistanceEVRoutingQueryBuilder {
        this.avoidTypes = avoidTypes
        return this
    }

    companion object {
        @JvmStatic
        fun create(
            origin: LatLng,
            destination: LatLng,
            speedConsumptionInKWhPerHundredKm: Map<Double, Double>,
            currentChargeInKWh: Double,
            maxChargeInkWh: Double,
            minChargeAtDestinationInkWh: Double,
            minChargeAtChargingStopsInkWh: Double,
            chargingModes: List<NativeChargingMode>
        ): LongDistanceEVRoutingQueryBuilder {
            return LongDistanceEVRoutingQueryBuilder(
                origin,
                destination,
                speedConsumptionInKWhPerHundredKm,
                currentChargeInKWh,
                maxChargeInkWh,
                minChargeAtDestinationInkWh,
                minChargeAtChargingStopsInkWh,
                chargingModes
            )
        }
    }
}

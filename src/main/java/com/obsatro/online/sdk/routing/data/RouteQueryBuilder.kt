package com.obsatro.online.sdk.routing.data

import com.obsatro.online.sdk.common.location.BoundingBox
import com.obsatro.online.sdk.common.location.LatLng
import com.obsatro.online.sdk.common.location.LatLngAcc
import com.obsatro.online.sdk.data.SpeedToConsumptionMap
import java.util.Date

/**
 * Creator of [IRouteQuery] with required parameters of latitude and longitude coordinates for the
 * origin and destination respectively. When [build] is called, the resulting query is created and returned.
 */
class RouteQueryBuilder(
    origPosition: LatLng,
    destPosition: LatLng
) : IRouteQuery {

    /**
     * Origin and destination are fixed at construction and have no setter, so a new builder is
     * needed to change them.
     */
    private val origin: LatLng = origPosition
    private val destination: LatLng = destPosition

    /**
     * The three waypoint forms below are kept apart, and setting one never clears the others.
     * Whatever is set goes to RouteQuery side by side.
     */
    private var wayPoints: Array<LatLng>? = null
    private var wayPointsList: List<LatLng>? = null
    private var wayPointsWithAcc: List<LatLngAcc>? = null
    private var maxAlternatives: Int? = null
    private var alternativeType: AlternativeType? = null
    private var minDeviationDistance: Int? = null
    private var minDeviationTime: Int? = null
    private var instructionsType: InstructionsType? = null
    private var language: String? = null
    private var computeBestOrder: Boolean? = null
    private var routeRepresentation: RouteRepresentation? = null
    private var travelTimeType: TravelTimeType? = null
    private var vehicleHeading: Int? = null
    private var sectionType: SectionType? = null
    private var report: Report? = null
    private var supportingPoints: MutableList<LatLng>? = null
    private var avoidVignettes: MutableList<String>? = null
    private var allowVignettes: MutableList<String>? = null
    private var arriveAt: Date? = null
    private var avoidAreas: MutableList<BoundingBox>? = null
    private var departAt: Date? = null
    private var routeType: RouteType? = null
    private var considerTraffic: Boolean? = null
    /**
     * avoidType and avoidList are independent. Setting one does not clear the other, and both are
     * passed to build.
     */
    private var avoidType: Avoid? = null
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
     * [Array] of [LatLng] which package up waypoints for the route query, containing latitude and longitude coordinates.
     *
     * @param wayPoints The array which package up waypoints for the route query.
     * @return this builder.
     */
    override fun withWayPoints(wayPoints: Array<LatLng>): RouteQueryBuilder {
        // The array is kept by reference, so changes the caller makes to it before build are seen
        // by the query.
        this.wayPoints = wayPoints
        return this
    }

    /**
     * List of [LatLng] which package up waypoints for the route query, containing latitude and longitude coordinates.
     *
     * @param wayPointsList The List which package up waypoints for the route query.
     * @return this builder.
     */
    override fun withWayPointsList(wayPointsList: List<LatLng>): RouteQueryBuilder {
        this.wayPointsList = wayPointsList
        return this
    }

    /**
     * List of [LatLngAcc] which package up waypoints for the route query,
     * containing latitude, longitude coordinates and horizontal accuracy.
     *
     * @param wayPointsWithAcc The List which package up waypoints with accuracy for the route query.
     * @return this builder.
     */
    override fun withWayPointsWithAcc(wayPointsWithAcc: List<LatLngAcc>): RouteQueryBuilder {
        this.wayPointsWithAcc = wayPointsWithAcc
        return this
    }

    /**
     * Maximum number of alternative routes.
     *
     * @param maxAlternatives number of maximum alternative routes.
     * @return this builder.
     */
    override fun withMaxAlternatives(maxAlternatives: Int): RouteQueryBuilder {
        // Each setter overwrites the previous value, so the last call wins.
        this.maxAlternatives = maxAlternatives
        return this
    }

    /**
     * Type of alternatives, that are provided.
     * See [AlternativeType] class for details.
     *
     * @param alternativeType type of alternative route.
     * @return this builder.
     */
    override fun withAlternativeType(alternativeType: AlternativeType): RouteQueryBuilder {
        this.alternativeType = alternativeType
        return this
    }

    /**
     * Minimal difference between two similar routes, as a distance in meters.
     *
     * @param minDeviationDistance minimal distance between two routes in meters.
     * @return this builder.
     */
    override fun withMinDeviationDistance(minDeviationDistance: Int): RouteQueryBuilder {
        this.minDeviationDistance = minDeviationDistance
        return this
    }

    /**
     * Minimal difference between two similar routes, as a time in seconds.
     *
     * @param minDeviationTime minimal time between two routes in seconds.
     * @return this builder.
     */
    override fun withMinDeviationTime(minDeviationTime: Int): RouteQueryBuilder {
        this.minDeviationTime = minDeviationTime
        return this
    }

    /**
     * Additional information about the help advice on the route calculation.
     *  @param instructionsType type of advises [InstructionsType].
     * @return this builder.
     */
    override fun withInstructionsType(instructionsType: InstructionsType): RouteQueryBuilder {
        this.instructionsType = instructionsType
        return this
    }

    /**
     * Language used by guidance messages. Format is as follow: ISO639(language)ISO3166(country).
     *
     * @param language The language.
     * @return this builder.
     */
    override fun withLanguage(language: String): RouteQueryBuilder {
        this.language = language
        return this
    }

    /**
     * Flag used to relax the ordering of waypoints. If true, then waypoints will be reordered if it would make the route faster.
     * If false, then the route will be calculated as is using the order of the specified waypoints.
     * Specify true only if you are not interested in the order of waypoints in the waypoints list.
     *
     * @param computeBestOrder flag.
     * @return this builder.
     */
    override fun withComputeBestOrder(computeBestOrder: Boolean): RouteQueryBuilder {
        this.computeBestOrder = computeBestOrder
        return this
    }

    /**
     * Type of representation for the maneuvers in the calculated route.
     *
     * @param routeRepresentation The type of representation for the maneuvers in the calculated route.
     * @return this builder.
     */
    override fun withRouteRepresentation(routeRepresentation: RouteRepresentation): RouteQueryBuilder {
        this.routeRepresentation = routeRepresentation
        return this
    }

    /**
     * Status to define estimated times of arrival (ETA), as relevant for the time of day or day
     * of week (also known as traffic aware).
     *
     * @param computeTravelTimeFor The TravelTimeType.
     * @return this builder.
     */
    override fun withComputeTravelTimeFor(computeTravelTimeFor: TravelTimeType): RouteQueryBuilder {
        // The parameter name differs from the field it fills. This value reaches build as
        // travelTimeType.
        this.travelTimeType = computeTravelTimeFor
        return this
    }

    /**
     * Heading of the vehicle on arrival at the origin of the route or alternatives,
     * expressed in whole degrees clockwise from true north.
     * @param vehicleHeading The heading.
     * @return this builder.
     */
    override fun withVehicleHeading(vehicleHeading: Int): RouteQueryBuilder {
        // No range check is done here; any Int is stored as given.
        this.vehicleHeading = vehicleHeading
        return this
    }

    override fun withSectionType(sectionType: SectionType): RouteQueryBuilder {
        this.sectionType = sectionType
        return this
    }

    override fun withReport(report: Report): RouteQueryBuilder {
        this.report = report
        return this
    }

    /**
     * The caller's list is stored as is, not copied. It replaces any points gathered by earlier
     * withSupportingPoint calls, and later withSupportingPoint calls add to this same list. For
     * example, withSupportingPoint(a) then withSupportingPoints(listOf(b)) keeps only b, because
     * the list is replaced rather than merged.
     */
    override fun withSupportingPoints(supportingPoints: MutableList<LatLng>): RouteQueryBuilder {
        this.supportingPoints = supportingPoints
        return this
    }

    fun withSupportingPoint(supportingPoint: LatLng): RouteQueryBuilder {
        if (supportingPoints == null)
            supportingPoints = ArrayList()
        // The list cannot be null here because the check above creates it when missing. If
        // withSupportingPoints was called earlier, the list it was given is the one kept, so this
        // point is added to the caller's own list rather than to a copy.
        this.supportingPoints!!.add(supportingPoint)
        return this
    }

    /**
     * Adds one vignette to the avoid list and creates the list on first use. A later
     * withAvoidVignettes call drops everything added here.
     */
    fun withAvoidVignette(avoidVignette: String): RouteQueryBuilder {
        if (avoidVignettes == null)
            avoidVignettes = ArrayList()
        avoidVignettes!!.add(avoidVignette)
        return this
    }

    /**
     * Stores the caller's list by reference and replaces any vignettes added one by one. Later
     * withAvoidVignette calls add to this list.
     */
    override fun withAvoidVignettes(avoidVignettes: MutableList<String>): RouteQueryBuilder {
        this.avoidVignettes = avoidVignettes
        return this
    }

    /**
     * Adds one vignette to the allow list and creates the list on first use. A later
     * withAllowVignettes call drops everything added here.
     */
    fun withAllowVignette(allowVignette: String): RouteQueryBuilder {
        if (allowVignettes == null)
            allowVignettes = ArrayList()
        allowVignettes!!.add(allowVignette)
        return this
    }

    /**
     * Stores the caller's list by reference and replaces any vignettes added one by one. Later
     * withAllowVignette calls add to this list.
     */
    override fun withAllowVignettes(allowVignettes: MutableList<String>): RouteQueryBuilder {
        this.allowVignettes = allowVignettes
        return this
    }

    override fun withArriveAt(arriveAt: Date): RouteQueryBuilder {
        this.arriveAt = arriveAt
        return this
    }

    /**
     * Adds one box and creates the list on first use. A later withAvoidAreas call replaces the
     * whole list.
     */
    fun withAvoidArea(avoidArea: BoundingBox): RouteQueryBuilder {
        if (avoidAreas == null)
            avoidAreas = ArrayList()
        avoidAreas!!.add(avoidArea)
        return this
    }

    /**
     * Stores the caller's list by reference and discards areas added one by one. Later
     * withAvoidArea calls add to this list.
     */
    override fun withAvoidAreas(avoidAreas: MutableList<BoundingBox>): RouteQueryBuilder {
        this.avoidAreas = avoidAreas
        return this
    }

    override fun withDepartAt(departAt: Date): RouteQueryBuilder {
        this.departAt = departAt
        return this
    }

    override fun withRouteType(routeType: RouteType): RouteQueryBuilder {
        this.routeType = routeType
        return this
    }

    override fun withConsiderTraffic(considerTraffic: Boolean): RouteQueryBuilder {
        this.considerTraffic = considerTraffic
        return this
    }

    override fun withAvoidType(avoidType: Avoid): RouteQueryBuilder {
        this.avoidType = avoidType
        return this
    }

    override fun withTravelMode(travelMode: TravelMode): RouteQueryBuilder {
        this.travelMode = travelMode
        return this
    }

    override fun withHilliness(hilliness: Hilliness): RouteQueryBuilder {
        this.hilliness = hilliness
        return this
    }

    override fun withWindingness(windingness: Windingness): RouteQueryBuilder {
        this.windingness = windingness
        return this
    }

    override fun withVehicleMaxSpeedInKph(vehicleMaxSpeedInKph: Int): RouteQueryBuilder {
        this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph
        return this
    }

    /**
     * Weights, sizes and the energy values below are stored without checks. Zero or negative
     * numbers go to build unchanged.
     */
    override fun withVehicleWeightInKg(vehicleWeightInKg: Int): RouteQueryBuilder {
        this.vehicleWeightInKg = vehicleWeightInKg
        return this
    }

    override fun withVehicleAxleWeightInKg(vehicleAxleWeightInKg: Int): RouteQueryBuilder {
        this.vehicleAxleWeightInKg = vehicleAxleWeightInKg
        return this
    }

    override fun withVehicleLengthInMeters(vehicleLengthInMeters: Double): RouteQueryBuilder {
        this.vehicleLengthInMeters = vehicleLengthInMeters
        return this
    }

    override fun withVehicleWidthInMeters(vehicleWidthInMeters: Double): RouteQueryBuilder {
        this.vehicleWidthInMeters = vehicleWidthInMeters
        return this
    }

    override fun withVehicleHeightInMeters(vehicleHeightInMeters: Double): RouteQueryBuilder {
        this.vehicleHeightInMeters = vehicleHeightInMeters
        return this
    }

    override fun withVehicleCommercial(vehicleCommercial: Boolean): RouteQueryBuilder {
        this.vehicleCommercial = vehicleCommercial
        return this
    }

    override fun withVehicleLoadType(vehicleLoadType: VehicleLoadType): RouteQueryBuilder {
        this.vehicleLoadType = vehicleLoadType
        return this
    }

    override fun withVehicleEngineType(vehicleEngineType: VehicleEngineType): RouteQueryBuilder {
        this.vehicleEngineType = vehicleEngineType
        return this
    }

    override fun withConstantSpeedConsumptionInLitersPerHundredKm(constantSpeedConsumptionInLitersPerHundredKm: SpeedToConsumptionMap): RouteQueryBuilder {
        this.constantSpeedConsumptionInLitersPerHundredKm = constantSpeedConsumptionInLitersPerHundredKm
        return this
    }

    override fun withCurrentFuelInLiters(currentFuelInLiters: Double): RouteQueryBuilder {
        this.currentFuelInLiters = currentFuelInLiters
        return this
    }

    override fun withAuxiliaryPowerInLitersPerHour(auxiliaryPowerInLitersPerHour: Double): RouteQueryBuilder {
        this.auxiliaryPowerInLitersPerHour = auxiliaryPowerInLitersPerHour
        return this
    }

    override fun withFuelEnergyDensityInMJoulesPerLiter(fuelEnergyDensityInMJoulesPerLiter: Double): RouteQueryBuilder {
        this.fuelEnergyDensityInMJoulesPerLiter = fuelEnergyDensityInMJoulesPerLiter
        return this
    }

    override fun withAccelerationEfficiency(accelerationEfficiency: Double): RouteQueryBuilder {
        this.accelerationEfficiency = accelerationEfficiency
        return this
    }

    override fun withDecelerationEfficiency(decelerationEfficiency: Double): RouteQueryBuilder {
        this.decelerationEfficiency = decelerationEfficiency
        return this
    }

    override fun withUphillEfficiency(uphillEfficiency: Double): RouteQueryBuilder {
        this.uphillEfficiency = uphillEfficiency
        return this
    }

    override fun withDownhillEfficiency(downhillEfficiency: Double): RouteQueryBuilder {
        this.downhillEfficiency = downhillEfficiency
        return this
    }

    override fun withConstantSpeedConsumptionInKWhPerHundredKm(constantSpeedConsumptionInKWhPerHundredKm: SpeedToConsumptionMap): RouteQueryBuilder {
        this.constantSpeedConsumptionInKWhPerHundredKm = constantSpeedConsumptionInKWhPerHundredKm
        return this
    }

    override fun withCurrentChargeInKWh(currentChargeInKWh: Double): RouteQueryBuilder {
        this.currentChargeInKWh = currentChargeInKWh
        return this
    }

    override fun withMaxChargeInKWh(maxChargeInKWh: Double): RouteQueryBuilder {
        this.maxChargeInKWh = maxChargeInKWh
        return this
    }

    override fun withAuxiliaryPowerInKW(auxiliaryPowerInKW: Double): RouteQueryBuilder {
        this.auxiliaryPowerInKW = auxiliaryPowerInKW
        return this
    }

    /**
     * Not part of IRouteQuery. Passing null clears a code set earlier.
     */
    fun withAdrTunnelRestrictionCode(adrTunnelRestrictionCode: AdrTunnelRestrictionCode?): RouteQueryBuilder {
        this.adrTunnelRestrictionCode = adrTunnelRestrictionCode
        return this
    }

    /**
     * Not part of IRouteQuery. Passing null clears a list set earlier. The list is stored by
     * reference.
     */
    fun withAvoidList(avoidList: List<Avoid>?) :RouteQueryBuilder {
        this.avoidList = avoidList
        return this
    }

    /**
     * Creates the [IRouteQuery] with current values of parameters.
     *
     * @return the created query.
     */
    fun build(): RouteQuery {
        // Arguments are positional and must follow the order of the RouteQuery constructor. Many
        // neighbours share a type (several Int? and Double? values in a row), so swapping two of
        // them still compiles but sends each value under the other's name. Any field left unset is
        // passed as null. Each call reads the current fields, so build can be called again after
        // more setters.
        return RouteQuery(
            origin,
            destination,
            wayPoints,
            wayPointsList,
            wayPointsWithAcc,
            maxAlternatives,
            alternativeType,
            minDeviationDistance,
            minDeviationTime,
            instructionsType,
            language,
            computeBestOrder,
            routeRepresentation,
            travelTimeType,
            vehicleHeading,
            sectionType,
            report,
            supportingPoints,
            avoidVignettes,
            allowVignettes,
            arriveAt,
            avoidAreas,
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
            adrTunnelRestrictionCode
        )
    }

    companion object {

        /**
         * Creator of [RouteQueryBuilder] with required parameters of latitude and longitude coordinates for the
         * origin and destination respectively.
         *
         * @param origPosition origin support point.
         * @param destPosition destination support point.
         * @return route builder with set [LatLng]
         */
        @JvmStatic
        fun create(origPosition: LatLng, destPosition: LatLng): RouteQueryBuilder {
            return RouteQueryBuilder(origPosition, destPosition)
        }
    }
}

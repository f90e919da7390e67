/*
 * Holds every option of one route calculation in public, mutable fields and turns them into a
 * native query on request. The constructor only stores its arguments. prepare() builds a
 * CommonParamsBuilder and a CalculateRouteParamsBuilder, gives each set option to one of them,
 * passes both handles and the alternatives settings to nativeConstruct, and keeps the returned
 * handle. getNativeHandle() works only after prepare(), and dispose() releases what prepare()
 * made, so the calls go in this order: construct, prepare, use the handle, dispose.
 */
package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.data.CommonParamsBuilder;
import com.obsatro.online.sdk.data.CommonRequestQuery;
import com.obsatro.online.sdk.data.SpeedToConsumptionMap;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * A route calculation query, made by RouteQueryBuilder. The values stay in fields; prepare() puts
 * them into the common and route parameter builders and joins both into one native query.
 */
public class RouteQuery extends CommonRequestQuery {

    static {
        // Runs once, when the class is first initialized, so the load it requests happens before
        // any call to nativeConstruct or nativeDestruct, the static native methods of this class.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * Stays 0 until prepare() stores nativeConstruct's result; getNativeHandle() takes 0 to mean
     * never prepared, and each prepare() call overwrites the value.
     */
    public long nativeHandle = 0;

    /**
     * origin and destination go straight into the CalculateRouteParamsBuilder constructor without
     * a null check, unlike the optional fields below.
     */
    public LatLng origin;
    public LatLng destination;
    /**
     * The waypoints come in three forms: an array, a list, and a list with accuracy; prepare()
     * hands each non-null form to its own builder method, so all three can be set at once.
     */
    public LatLng[] wayPoints;
    public List<LatLng> wayPointsList;
    public List<LatLngAcc> wayPointsWithAcc;
    /**
     * Goes through neither builder: prepare() passes it to nativeConstruct directly, and null
     * becomes 0.
     */
    public Integer maxAlternatives;
    /**
     * Also passed straight to nativeConstruct, as the text of its toString(), or as null when
     * unset.
     */
    public AlternativeType alternativeType;
    public Integer minDeviationDistance;
    public Integer minDeviationTime;
    public InstructionsType instructionsType;
    public String language;
    public Boolean computeBestOrder;
    public RouteRepresentation routeRepresentation;
    public TravelTimeType travelTimeType;
    public Integer vehicleHeading;
    public SectionType sectionType;
    public Report report;
    public List<LatLng> supportingPoints;
    public List<String> avoidVignettes;
    public List<String> allowVignettes;
    public Date arriveAt;
    public List<BoundingBox> avoidAreas;

    /**
     * Stores its arguments by reference and checks none of them; the arguments from departAt on,
     * which cover route type, traffic, avoidances, travel mode and the vehicle and consumption
     * values, go into inherited fields.
     */
    public RouteQuery(LatLng origin,
                      LatLng destination,
                      LatLng[] wayPoints,
                      List<LatLng> wayPointsList,
                      List<LatLngAcc> wayPointsWithAcc,
                      Integer maxAlternatives,
                      AlternativeType alternativeType,
                      Integer minDeviationDistance,
                      Integer minDeviationTime,
                      InstructionsType instructionsType,
                      String language,
                      Boolean computeBestOrder,
                      RouteRepresentation routeRepresentation,
                      TravelTimeType travelTimeType,
                      Integer vehicleHeading,
                      SectionType sectionType,
                      Report report,
                      List<LatLng> supportingPoints,
                      List<String> avoidVignettes,
                      List<String> allowVignettes,
                      Date arriveAt,
                      List<BoundingBox> avoidAreas,
                      Date departAt,
                      RouteType routeType,
                      Boolean considerTraffic,
                      Avoid avoidType,
                      List<Avoid> avoidList,
                      TravelMode travelMode,
                      Hilliness hilliness,
                      Windingness windingness,
                      Integer vehicleMaxSpeedInKph,
                      Integer vehicleWeightInKg,
                      Integer vehicleAxleWeightInKg,
                      Double vehicleLengthInMeters,
                      Double vehicleWidthInMeters,
                      Double vehicleHeightInMeters,
                      Boolean vehicleCommercial,
                      VehicleLoadType vehicleLoadType,
                      VehicleEngineType vehicleEngineType,
                      SpeedToConsumptionMap constantSpeedConsumptionInLitersPerHundredKm,
                      Double currentFuelInLiters,
                      Double auxiliaryPowerInLitersPerHour,
                      Double fuelEnergyDensityInMJoulesPerLiter,
                      Double accelerationEfficiency,
                      Double decelerationEfficiency,
                      Double uphillEfficiency,
                      Double downhillEfficiency,
                      SpeedToConsumptionMap constantSpeedConsumptionInKWhPerHundredKm,
                      Double currentChargeInKWh,
                      Double maxChargeInKWh,
                      Double auxiliaryPowerInKW,
                      AdrTunnelRestrictionCode adrTunnelRestrictionCode) {
        this.origin = origin;
        this.destination = destination;
        this.wayPoints = wayPoints;
        this.wayPointsList = wayPointsList;
        this.wayPointsWithAcc = wayPointsWithAcc;
        this.maxAlternatives = maxAlternatives;
        this.alternativeType = alternativeType;
        this.minDeviationDistance = minDeviationDistance;
        this.minDeviationTime = minDeviationTime;
        this.instructionsType = instructionsType;
        this.language = language;
        this.computeBestOrder = computeBestOrder;
        this.routeRepresentation = routeRepresentation;
        this.travelTimeType = travelTimeType;
        this.vehicleHeading = vehicleHeading;
        this.sectionType = sectionType;
        this.report = report;
        this.supportingPoints = supportingPoints;
        this.avoidVignettes = avoidVignettes;
        this.allowVignettes = allowVignettes;
        this.arriveAt = arriveAt;
        this.avoidAreas = avoidAreas;
        this.departAt = departAt;
        this.routeType = routeType;
        this.considerTraffic = considerTraffic;
        this.avoidType = avoidType;
        this.avoidList = avoidList;
        this.travelMode = travelMode;
        this.hilliness = hilliness;
        this.windingness = windingness;
        this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph;
        this.vehicleWeightInKg = vehicleWeightInKg;
        this.vehicleAxleWeightInKg = vehicleAxleWeightInKg;
        this.vehicleLengthInMeters = vehicleLengthInMeters;
        this.vehicleWidthInMeters = vehicleWidthInMeters;
        this.vehicleHeightInMeters = vehicleHeightInMeters;
        this.vehicleCommercial = vehicleCommercial;
        this.vehicleLoadType = vehicleLoadType;
        this.vehicleEngineType = vehicleEngineType;
        this.constantSpeedConsumptionInLitersPerHundredKm = constantSpeedConsumptionInLitersPerHundredKm;
        this.currentFuelInLiters = currentFuelInLiters;
        this.auxiliaryPowerInLitersPerHour = auxiliaryPowerInLitersPerHour;
        this.fuelEnergyDensityInMJoulesPerLiter = fuelEnergyDensityInMJoulesPerLiter;
        this.accelerationEfficiency = accelerationEfficiency;
        this.decelerationEfficiency = decelerationEfficiency;
        this.uphillEfficiency = uphillEfficiency;
        this.downhillEfficiency = downhillEfficiency;
        this.constantSpeedConsumptionInKWhPerHundredKm = constantSpeedConsumptionInKWhPerHundredKm;
        this.currentChargeInKWh = currentChargeInKWh;
        this.maxChargeInKWh = maxChargeInKWh;
        this.auxiliaryPowerInKW = auxiliaryPowerInKW;
        this.adrTunnelRestrictionCode = adrTunnelRestrictionCode;
    }

    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    /**
     * Builds a new native query from the fields as they are now, adding each optional field only
     * when it is non-null, so a null field adds nothing to either builder. For example, with only
     * origin, destination and language "de" set, the route builder gets just withLanguage("de"),
     * and nativeConstruct receives 0 and null for the alternatives.
     */
    @Override
    public long prepare() {
        // prepareCommonsParams comes from the superclass; the four checks after it add the values
        // of this class that belong to the common part: the report, the vignettes to avoid or
        // allow, and the areas to avoid.
        CommonParamsBuilder commonParamsBuilder = prepareCommonsParams();
        if (report != null) {
            commonParamsBuilder.withReport(report);
        }
        if (avoidVignettes != null) {
            commonParamsBuilder.withAvoidVignettes(avoidVignettes);
        }
        if (allowVignettes != null) {
            commonParamsBuilder.withAllowVignettes(allowVignettes);
        }
        if (avoidAreas != null) {
            commonParamsBuilder.withAvoidAreas(avoidAreas);
        }
        // The route builder starts from origin and destination, and the remaining route options
        // are added one at a time, each under its own null check.
        CalculateRouteParamsBuilder routeParamsBuilder = new CalculateRouteParamsBuilder(origin, destination);
        if (wayPoints != null) {
            routeParamsBuilder.withWaypoints(wayPoints);
        }
        if (wayPointsList != null) {
            routeParamsBuilder.withWaypointsList(wayPointsList);
        }
        if (wayPointsWithAcc != null) {
            routeParamsBuilder.withAccWaypoints(wayPointsWithAcc);
        }
        if (supportingPoints != null) {
            routeParamsBuilder.withSupportingPoints(supportingPoints);
        }
        if (minDeviationDistance != null) {
            routeParamsBuilder.withMinDeviationDistance(minDeviationDistance);
        }
        if (minDeviationTime != null) {
            routeParamsBuilder.withMinDeviationTime(minDeviationTime);
        }
        if (computeBestOrder != null) {
            routeParamsBuilder.withComputeBestOrder(computeBestOrder);
        }
        if (travelTimeType != null) {
            routeParamsBuilder.withComputeTravelTimeFor(travelTimeType);
        }
        if (vehicleHeading != null) {
            routeParamsBuilder.withVehicleHeading(vehicleHeading);
        }
        if (instructionsType != null) {
            routeParamsBuilder.withInstructionsType(instructionsType);
        }
        if (sectionType != null) {
            routeParamsBuilder.withSectionType(sectionType);
        }
        if (routeRepresentation != null) {
            routeParamsBuilder.withRouteRepresentation(routeRepresentation);
        }
        if (arriveAt != null) {
            routeParamsBuilder.withArriveAt(arriveAt);
        }
        if (language != null) {
            routeParamsBuilder.withLanguage(language);
        }
        // Reads both builders' handles before the next lines dispose the builders. An unset
        // maxAlternatives gives 0, and 2 stays 2. The result becomes this query's handle.
        nativeHandle = nativeConstruct(commonParamsBuilder.getNativeHandle(), routeParamsBuilder.getNativeHandle(),
                maxAlternatives == null ? 0 : maxAlternatives, alternativeType == null ? null : alternativeType.toString());
        // Both builders are local to this call and are released right after nativeConstruct, so
        // each prepare() makes and frees its own pair.
        commonParamsBuilder.dispose();
        routeParamsBuilder.dispose();
        return nativeHandle;
    }

    @Override
    public long getNativeHandle() {
        // Guards against use before prepare(): nativeHandle holds 0 from construction until
        // prepare() sets it.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("The query was never persisted to native form.");
        }
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // Releases the native query whose handle prepare() stored in nativeHandle.
        nativeDestruct(nativeHandle);
    }

    /**
     * Takes the two builder handles, the alternatives count and the alternative type's text, and
     * returns the handle of the new query.
     */
    private static native long nativeConstruct(long commonParamsHandle, long routeParamsHandle, int maxAlternatives, String alternativeType);

    private static native void nativeDestruct(long handle);

    @Override
    public String toString() {
        // Prints only the endpoints, the waypoint array and list, the travel mode and the route
        // type; Arrays.toString writes "null" for a missing array instead of throwing.
        return "RouteQuery{origin=" + origin + ", destination=" + destination
                + ", wayPoints=" + Arrays.toString(wayPoints) + ", wayPointsList=" + wayPointsList
                + ", travelMode=" + travelMode + ", routeType=" + routeType + '}';
    }
}

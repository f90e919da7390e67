package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.data.SpeedToConsumptionMap;

import java.util.Date;
import java.util.List;

/**
 * The routing API calculates a route between an origin and a destination, passing through
 * the via points (specified in the request). The input coordinates are snapped to the road network.
 * If this is not desired, consider using {@link #withSupportingPoints(List)}.
 */
@Deprecated
public interface IRouteQuery {

    /**
     * A path between more locations that the planned route must visit.
     * The parameter is specified as an ordered series of coordinate pairs.
     *
     * @param wayPoints Ordered series of coordinate pairs.
     * @return IRouteQuery.
     */
    IRouteQuery withWayPoints(LatLng[] wayPoints);


    /**
     * A path between more locations that the planned route must visit.
     * The parameter is specified as an ordered list of coordinate pairs.
     *
     * @param wayPointsList Ordered list of coordinate pairs.
     * @return IRouteQuery.
     */
    IRouteQuery withWayPointsList(List<LatLng> wayPointsList);

    /**
     * A path between more locations that the planned route must visit.
     * The parameter is specified as an ordered series of coordinate pairs, enhanced with acceptableDeviation value.
     *
     * @param wayPointsList Ordered list of coordinate pairs.
     * @return IRouteQuery.
     */
    IRouteQuery withWayPointsWithAcc(List<LatLngAcc> wayPointsList);

    /**
     * Series of coordinates used to describe a suggested route.
     * This parameter defines the list of points to be used as reference. The calculated route may not
     * match exactly the reference points. The origin and destination input parameters are always used to connect the
     * route across the gaps between supportingPoints.
     *
     * @param supportingPoints Series of coordinates used to describe a suggested route.
     * @return IRouteQuery.
     */
    IRouteQuery withSupportingPoints(List<LatLng> supportingPoints);

    /**
     * Minimum difference in the travel distance between the calculated route and the reference route specified by
     * supportingPoints for the calculated route to be included in the response. It is expressed in meters.
     * This parameter is used to reduce the response size when descriptions of similar routes are
     * not needed.
     *
     * @param travelDistance Travel distance between the calculated route and the reference route.
     * @return IRouteQuery.
     */
    IRouteQuery withMinDeviationDistance(Integer travelDistance);

    /**
     * Minimum difference in the travel time between the calculated route and the reference route specified by
     * supportingPoints for the calculated route to be included in the response. It is expressed in seconds.
     * This parameter is used to reduce the response size when descriptions of similar routes are
     * not needed.
     *
     * @param travelTime Travel time between the calculated route and the reference route.
     * @return IRouteQuery.
     */
    IRouteQuery withMinDeviationTime(Integer travelTime);

    /**
     * Time when the journey is planned to start. This parameter cannot be
     * combined with arriveAt.
     *
     * @param departAt Optional The date time when journey starts.
     * @return IRouteQuery.
     */
    IRouteQuery withDepartAt(Date departAt);

    /**
     * Time when the journey is planned to arrive. This parameter cannot be combined with departAt.
     *
     * @param arriveAt Optional The date time when journey ends.
     * @return IRouteQuery.
     */
    IRouteQuery withArriveAt(Date arriveAt);

    /**
     * Maximum number of alternative routes to be calculated.
     * The calculated routes shall fulfill routeType, traffic and vehicle parameters.
     * A response may contain less alternative routes if the number of possible alternative ones,
     * fulfilling calculation constraints, is lower than the requested value. Note that when routeType
     * is equal to shortest, no alternative routes can exist.
     *
     * @param amount amount of alternative routes.
     * @return IRouteQuery.
     */
    IRouteQuery withMaxAlternatives(Integer amount);

    /**
     * Types of alternative routes to be calculated.
     * <p>
     * The parameter value indicates what reference alternative routes should be compared
     * with. The calculated alternative routes shall fulfill routeType, traffic and vehicle
     * parameters. A response may contain less alternative routes if the number of possible
     * alternative ones, fulfilling calculation constraints, is lower than the
     * requested maxAlternatives. Note that when routeType is equal to shortest,
     * no alternative routes can exist.
     *
     * @param alternativeType The parameter indicates what reference alternative routes should be compared with.
     * @return IRouteQuery.
     */
    IRouteQuery withAlternativeType(AlternativeType alternativeType);

    /**
     * Bearing information of your vehicle or mobile device.
     * The value addresses the moving direction and is expressed in degrees from due north.
     * The value can be reported by positioning systems, such as GPSs and smart phones.
     *
     * @param vehicleHeading - vehicle bearing value.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleHeading(Integer vehicleHeading);

    /**
     * The type of instruction messages requested.
     *
     * @param instructionsType The type of instruction messages requested.
     * @return IRouteQuery.
     */
    IRouteQuery withInstructionsType(InstructionsType instructionsType);

    /**
     * specifies whether to optimize the order of the waypoints for the shortest route. A waypoint
     * is either a start point of a leg or an end point of a leg. If starting and ending points
     * are specified, those points are not rearranged.
     *
     * @param computeBestOrder Flag to specify calculation of best order.
     * @return IRouteQuery.
     */
    IRouteQuery withComputeBestOrder(Boolean computeBestOrder);

    /**
     * The set of sections to be reported.
     *
     * @param sectionType The type of sections.
     * @return IRouteQuery.
     */
    IRouteQuery withSectionType(SectionType sectionType);

    /**
     * Travel time types to be computed for the route.
     *
     * @param computeTravelTimeFor The travel time type.
     * @return IRouteQuery.
     */
    IRouteQuery withComputeTravelTimeFor(TravelTimeType computeTravelTimeFor);

    /**
     * Representation of routes in the guidance response.
     *
     * @param routeRepresentation The type of response.
     * @return IRouteQuery.
     */
    IRouteQuery withRouteRepresentation(RouteRepresentation routeRepresentation);

    /**
     * Language of the guidance response. Does not influence the routing itself.
     * The language code must be presented in its RFC 5646 format, for example "en-GB" - British English;
     * "fr-FR" - French French.
     *
     * @param language The language of the guidance response.
     * @return IRouteQuery.
     */
    IRouteQuery withLanguage(String language);

    /**
     * The types of roads to avoid.
     *
     * @param avoidType Type of roads.
     * @return IRouteQuery.
     */
    IRouteQuery withAvoidType(Avoid avoidType);

    /**
     * Flag to specify whether traffic information should be used for travel time calculation.
     *
     * @param considerTraffic If set true - traffic information should be used for travel time calculation.
     * @return IRouteQuery.
     */
    IRouteQuery withConsiderTraffic(Boolean considerTraffic);

    /**
     * Type of route that must be calculated.
     *
     * @param routeType Route type.
     * @return IRouteQuery.
     */
    IRouteQuery withRouteType(RouteType routeType);

    /**
     * Predefined report.
     *
     * @param report Predefined report.
     * @return IRouteQuery.
     */
    IRouteQuery withReport(Report report);

    /**
     * Hilliness describes the steepness of the terrain uphill or downhill.
     *
     * @param hilliness Type of terrain for the truck to travel.
     * @return IRouteQuery.
     */
    IRouteQuery withHilliness(Hilliness hilliness);

    /**
     * Windingness describes how winding a route is expected to be for a truck.
     *
     * @param windingness param bending or winding of a route.
     * @return IRouteQuery.
     */
    IRouteQuery withWindingness(Windingness windingness);

    /**
     * The parameter defines the top speed at which the vehicle can drive.
     * The field is expressed in km/h.
     *
     * @param maxSpeed top speed at which the vehicle can drive.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleMaxSpeedInKph(Integer maxSpeed);

    /**
     * Commercial vehicles are those which are used for commercial or military purposes and which
     * cannot use the general purpose roads.
     *
     * @param commercial Flag to set vehicle as commercial.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleCommercial(Boolean commercial);

    /**
     * The parameter defines the types of loads for special road permits that can be avoided
     * when a route needs to be calculated.
     *
     * @param vehicleLoadType Types of loads.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleLoadType(VehicleLoadType vehicleLoadType);

    /**
     * The travel mode to calculate the route for.
     *
     * @param travelMode The travel mode of route.
     * @return IRouteQuery.
     */
    IRouteQuery withTravelMode(TravelMode travelMode);

    /**
     * The height of a vehicle in meters as a decimal number.
     *
     * @param vehicleHeight The height of a vehicle in meters as a decimal number.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleHeightInMeters(Double vehicleHeight);

    /**
     * The length of a vehicle in meters as a decimal number.
     *
     * @param vehicleLength The length of a vehicle in meters as a decimal number.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleLengthInMeters(Double vehicleLength);

    /**
     * The width of a vehicle in meters as a decimal number.
     *
     * @param vehicleWidth The width of a vehicle in meters as a decimal number.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleWidthInMeters(Double vehicleWidth);

    /**
     * The total weight of a vehicle in kilograms (including trailers and shipping containers).
     *
     * @param vehicleWeight The total weight of a vehicle in kilograms.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleWeightInKg(Integer vehicleWeight);

    /**
     * The vehicle axle weight in kg allows the user to decide the weight of a vehicle in kilograms
     * on any of its axles.
     *
     * @param vehicleAxle The vehicle axle weight in kilograms.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleAxleWeightInKg(Integer vehicleAxle);

    /**
     * The type of fuel that fuels the vehicle.
     *
     * @param vehicleEngineType The type of fuel that fuels the vehicle.
     * @return IRouteQuery.
     */
    IRouteQuery withVehicleEngineType(VehicleEngineType vehicleEngineType);

    /**
     * Specifies the consumption in kWh per hundred km at given constant speeds, used for
     * calculating the consumption model.
     *
     * @param consumptionInKWhPerHundredKm Map of speeds to consumption.
     * @return IRouteQuery.
     */
    IRouteQuery withConstantSpeedConsumptionInKWhPerHundredKm(SpeedToConsumptionMap consumptionInKWhPerHundredKm);

    /**
     * Specifies the consumption in liters per hundred km at given constant speeds, used for
     * calculating the consumption model.
     *
     * @param consumptionInLitersPerHundredKm Map of speeds to consumption.
     * @return IRouteQuery.
     */
    IRouteQuery withConstantSpeedConsumptionInLitersPerHundredKm(SpeedToConsumptionMap consumptionInLitersPerHundredKm);

    /**
     * Multiplication factor used to model the increase in energy consumption when driving uphill.
     * This value must be expressed only as a number without any units of measurements.
     *
     * @param efficiency For driving uphill.
     * @return IRouteQuery.
     */
    IRouteQuery withUphillEfficiency(Double efficiency);

    /**
     * Multiplication factor used to model the decrease in energy consumption when driving downhill.
     * This value must be expressed only as a number without any units of measurements.
     *
     * @param efficiency For driving downhill.
     * @return IRouteQuery.
     */
    IRouteQuery withDownhillEfficiency(Double efficiency);

    /**
     * Multiplication factor used to model the increase in energy consumption when the vehicle
     * travels with an acceleration greater than zero.
     *
     * @param control Increase in energy consumption when car is accelerating.
     * @return IRouteQuery.
     */
    IRouteQuery withAccelerationEfficiency(Double control);

    /**
     * Multiplication factor used to model the increase in energy consumption when the
     * vehicle travels with an acceleration NOT greater than zero.
     *
     * @param control Increase in energy consumption when car is decelerating.
     * @return IRouteQuery.
     */
    IRouteQuery withDecelerationEfficiency(Double control);

    /**
     * This parameter specifies the allowed vignette countries in the route calculation.
     * The value must be a 3-letter country code in alpha-3 ISO-3166 code (uppercase)
     *
     * @param vignettes The allowed vignette countries in the route calculation.
     * @return IRouteQuery.
     */
    IRouteQuery withAllowVignettes(List<String> vignettes);

    /**
     * This parameter specifies the vignette countries to avoid in the route calculation.
     * The value must be a 3-letter country code in alpha-3 ISO-3166 code (uppercase)
     *
     * @param vignettes The vignette countries to avoid in the route calculation.
     * @return IRouteQuery.
     */
    IRouteQuery withAvoidVignettes(List<String> vignettes);

    /**
     * Can be used to specify areas that the route cannot pass through.
     *
     * @param avoidAreas List of bounding boxes describing avoidable areas.
     * @return IRouteQuery.
     */
    IRouteQuery withAvoidAreas(List<BoundingBox> avoidAreas);

    /**
     * Current charge in kWh of an electric vehicle.
     *
     * @param currentCharge in kw hour.
     * @return IRouteQuery.
     */
    IRouteQuery withCurrentChargeInKWh(Double currentCharge);

    /**
     * Max charge in kWh of an electric vehicle.
     *
     * @param maxCharge max charge
     * @return IRouteQuery.
     */
    IRouteQuery withMaxChargeInKWh(Double maxCharge);

    /**
     * Current fuel in liters.
     *
     * @param currentFuel current fuel.
     * @return IRouteQuery.
     */
    IRouteQuery withCurrentFuelInLiters(Double currentFuel);

    /**
     * Auxiliary power in kW.
     *
     * @param auxiliary power in kw.
     * @return IRouteQuery.
     */
    IRouteQuery withAuxiliaryPowerInKW(Double auxiliary);


    /**
     * Auxiliary power in liters per hour.
     *
     * @param auxiliary power In LitersPerHour.
     * @return IRouteQuery.
     */
    IRouteQuery withAuxiliaryPowerInLitersPerHour(Double auxiliary);


    /**
     * Fuel energy density in megajoules per liter.
     *
     * @param energyDensityInMJPerLiter In MjoulesPerLiter.
     * @return IRouteQuery.
     */
    IRouteQuery withFuelEnergyDensityInMJoulesPerLiter(Double energyDensityInMJPerLiter);


}

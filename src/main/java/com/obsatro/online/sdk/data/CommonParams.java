package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.routing.data.AdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.data.Avoid;
import com.obsatro.online.sdk.routing.data.Hilliness;
import com.obsatro.online.sdk.routing.data.RouteType;
import com.obsatro.online.sdk.routing.data.TravelMode;
import com.obsatro.online.sdk.routing.data.VehicleEngineType;
import com.obsatro.online.sdk.routing.data.VehicleLoadType;
import com.obsatro.online.sdk.routing.data.Windingness;

import java.util.Date;
import java.util.List;

/**
 * Operations that are available for description via api methods parameters without restriction of the
 * operation order.
 *
 * @param <T> type returned by each operation for chaining
 */
public interface CommonParams<T extends CommonParams> {
    /**
     * Set mode of transport.
     */
    T withTravelMode(TravelMode travelMode);

    /**
     * Set vehicle engine type.
     */
    T withVehicleEngineType(VehicleEngineType type);

    /**
     * Set vehicle height.
     */
    T withVehicleHeightInMeters(Double vehicleHeight);

    /**
     * Set whether the vehicle is commercial.
     */
    T withIsVehicleCommercial(Boolean isVehicleCommercial);

    /**
     * Set vehicle length.
     */
    T withVehicleLengthInMeters(Double vehicleLength);

    /**
     * Set vehicle weight.
     */
    T withVehicleWeightInKg(Integer vehicleWeight);

    /**
     * Set vehicle max speed.
     */
    T withVehicleMaxSpeedInKph(Integer vehicleMaxSpeed);

    /**
     * Set vehicle axle weight.
     */
    T withVehicleAxleWeightInKg(Integer vehicleAxleWeight);

    /**
     * Set vehicle ADR tunnel restriction code.
     */
    T withVehicleAdrTunnelRestrictionCode(AdrTunnelRestrictionCode adrTunnelRestrictionCode);

    /**
     * Set vehicle load type.
     */
    T withVehicleLoadType(VehicleLoadType vehicleLoadType);

    /**
     * Set vehicle width.
     */
    T withVehicleWidthInMeters(Double vehicleWidth);

    /**
     * Consider real-time traffic.
     * @param consider if route should consider real-time traffic
     */
    T withConsiderTraffic(Boolean consider);

    /**
     * Set route type.
     */
    T withRouteType(RouteType routeType);

    /**
     * Sets the avoid type.<br/>
     * In case of avoid type is known use this method instead of {@link #withAvoidTypes(List)}.
     *
     * @param avoid type
     */
    T withAvoidType(Avoid avoid);

    /**
     * Sets the avoid types.
     *
     * @param avoidTypes list of avoid types
     */
    T withAvoidTypes(List<Avoid> avoidTypes);

    /**
     * Sets the hilliness of a route.
     */
    T withHilliness(Hilliness hilliness);

    /**
     * Sets the windingness of a route.
     */
    T withWindingness(Windingness windingness);

    /**
     * The optional departAt parameter defines the departure time from the origin,
     * using ISO 8601 dateTime. For instance, 2017-05-01T00:01:00.
     */
    T withDepartAt(Date date);

    /**
     * Sets a speed to a consumption value map for consumption calculation.
     */
    T withConstantSpeedConsumptionInLitersPerHundredKm(SpeedToConsumptionMap map);

    /**
     * Sets a speed to a consumption value map for electric consumption calculation.
     */
    T withConstantSpeedConsumptionInKWhPerHundredKm(SpeedToConsumptionMap map);

    /**
     * Sets the fuelEnergyDensityInMJoulesPerLiter.
     */
    T withFuelEnergyDensityInMJoulesPerLiter(Double fuelEnergyDensityInMJoulesPerLiter);

    /**
     * Sets the currentFuelInLiters.
     */
    T withCurrentFuelInLiters(Double currentFuelInLiters);

    /**
     * Sets the auxiliaryPowerInLitersPerHour.
     */
    T withAuxiliaryPowerInLitersPerHour(Double auxiliaryPowerInLitersPerHour);

    /**
     * Sets the auxiliaryPowerInKW.
     */
    T withAuxiliaryPowerInKW(Double auxiliaryPowerInKW);

    /**
     * Sets the accelerationEfficiency.
     */
    T withAccelerationEfficiency(Double accelerationEfficiency);

    /**
     * Sets the decelerationEfficiency.
     */
    T withDecelerationEfficiency(Double decelerationEfficiency);

    /**
     * Sets the uphillEfficiency.
     */
    T withUphillEfficiency(Double uphillEfficiency);

    /**
     * Sets the downhillEfficiency.
     */
    T withDownhillEfficiency(Double downhillEfficiency);

    /**
     * Sets the maxChargeInKWh.
     */
    T withMaxChargeInKWh(Double maxChargeInKWh);

    /**
     * Sets the CurrentChargeInKWh.
     */
    T withCurrentChargeInKWh(Double currentChargeInKWh);
}

/*
 * Declares a chainable set of optional settings for a long-distance electric-vehicle route
 * request. Every method takes one option and returns ILongDistanceEVRoutingQuery, so calls can be
 * strung together. Boxed numeric and boolean parameters are marked @Nullable, so callers may pass
 * null for them. Enum, string and list parameters carry no such annotation.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV;

import androidx.annotation.Nullable;

import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeAvoidType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeReportType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteRepresentation;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleAdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleLoadType;

import java.util.List;

/**
 * Its setters match the optional fields of LongDistanceEVRoutingQuery by name. Origin,
 * destination, charge levels, consumption data and charging modes have no method here.
 */
public interface ILongDistanceEVRoutingQuery {
    ILongDistanceEVRoutingQuery withReport(NativeReportType reportType);

    ILongDistanceEVRoutingQuery withDepartAt(String departAt);

    ILongDistanceEVRoutingQuery withRouteType(NativeRouteType type);

    /**
     * Takes Boolean rather than boolean so that null can be passed.
     */
    ILongDistanceEVRoutingQuery withTraffic(@Nullable Boolean traffic);

    /**
     * Singular: each call takes one NativeAvoidType, while withAvoidAreas and the two vignette
     * methods take whole lists.
     */
    ILongDistanceEVRoutingQuery withAvoidType(NativeAvoidType avoidType);

    ILongDistanceEVRoutingQuery withTravelMode(NativeTravelMode travelMode);

    /**
     * The vehicle size and weight methods carry their units in their names: kilometres per hour,
     * kilograms and metres.
     */
    ILongDistanceEVRoutingQuery withVehicleMaxSpeedInKph(@Nullable Integer vehicleMaxSpeedInKph);

    ILongDistanceEVRoutingQuery withVehicleWeightInKg(@Nullable Integer vehicleWeightInKg);

    ILongDistanceEVRoutingQuery withVehicleAxleWeightInKg(@Nullable Integer vehicleAxleWeightInKg);

    ILongDistanceEVRoutingQuery withVehicleLengthInMeters(@Nullable Double vehicleLengthInMeters);

    ILongDistanceEVRoutingQuery withVehicleWidthInMeters(@Nullable Double vehicleWidthInMeters);

    ILongDistanceEVRoutingQuery withVehicleHeightInMeters(@Nullable Double vehicleHeightInMeters);

    ILongDistanceEVRoutingQuery withIsVehicleCommercial(@Nullable Boolean isVehicleCommercial);

    ILongDistanceEVRoutingQuery withVehicleLoadType(NativeVehicleLoadType vehicleLoadType);

    ILongDistanceEVRoutingQuery withVehicleAdrTunnelRestrictionCode(NativeVehicleAdrTunnelRestrictionCode vehicleAdrTunnelRestrictionCode);

    /**
     * The four efficiency methods and withAuxiliaryPowerInKW take nullable Double values, with no
     * range stated here.
     */
    ILongDistanceEVRoutingQuery withAccelerationEfficiency(@Nullable Double accelerationEfficiency);

    ILongDistanceEVRoutingQuery withDecelerationEfficiency(@Nullable Double decelerationEfficiency);

    ILongDistanceEVRoutingQuery withUphillEfficiency(@Nullable Double uphillEfficiency);

    ILongDistanceEVRoutingQuery withDownhillEfficiency(@Nullable Double downhillEfficiency);

    ILongDistanceEVRoutingQuery withAuxiliaryPowerInKW(@Nullable Double auxiliaryPowerInKW);

    /**
     * withAvoidVignettes and withAllowVignettes each take a list of plain strings rather than a
     * typed value.
     */
    ILongDistanceEVRoutingQuery withAvoidVignettes(List<String> avoidVignettes);

    ILongDistanceEVRoutingQuery withAllowVignettes(List<String> allowVignettes);

    ILongDistanceEVRoutingQuery withAvoidAreas(List<BoundingBox> avoidAreas);

    ILongDistanceEVRoutingQuery withRouteRepresentation(NativeRouteRepresentation routeRepresentation);

    /**
     * Takes a nullable Integer, with no unit given in the name.
     */
    ILongDistanceEVRoutingQuery withVehicleHeading(@Nullable Integer vehicleHeading);

    ILongDistanceEVRoutingQuery withSectionType(NativeSectionType sectionType);
}

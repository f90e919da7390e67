package com.obsatro.online.sdk.routing.data.longDistanceEV;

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
 * Fluent setter contract for the optional settings of a long-distance EV routing request. Every
 * method returns an ILongDistanceEVRoutingQuery, so calls can be chained one after another.
 */
public interface ILongDistanceEVRoutingQuery {
    ILongDistanceEVRoutingQuery withReport(NativeReportType reportType);

    ILongDistanceEVRoutingQuery withDepartAt(String departAt);

    ILongDistanceEVRoutingQuery withRouteType(NativeRouteType type);

    ILongDistanceEVRoutingQuery withTraffic(Boolean traffic);

    /**
     * Takes a single avoid type per call. LongDistanceEVRoutingQuery, by contrast, keeps a list of
     * avoid types and sends each one separately.
     */
    ILongDistanceEVRoutingQuery withAvoidType(NativeAvoidType avoidType);

    ILongDistanceEVRoutingQuery withTravelMode(NativeTravelMode travelMode);

    ILongDistanceEVRoutingQuery withVehicleMaxSpeedInKph(Integer vehicleMaxSpeedInKph);

    ILongDistanceEVRoutingQuery withVehicleWeightInKg(Integer vehicleWeightInKg);

    ILongDistanceEVRoutingQuery withVehicleAxleWeightInKg(Integer vehicleAxleWeightInKg);

    ILongDistanceEVRoutingQuery withVehicleLengthInMeters(Double vehicleLengthInMeters);

    ILongDistanceEVRoutingQuery withVehicleWidthInMeters(Double vehicleWidthInMeters);

    ILongDistanceEVRoutingQuery withVehicleHeightInMeters(Double vehicleHeightInMeters);

    ILongDistanceEVRoutingQuery withIsVehicleCommercial(Boolean isVehicleCommercial);

    ILongDistanceEVRoutingQuery withVehicleLoadType(NativeVehicleLoadType vehicleLoadType);

    ILongDistanceEVRoutingQuery withVehicleAdrTunnelRestrictionCode(NativeVehicleAdrTunnelRestrictionCode vehicleAdrTunnelRestrictionCode);

    ILongDistanceEVRoutingQuery withAccelerationEfficiency(Double accelerationEfficiency);

    ILongDistanceEVRoutingQuery withDecelerationEfficiency(Double decelerationEfficiency);

    ILongDistanceEVRoutingQuery withUphillEfficiency(Double uphillEfficiency);

    ILongDistanceEVRoutingQuery withDownhillEfficiency(Double downhillEfficiency);

    ILongDistanceEVRoutingQuery withAuxiliaryPowerInKW(Double auxiliaryPowerInKW);

    /**
     * Vignettes are passed as plain strings. They reach the native layer as a String array with no
     * check on their content.
     */
    ILongDistanceEVRoutingQuery withAvoidVignettes(List<String> avoidVignettes);

    ILongDistanceEVRoutingQuery withAllowVignettes(List<String> allowVignettes);

    /**
     * Each BoundingBox is one area to route around. The whole list is passed on together as an
     * array.
     */
    ILongDistanceEVRoutingQuery withAvoidAreas(List<BoundingBox> avoidAreas);

    ILongDistanceEVRoutingQuery withRouteRepresentation(NativeRouteRepresentation routeRepresentation);

    ILongDistanceEVRoutingQuery withVehicleHeading(Integer vehicleHeading);

    ILongDistanceEVRoutingQuery withSectionType(NativeSectionType sectionType);
}

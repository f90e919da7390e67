/*
 * Builds a matrix routing request from lists of origins and destinations plus the routing and
 * vehicle options inherited from CommonRequestQuery, and turns it into a native query handle. The
 * caller fills the fields through a constructor and then calls prepare. prepare creates a native
 * common-params builder and a native MatrixRoutingParams, joins both into one native query and
 * releases the two helpers. The resulting handle is stored in nativeHandle, read back through
 * getNativeHandle and released by dispose, so prepare must run before getNativeHandle, and dispose
 * follows once the handle is no longer needed.
 */
package com.obsatro.online.sdk.routing.data.matrix;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.data.CommonParamsBuilder;
import com.obsatro.online.sdk.data.CommonRequestQuery;
import com.obsatro.online.sdk.data.SpeedToConsumptionMap;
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

@Deprecated
public class MatrixRoutingQuery extends CommonRequestQuery {

    static {
        // Loads the route library through StaticLibraryLoader when the class is initialised,
        // before nativeConstruct or nativeDestruct can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * the locations from which to route
     */
    private List<LatLng> origins;

    /**
     * the locations to which to route
     */
    private List<LatLng> destinations;

    /**
     * Zero means prepare has not produced a native query yet, and getNativeHandle treats zero as
     * an error.
     */
    private long nativeHandle = 0;

    /**
     * @param origins      the locations from which to route
     * @param destinations the locations to which to route
     */
    public MatrixRoutingQuery(List<LatLng> origins, List<LatLng> destinations) {
        // The lists are stored by reference and only turned into native arrays when prepare runs,
        // so changes made to them before prepare are picked up.
        this.origins = origins;
        this.destinations = destinations;
    }

    @Override
    public long getNativeHandle() {
        // Reading the handle before prepare, or after prepare left it at 0, fails with
        // IllegalArgumentException rather than returning 0.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("The query was never persisted to native form.");
        }
        return nativeHandle;
    }

    @Override
    public long prepare() {

        // prepareCommonsParams packs the inherited options into a native builder. It is created
        // outside the try, so the finally block only disposes a builder that exists.
        final CommonParamsBuilder commonParamsBuilder = prepareCommonsParams();
        try {
            // When origins or destinations is null, the params object has no native handle, so its
            // getNativeHandle throws here. nativeHandle then keeps its earlier value, and the
            // finally block still releases the common builder.
            final MatrixRoutingParams matrixRoutingParams =
                    new MatrixRoutingParams(origins, destinations);
            nativeHandle = nativeConstruct(commonParamsBuilder.getNativeHandle(),
                    matrixRoutingParams.getNativeHandle());
            // The params object is disposed only after nativeConstruct has received its handle;
            // the query keeps its own handle returned by nativeConstruct.
            matrixRoutingParams.dispose();
        } finally {
            commonParamsBuilder.dispose();
        }
        // Returns the same value now held in nativeHandle, so prepare's result and later
        // getNativeHandle calls agree.
        return nativeHandle;
    }

    @Override
    public String toString() {
        // Lists the route endpoints and the inherited options set by the long constructor, but not
        // the native handle.
        return "MatrixRoutingQuery{" +
                "origins=" + origins +
                ", destinations=" + destinations +
                ", departAt=" + departAt +
                ", routeType=" + routeType +
                ", considerTraffic=" + considerTraffic +
                ", avoidType=" + avoidType +
                ", avoidList=" + avoidList +
                ", travelMode=" + travelMode +
                ", hilliness=" + hilliness +
                ", windingness=" + windingness +
                ", vehicleMaxSpeedInKph=" + vehicleMaxSpeedInKph +
                ", vehicleWeightInKg=" + vehicleWeightInKg +
                ", vehicleAxleWeightInKg=" + vehicleAxleWeightInKg +
                ", vehicleLengthInMeters=" + vehicleLengthInMeters +
                ", vehicleWidthInMeters=" + vehicleWidthInMeters +
                ", vehicleHeightInMeters=" + vehicleHeightInMeters +
                ", vehicleCommercial=" + vehicleCommercial +
                ", vehicleLoadType=" + vehicleLoadType +
                ", vehicleEngineType=" + vehicleEngineType +
                ", constantSpeedConsumptionInLitersPerHundredKm="+ constantSpeedConsumptionInLitersPerHundredKm +
                ", currentFuelInLiters=" + currentFuelInLiters +
                ", auxiliaryPowerInLitersPerHour=" + auxiliaryPowerInLitersPerHour +
                ", fuelEnergyDensityInMJoulesPerLiter=" + fuelEnergyDensityInMJoulesPerLiter +
                ", accelerationEfficiency=" + accelerationEfficiency +
                ", decelerationEfficiency=" + decelerationEfficiency +
                ", uphillEfficiency=" + uphillEfficiency +
                ", downhillEfficiency=" + downhillEfficiency +
                ", constantSpeedConsumptionInKWhPerHundredKm=" + constantSpeedConsumptionInKWhPerHundredKm +
                ", currentChargeInKWh=" + currentChargeInKWh +
                ", maxChargeInKWh=" + maxChargeInKWh +
                ", auxiliaryPowerInKW=" + auxiliaryPowerInKW +
                ", adrTunnelRestrictionCode=" + adrTunnelRestrictionCode +
                '}';
    }

    public MatrixRoutingQuery(List<LatLng> origins, List<LatLng> destinations, Date departAt, RouteType routeType, Boolean considerTraffic,
            Avoid avoidType, List<Avoid> avoidList, TravelMode travelMode, Hilliness hilliness, Windingness windingness,
            Integer vehicleMaxSpeedInKph, Integer vehicleWeightInKg, Integer vehicleAxleWeightInKg, Double vehicleLengthInMeters,
            Double vehicleWidthInMeters, Double vehicleHeightInMeters, Boolean vehicleCommercial, VehicleLoadType vehicleLoadType,
            VehicleEngineType vehicleEngineType, SpeedToConsumptionMap constantSpeedConsumptionInLitersPerHundredKm,
            Double currentFuelInLiters, Double auxiliaryPowerInLitersPerHour, Double fuelEnergyDensityInMJoulesPerLiter,
            Double accelerationEfficiency, Double decelerationEfficiency, Double uphillEfficiency, Double downhillEfficiency,
            SpeedToConsumptionMap constantSpeedConsumptionInKWhPerHundredKm, Double currentChargeInKWh, Double maxChargeInKWh,
            Double auxiliaryPowerInKW, AdrTunnelRestrictionCode adrTunnelRestrictionCode) {
        // Delegating first stores origins and destinations. The remaining assignments copy each
        // argument into the inherited field of the same name, and null arguments are stored as
        // null.
        this(origins, destinations);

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

    /**
     * Takes the common-params handle and the routing-params handle, in that order, and returns the
     * handle that prepare stores.
     */
    private static native long nativeConstruct(long commonParamsHandle, long routingParamsHandle);

    private native static void nativeDestruct(long nativeHandle);

    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    public List<LatLng> getDestinations() {
        return destinations;
    }

    public List<LatLng> getOrigins() {
        return origins;
    }
}

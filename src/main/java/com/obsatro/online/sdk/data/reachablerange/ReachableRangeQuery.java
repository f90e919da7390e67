/*
 * Holds the inputs of a reachable-range request (origin, up to four budgets, an avoid list, and
 * the routing and vehicle settings inherited from CommonRequestQuery) and turns them into a native
 * query. prepare builds the shared parameters through prepareCommonsParams and the range
 * parameters through ReachableRangeParamsBuilder, combines both into one native object and stores
 * its handle in nativeHandle. getNativeHandle works only after prepare, and dispose releases the
 * stored handle. equals, hashCode and toString look only at the budgets, the avoid list and the
 * origin.
 */
package com.obsatro.online.sdk.data.reachablerange;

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

/**
 * Defines a reachable range query.
 */
@Deprecated
public class ReachableRangeQuery extends CommonRequestQuery {
    /**
     * Zero means prepare has not stored a native query yet; getNativeHandle rejects that value.
     */
    public long nativeHandle = 0;

    /**
     * Each budget is optional: prepare does not send a null budget to the native builder.
     */
    public Double fuelBudgetInLiters;
    public Double energyBudgetInKWh;
    public Double timeBudgetInSeconds;
    public Double distanceBudgetInMeters;
    public LatLng origin;
    /**
     * prepare passes each entry, in list order, to the common parameters builder; a null list
     * skips that step.
     */
    public List<Avoid> avoidList;

    static {
        // Runs at class initialization, so the library is requested before nativeConstruct or
        // nativeDestruct is first called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * Assigns each argument to its field as given, with no validation; avoidList is stored by
     * reference, so later changes the caller makes to that list show up in this query.
     */
    public ReachableRangeQuery(Double fuelBudgetInLiters,
                               Double energyBudgetInKWh,
                               Double timeBudgetInSeconds,
                               Double distanceBudgetInMeters,
                               LatLng origin,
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

        this.fuelBudgetInLiters = fuelBudgetInLiters;
        this.energyBudgetInKWh = energyBudgetInKWh;
        this.timeBudgetInSeconds = timeBudgetInSeconds;
        this.distanceBudgetInMeters = distanceBudgetInMeters;

        this.origin = origin;
        this.departAt = departAt;
        this.routeType = routeType;
        this.considerTraffic = considerTraffic;

        // Unlike the other constructor, this one also sets the inherited avoidType alongside
        // avoidList.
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
     * Same as the constructor above, except that it takes no avoidType, so that inherited field
     * keeps whatever value CommonRequestQuery gives it.
     */
    public ReachableRangeQuery(Double fuelBudgetInLiters,
                               Double energyBudgetInKWh,
                               Double timeBudgetInSeconds,
                               Double distanceBudgetInMeters,
                               LatLng origin,
                               Date departAt,

                               RouteType routeType,
                               Boolean considerTraffic,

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

        this.fuelBudgetInLiters = fuelBudgetInLiters;
        this.energyBudgetInKWh = energyBudgetInKWh;
        this.timeBudgetInSeconds = timeBudgetInSeconds;
        this.distanceBudgetInMeters = distanceBudgetInMeters;

        this.origin = origin;
        this.departAt = departAt;
        this.routeType = routeType;
        this.considerTraffic = considerTraffic;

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


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a subclass instance never equals a plain
        // ReachableRangeQuery, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        ReachableRangeQuery that = (ReachableRangeQuery) o;

        // Each check counts two nulls as equal and a null against a value as different;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
        if (getFuelBudgetInLiters() != null ? !getFuelBudgetInLiters().equals(that.getFuelBudgetInLiters()) : that.getFuelBudgetInLiters() != null) {
            return false;
        }
        if (getEnergyBudgetInKWh() != null ? !getEnergyBudgetInKWh().equals(that.getEnergyBudgetInKWh()) : that.getEnergyBudgetInKWh() != null) {
            return false;
        }
        if (getTimeBudgetInSeconds() != null ? !getTimeBudgetInSeconds().equals(that.getTimeBudgetInSeconds()) : that.getTimeBudgetInSeconds() != null) {
            return false;
        }
        if (getDistanceBudgetInMeters() != null ? !getDistanceBudgetInMeters().equals(that.getDistanceBudgetInMeters()) : that.getDistanceBudgetInMeters() != null) {
            return false;
        }
        if (getAvoidList() != null ? !getAvoidList().equals(that.getAvoidList()) : that.getAvoidList() != null) {
            return false;
        }
        // Inherited fields such as routeType or the vehicle settings take no part, so two queries
        // that differ only there are equal.
        return getOrigin() != null ? getOrigin().equals(that.getOrigin()) : that.getOrigin() == null;
    }

    @Override
    public long getNativeHandle() {
        // Zero counts as never prepared, since the field starts at zero and only prepare assigns
        // it.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("The query was never persisted to native form.");
        }
        return nativeHandle;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals, in the same order, with factor 31, counting null
        // as 0. For example, if only fuelBudgetInLiters is set and its hash is h, the result is h
        // multiplied by 31 five times, wrapping on int overflow.
        int result = getFuelBudgetInLiters() != null ? getFuelBudgetInLiters().hashCode() : 0;
        result = 31 * result + (getEnergyBudgetInKWh() != null ? getEnergyBudgetInKWh().hashCode() : 0);
        result = 31 * result + (getTimeBudgetInSeconds() != null ? getTimeBudgetInSeconds().hashCode() : 0);
        result = 31 * result + (getDistanceBudgetInMeters() != null ? getDistanceBudgetInMeters().hashCode() : 0);
        result = 31 * result + (getAvoidList() != null ? getAvoidList().hashCode() : 0);
        result = 31 * result + (getOrigin() != null ? getOrigin().hashCode() : 0);
        return result;
    }

    @Override
    public long prepare() {
        // The avoid loop below adds to this same builder, so it must be created before that loop
        // runs.
        CommonParamsBuilder commonParamsBuilder = prepareCommonsParams();
        // The origin is given at construction; the budgets are added afterwards, one by one.
        ReachableRangeParamsBuilder rangeParamsBuilder = new ReachableRangeParamsBuilder(origin);

        // Null budgets are skipped because the builder unboxes its argument and would throw
        // NullPointerException; any mix of the four may be set, including none.
        if (energyBudgetInKWh != null) {
            rangeParamsBuilder.withEnergyBudgetInKWh(energyBudgetInKWh);
        }
        if (fuelBudgetInLiters != null) {
            rangeParamsBuilder.withFuelBudgetInLiters(fuelBudgetInLiters);
        }
        if (timeBudgetInSeconds != null) {
            rangeParamsBuilder.withTimeBudgetInSeconds(timeBudgetInSeconds);
        }
        if (distanceBudgetInMeters != null) {
            rangeParamsBuilder.withDistanceBudgetInMeters(distanceBudgetInMeters);
        }
        // Every entry, duplicates included, goes to withAvoidType in list order; an empty list
        // adds nothing.
        if (avoidList != null) {
            for (Avoid avoid : avoidList) {
                commonParamsBuilder.withAvoidType(avoid);
            }
        }


        // Both builders must still be alive here, since their handles are passed in; each call of
        // prepare builds a new native query and overwrites the stored handle.
        nativeHandle = nativeConstruct(commonParamsBuilder.getNativeHandle(), rangeParamsBuilder.getNativeHandle());
        // Both builders are disposed once nativeConstruct returns, so their handles are not used
        // again; nativeHandle is the only handle prepare keeps.
        commonParamsBuilder.dispose();
        rangeParamsBuilder.dispose();

        // getNativeHandle later returns this same value, and dispose frees it.
        return nativeHandle;
    }

    @Override
    public String toString() {
        return "ReachableRangeQuery{" +
                "fuelBudgetInLiters=" + fuelBudgetInLiters +
                ", energyBudgetInKWh=" + energyBudgetInKWh +
                ", timeBudgetInSeconds=" + timeBudgetInSeconds +
                ", distanceBudgetInMeters=" + distanceBudgetInMeters +
                ", avoidList=" + avoidList +
                ", origin=" + origin +
                '}';
    }

    private static native long nativeConstruct(long commonParamsHandle, long rangeParamsHandle);

    private static native void nativeDestruct(long handle);

    @Override
    public void dispose() {
        // Frees the query built by prepare; nativeHandle keeps its value afterwards, so this query
        // must not be passed to native code again after this.
        nativeDestruct(nativeHandle);
    }

    public LatLng getOrigin() {
        return origin;
    }

    @Override
    public List<Avoid> getAvoidList() {
        return avoidList;
    }

    public Double getFuelBudgetInLiters() {
        return fuelBudgetInLiters;
    }

    public Double getEnergyBudgetInKWh() {
        return energyBudgetInKWh;
    }

    public Double getTimeBudgetInSeconds() {
        return timeBudgetInSeconds;
    }

    public Double getDistanceBudgetInMeters() {
        return distanceBudgetInMeters;
    }
}

/*
 * Collects optional routing and vehicle settings as public nullable fields and turns them into a
 * CommonParamsBuilder for subclasses of BaseRequestQuery. Callers or subclasses fill the fields
 * directly, then call prepareCommonsParams, which creates a new builder and forwards only the
 * fields that are non-null. The getters return the stored fields as they are, so the fields are
 * the single shared state that both the builder path and the getters read.
 */
package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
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
 * Abstract, so only subclasses are built; each one inherits these fields and the builder
 * conversion.
 */
public abstract class CommonRequestQuery extends BaseRequestQuery {

    /**
     * Every field uses a reference type such as Boolean, Integer or Double rather than a
     * primitive, so null can mean "not set"; prepareCommonsParams relies on that to skip the
     * option.
     */
    public Date departAt;
    /**
     * Two separate consumption maps exist, one per unit; each is forwarded on its own, and nothing
     * here checks that they agree with vehicleEngineType.
     */
    public SpeedToConsumptionMap constantSpeedConsumptionInLitersPerHundredKm;
    public SpeedToConsumptionMap constantSpeedConsumptionInKWhPerHundredKm;
    public RouteType routeType;
    public Boolean considerTraffic;
    /**
     * Both a single avoidType and an avoidList are kept; when both are set, both are forwarded,
     * avoidType first and then avoidList.
     */
    public Avoid avoidType;
    public Windingness windingness;
    public TravelMode travelMode;
    public Hilliness hilliness;
    public List<Avoid> avoidList;
    public Integer vehicleMaxSpeedInKph;
    public Integer vehicleWeightInKg;
    public Integer vehicleAxleWeightInKg;
    public Double vehicleLengthInMeters;
    public Double vehicleWidthInMeters;
    public Double vehicleHeightInMeters;
    public VehicleLoadType vehicleLoadType;
    public VehicleEngineType vehicleEngineType;
    public Double currentFuelInLiters;
    public Double auxiliaryPowerInLitersPerHour;
    public Double currentChargeInKWh;
    public Double auxiliaryPowerInKW;
    public Boolean vehicleCommercial;
    public Double fuelEnergyDensityInMJoulesPerLiter;
    public Double accelerationEfficiency;
    public Double decelerationEfficiency;
    public Double uphillEfficiency;
    public Double downhillEfficiency;
    public Double maxChargeInKWh;
    public AdrTunnelRestrictionCode adrTunnelRestrictionCode;


    /**
     * Makes a fresh builder on each call, so repeated calls do not share builder state. Only
     * non-null fields cause a with-call, and a field set back to null is simply omitted. For
     * example, with only routeType and vehicleWeightInKg set, the builder gets exactly two calls,
     * withRouteType and withVehicleWeightInKg, and every other option stays at the builder's own
     * default.
     */
    public CommonParamsBuilder prepareCommonsParams() {
        final CommonParamsBuilder builderParams = new CommonParamsBuilder();
        if (departAt != null) {
            builderParams.withDepartAt(departAt);
        }
        if (routeType != null) {
            builderParams.withRouteType(routeType);
        }
        if (considerTraffic != null) {
            builderParams.withConsiderTraffic(considerTraffic);
        }
        if (avoidType != null) {
            builderParams.withAvoidType(avoidType);
        }
        if (travelMode != null) {
            builderParams.withTravelMode(travelMode);
        }
        if (hilliness != null) {
            builderParams.withHilliness(hilliness);
        }
        if (windingness != null) {
            builderParams.withWindingness(windingness);
        }
        // Only null is skipped, so an empty list still reaches withAvoidTypes. The list reference
        // is handed over as is.
        if (avoidList != null) {
            builderParams.withAvoidTypes(avoidList);
        }
        if (vehicleMaxSpeedInKph != null) {
            builderParams.withVehicleMaxSpeedInKph(vehicleMaxSpeedInKph);
        }
        if (vehicleWeightInKg != null) {
            builderParams.withVehicleWeightInKg(vehicleWeightInKg);
        }
        if (vehicleAxleWeightInKg != null) {
            builderParams.withVehicleAxleWeightInKg(vehicleAxleWeightInKg);
        }
        if (vehicleLengthInMeters != null) {
            builderParams.withVehicleLengthInMeters(vehicleLengthInMeters);
        }
        if (vehicleWidthInMeters != null) {
            builderParams.withVehicleWidthInMeters(vehicleWidthInMeters);
        }
        if (vehicleHeightInMeters != null) {
            builderParams.withVehicleHeightInMeters(vehicleHeightInMeters);
        }
        // The field is vehicleCommercial, but it is forwarded through withIsVehicleCommercial.
        if (vehicleCommercial != null) {
            builderParams.withIsVehicleCommercial(vehicleCommercial);
        }
        if (vehicleLoadType != null) {
            builderParams.withVehicleLoadType(vehicleLoadType);
        }
        if (vehicleEngineType != null) {
            builderParams.withVehicleEngineType(vehicleEngineType);
        }
        // The liters-based fuel settings are forwarded together here: consumption map, current
        // fuel, auxiliary power per hour and fuel energy density.
        if (constantSpeedConsumptionInLitersPerHundredKm != null) {
            builderParams.withConstantSpeedConsumptionInLitersPerHundredKm(constantSpeedConsumptionInLitersPerHundredKm);
        }
        if (currentFuelInLiters != null) {
            builderParams.withCurrentFuelInLiters(currentFuelInLiters);
        }
        if (auxiliaryPowerInLitersPerHour != null) {
            builderParams.withAuxiliaryPowerInLitersPerHour(auxiliaryPowerInLitersPerHour);
        }
        if (fuelEnergyDensityInMJoulesPerLiter != null) {
            builderParams.withFuelEnergyDensityInMJoulesPerLiter(fuelEnergyDensityInMJoulesPerLiter);
        }
        // The four efficiency values are forwarded one by one. No range or relation between them
        // is checked at this point.
        if (accelerationEfficiency != null) {
            builderParams.withAccelerationEfficiency(accelerationEfficiency);
        }
        if (decelerationEfficiency != null) {
            builderParams.withDecelerationEfficiency(decelerationEfficiency);
        }
        if (uphillEfficiency != null) {
            builderParams.withUphillEfficiency(uphillEfficiency);
        }
        if (downhillEfficiency != null) {
            builderParams.withDownhillEfficiency(downhillEfficiency);
        }
        // The kWh-based settings follow: consumption map, current charge, max charge and auxiliary
        // power in kW. Nothing here compares currentChargeInKWh with maxChargeInKWh.
        if (constantSpeedConsumptionInKWhPerHundredKm != null) {
            builderParams.withConstantSpeedConsumptionInKWhPerHundredKm(constantSpeedConsumptionInKWhPerHundredKm);
        }
        if (currentChargeInKWh != null) {
            builderParams.withCurrentChargeInKWh(currentChargeInKWh);
        }
        if (maxChargeInKWh != null) {
            builderParams.withMaxChargeInKWh(maxChargeInKWh);
        }
        if (auxiliaryPowerInKW != null) {
            builderParams.withAuxiliaryPowerInKW(auxiliaryPowerInKW);
        }
        // The field adrTunnelRestrictionCode is passed to withVehicleAdrTunnelRestrictionCode.
        if (adrTunnelRestrictionCode != null) {
            builderParams.withVehicleAdrTunnelRestrictionCode(adrTunnelRestrictionCode);
        }

        return builderParams;
    }

    /**
     * The getters return the fields themselves. They make no copy and apply no default, so each
     * one returns null when its field is unset.
     */
    public Double getAccelerationEfficiency() {
        return accelerationEfficiency;
    }

    public AdrTunnelRestrictionCode getAdrTunnelRestrictionCode() {
        return adrTunnelRestrictionCode;
    }

    public Double getAuxiliaryPowerInKW() {
        return auxiliaryPowerInKW;
    }

    public Double getAuxiliaryPowerInLitersPerHour() {
        return auxiliaryPowerInLitersPerHour;
    }

    /**
     * The same List instance held in the field is returned, so a caller who changes it also
     * changes what a later prepareCommonsParams call forwards.
     */
    public List<Avoid> getAvoidList() {
        return avoidList;
    }

    public Avoid getAvoidType() {
        return avoidType;
    }

    public Boolean getConsiderTraffic() {
        return considerTraffic;
    }

    /**
     * The same SpeedToConsumptionMap object is returned, so adding pairs to it affects the value
     * that this query later sends to the builder.
     */
    public SpeedToConsumptionMap getConstantSpeedConsumptionInKWhPerHundredKm() {
        return constantSpeedConsumptionInKWhPerHundredKm;
    }

    public SpeedToConsumptionMap getConstantSpeedConsumptionInLitersPerHundredKm() {
        return constantSpeedConsumptionInLitersPerHundredKm;
    }

    public Double getCurrentChargeInKWh() {
        return currentChargeInKWh;
    }

    public Double getCurrentFuelInLiters() {
        return currentFuelInLiters;
    }

    public Double getDecelerationEfficiency() {
        return decelerationEfficiency;
    }

    public Date getDepartAt() {
        return departAt;
    }

    public Double getDownhillEfficiency() {
        return downhillEfficiency;
    }

    public Double getFuelEnergyDensityInMJoulesPerLiter() {
        return fuelEnergyDensityInMJoulesPerLiter;
    }

    public Hilliness getHilliness() {
        return hilliness;
    }

    public Double getMaxChargeInKWh() {
        return maxChargeInKWh;
    }

    public RouteType getRouteType() {
        return routeType;
    }

    public TravelMode getTravelMode() {
        return travelMode;
    }

    public Double getUphillEfficiency() {
        return uphillEfficiency;
    }

    public Integer getVehicleAxleWeightInKg() {
        return vehicleAxleWeightInKg;
    }

    public Boolean getVehicleCommercial() {
        return vehicleCommercial;
    }

    public VehicleEngineType getVehicleEngineType() {
        return vehicleEngineType;
    }

    public Double getVehicleHeightInMeters() {
        return vehicleHeightInMeters;
    }

    public Double getVehicleLengthInMeters() {
        return vehicleLengthInMeters;
    }

    public VehicleLoadType getVehicleLoadType() {
        return vehicleLoadType;
    }

    public Integer getVehicleMaxSpeedInKph() {
        return vehicleMaxSpeedInKph;
    }

    public Integer getVehicleWeightInKg() {
        return vehicleWeightInKg;
    }

    public Double getVehicleWidthInMeters() {
        return vehicleWidthInMeters;
    }

    public Windingness getWindingness() {
        return windingness;
    }
}

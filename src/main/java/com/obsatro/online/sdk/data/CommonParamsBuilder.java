/*
 * Collects routing request parameters into an object that lives in native code. The constructor
 * allocates that object, and each fluent setter turns its argument into a primitive, string, array
 * or map and passes it with the handle to a matching native method. dispose frees the object. Enum
 * setters send the constant's toString() and make no call for null or for placeholder constants
 * such as UNKNOWN, NONE or UNDEFINED. Numeric and boolean setters unbox their argument directly.
 * Every setter returns this, so calls chain in any order.
 */
package com.obsatro.online.sdk.data;

import com.obsatro.online.sdk.common.jni.JniNativeHandleOwner;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.routing.data.AdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.data.Avoid;
import com.obsatro.online.sdk.routing.data.Hilliness;
import com.obsatro.online.sdk.routing.data.Report;
import com.obsatro.online.sdk.routing.data.RouteType;
import com.obsatro.online.sdk.routing.data.TravelMode;
import com.obsatro.online.sdk.routing.data.VehicleEngineType;
import com.obsatro.online.sdk.routing.data.VehicleLoadType;
import com.obsatro.online.sdk.routing.data.Windingness;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommonParamsBuilder implements CommonParams<CommonParamsBuilder>, PostCommonParams<CommonParamsBuilder>, SupportsReportParam<CommonParamsBuilder>, JniNativeHandleOwner {

    /**
     * The pattern carries no zone, so the text is wall-clock time in the formatter's default zone.
     * Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
    /**
     * Set once by the constructor and passed as the first argument of every native call. It is
     * also exposed through getNativeHandle.
     */
    public final long nativeHandle;
    static {
        // On a VM whose java.vm.name is not "Dalvik", a failed load returns false and is ignored,
        // and the first native call then throws UnsatisfiedLinkError.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    public CommonParamsBuilder() {
        // Each instance owns one native object. Nothing in this class frees it except dispose.
        nativeHandle = nativeConstruct();
    }

    @Override
    public CommonParamsBuilder withTravelMode(TravelMode travelMode) {
        // Both null and UNKNOWN return this without any native call.
        if (travelMode != null) {
            if (travelMode != TravelMode.UNKNOWN) {
                nativeWithTravelMode(nativeHandle, travelMode.toString());
            }
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleEngineType(VehicleEngineType vehicleEngineType) {
        if (vehicleEngineType != null) {
            // The native side receives the constant's toString(), so changing an enum's toString
            // changes what is sent.
            nativeWithVehicleEngineType(nativeHandle, vehicleEngineType.toString());
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleHeightInMeters(Double vehicleHeight) {
        // The Double is unboxed into the native double parameter, so null throws
        // NullPointerException here instead of being skipped as in the enum setters.
        nativeWithVehicleHeightInMeters(nativeHandle, vehicleHeight);
        return this;
    }

    @Override
    public CommonParamsBuilder withIsVehicleCommercial(Boolean isVehicleCommercial) {
        // The Boolean is unboxed for the native boolean parameter, so the argument must be
        // non-null.
        nativeWithIsVehicleCommercial(nativeHandle, isVehicleCommercial);
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleLengthInMeters(Double vehicleLength) {
        nativeWithVehicleLengthInMeters(nativeHandle, vehicleLength);
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleWeightInKg(Integer vehicleWeight) {
        // The Integer is unboxed to int, so a null weight throws NullPointerException before the
        // native call.
        nativeWithVehicleWeightInKg(nativeHandle, vehicleWeight);
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleMaxSpeedInKph(Integer vehicleMaxSpeedInKph) {
        nativeWithVehicleMaxSpeedInKph(nativeHandle, vehicleMaxSpeedInKph);
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleAxleWeightInKg(Integer vehicleAxleWeight) {
        nativeWithVehicleAxleWeightInKg(nativeHandle, vehicleAxleWeight);
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleAdrTunnelRestrictionCode(AdrTunnelRestrictionCode adrTunnelRestrictionCode) {
        if (adrTunnelRestrictionCode != null) {
            // A null code is skipped, but every constant is sent, since there is no placeholder
            // check here.
            nativeWithVehicleAdrTunnelRestrictionCode(nativeHandle, adrTunnelRestrictionCode.toString());
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleLoadType(VehicleLoadType vehicleLoadType) {
        if (vehicleLoadType != null) {
            nativeWithVehicleLoadType(nativeHandle, vehicleLoadType.toString());
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withVehicleWidthInMeters(Double vehicleWidth) {
        nativeWithVehicleWidthInMeters(nativeHandle, vehicleWidth);
        return this;
    }

    /**
     * Consider real-time traffic.
     *
     * @param consider if route should consider real-time traffic.
     */
    @Override
    public CommonParamsBuilder withConsiderTraffic(Boolean consider) {
        // The Boolean is unboxed like the other wrapper setters, so null is not a valid way to
        // leave traffic unset.
        nativeWithConsiderTraffic(nativeHandle, consider);
        return this;
    }

    @Override
    public CommonParamsBuilder withRouteType(RouteType routeType) {
        if (routeType != null) {
            nativeWithRouteType(nativeHandle, routeType.toString());
        }
        return this;
    }

    /**
     * Add vignettes to allowed vignettes.
     *
     * @param vignettes allowed vignettes list
     */
    @Override
    public CommonParamsBuilder withAllowVignettes(List<String> vignettes) {
        if (vignettes != null) {
            // Passing a zero-length array lets toArray allocate a String[] of the list's size. An
            // empty list still reaches native code as an empty array, and only a null list skips
            // the call.
            String[] nativeVignettes = vignettes.toArray(new String[0]);
            nativeWithAllowVignettes(nativeHandle, nativeVignettes);
        }
        return this;
    }

    /**
     * Avoid vignettes.
     *
     * @param vignettes avoided vignettes list to add
     */
    @Override
    public CommonParamsBuilder withAvoidVignettes(List<String> vignettes) {
        if (vignettes != null) {
            String[] nativeVignettes = vignettes.toArray(new String[0]);
            // The conversion matches withAllowVignettes but goes to a separate native method, so
            // allowed and avoided lists are kept apart.
            nativeWithAvoidVignettes(nativeHandle, nativeVignettes);
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withAvoidAreas(List<BoundingBox> bbs) {
        if (bbs != null) {
            // The BoundingBox objects are handed over as Java objects, so the native side reads
            // their fields itself.
            BoundingBox[] nativeBB = bbs.toArray(new BoundingBox[0]);
            nativeWithAvoidAreas(nativeHandle, nativeBB);
        }
        return this;
    }

    /**
     * Set one avoid type. {@link Avoid#NONE} is ignored.
     * All possible values are defined in {@link Avoid}.
     */
    @Override
    public CommonParamsBuilder withAvoidType(Avoid avoidType) {
        // Each accepted value makes one nativeWithAvoidType call, the same call withAvoidTypes
        // makes for each entry of its list.
        if (avoidType != null && avoidType != Avoid.NONE) {
            String nativeAvoidStr = avoidType.toString();
            nativeWithAvoidType(nativeHandle, nativeAvoidStr);
        }
        return this;
    }

    /**
     * Set avoid types list. {@link Avoid#NONE} entries are ignored.
     * All possible values are defined in {@link Avoid}.
     */
    @Override
    public CommonParamsBuilder withAvoidTypes(List<Avoid> avoidTypes) {
        if (avoidTypes != null) {
            // Entries are forwarded one at a time. For example, a list of NONE and two other
            // constants makes two native calls. Entries must be non-null, because a null passes
            // the NONE check and then has toString called on it.
            for (Avoid nativeAvoid : avoidTypes) {
                if (nativeAvoid != Avoid.NONE) {
                    String nativeAvoidStr = nativeAvoid.toString();
                    nativeWithAvoidType(nativeHandle, nativeAvoidStr);
                }
            }
        }
        return this;
    }

    /**
     * Set hilliness of the route. All possible values are defined in {@link Hilliness}.
     */
    @Override
    public CommonParamsBuilder withHilliness(Hilliness hilliness) {
        if (hilliness != null) {
            // UNDEFINED stands for no preference and makes no native call.
            if (hilliness != Hilliness.UNDEFINED) {
                String nativeHillinessStr = hilliness.toString();
                nativeWithHilliness(nativeHandle, nativeHillinessStr);
            }
        }
        return this;
    }

    /**
     * Set windingness of the route. All possible values are defined in {@link Windingness}.
     */
    @Override
    public CommonParamsBuilder withWindingness(Windingness windingness) {
        if (windingness != null) {
            if (windingness != Windingness.UNDEFINED) {
                // UNDEFINED is skipped just as in withHilliness.
                String nativeWindingnessStr = windingness.toString();
                nativeWithWindingness(nativeHandle, nativeWindingnessStr);
            }
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withDepartAt(Date date) {
        if (date != null) {
            // A date at 9:05:07 pm local time formats with time part T21:05:07, since HH is the
            // 24-hour clock and seconds are zero-padded.
            String departAt = dateFormat.format(date);
            nativeWithDepartAt(nativeHandle, departAt);
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withReport(Report report) {
        if (report != null) {
            // Report.NONE makes no native call, the same as null.
            if (report != Report.NONE) {
                nativeWithReport(nativeHandle, report.toString());
            }
        }
        return this;
    }

    @Override
    public CommonParamsBuilder withConstantSpeedConsumptionInLitersPerHundredKm(SpeedToConsumptionMap map) {
        // getValues is called on the map, so the map must be non-null. Its Map<Integer, Double>
        // goes to native code unconverted.
        nativeWithConstantSpeedConsumptionInLitersPerHundredKm(nativeHandle, map.getValues());
        return this;
    }

    @Override
    public CommonParamsBuilder withConstantSpeedConsumptionInKWhPerHundredKm(SpeedToConsumptionMap map) {
        // Uses the same map type as the liters variant but a separate native setter, so the kWh
        // and liter tables stay apart.
        nativeWithConstantSpeedConsumptionInKWhPerHundredKm(nativeHandle, map.getValues());
        return this;
    }

    @Override
    public CommonParamsBuilder withFuelEnergyDensityInMJoulesPerLiter(Double fuelEnergyDensityInMJoulesPerLiter) {
        // Like every numeric setter below, the Double is unboxed, so each of these requires a
        // non-null argument.
        nativeWithFuelEnergyDensityInMJoulesPerLiter(nativeHandle, fuelEnergyDensityInMJoulesPerLiter);
        return this;
    }

    @Override
    public CommonParamsBuilder withCurrentFuelInLiters(Double currentFuelInLiters) {
        nativeWithCurrentFuelInLiters(nativeHandle, currentFuelInLiters);
        return this;
    }

    @Override
    public CommonParamsBuilder withAuxiliaryPowerInLitersPerHour(Double auxiliaryPowerInLitersPerHour) {
        nativeWithAuxiliaryPowerInLitersPerHour(nativeHandle, auxiliaryPowerInLitersPerHour);
        return this;
    }

    @Override
    public CommonParamsBuilder withAuxiliaryPowerInKW(Double auxiliaryPowerInKW) {
        nativeWithAuxiliaryPowerInKW(nativeHandle, auxiliaryPowerInKW);
        return this;
    }

    @Override
    public CommonParamsBuilder withAccelerationEfficiency(Double accelerationEfficiency) {
        nativeWithAccelerationEfficiency(nativeHandle, accelerationEfficiency);
        return this;
    }

    @Override
    public CommonParamsBuilder withDecelerationEfficiency(Double decelerationEfficiency) {
        nativeWithDecelerationEfficiency(nativeHandle, decelerationEfficiency);
        return this;
    }

    @Override
    public CommonParamsBuilder withUphillEfficiency(Double uphillEfficiency) {
        nativeWithUphillEfficiency(nativeHandle, uphillEfficiency);
        return this;
    }

    @Override
    public CommonParamsBuilder withDownhillEfficiency(Double downhillEfficiency) {
        nativeWithDownhillEfficiency(nativeHandle, downhillEfficiency);
        return this;
    }

    @Override
    public CommonParamsBuilder withMaxChargeInKWh(Double maxChargeInKWh) {
        // Unboxed for the native double parameter, so null throws before native code runs.
        nativeWithMaxChargeInKWh(nativeHandle, maxChargeInKWh);
        return this;
    }

    @Override
    public CommonParamsBuilder withCurrentChargeInKWh(Double currentChargeInKWh) {
        // The last setter follows the same unbox-and-forward pattern and returns this for
        // chaining.
        nativeWithCurrentChargeInKWh(nativeHandle, currentChargeInKWh);
        return this;
    }


    @Override
    public long getNativeHandle() {
        // Returns the stored handle unchanged, including after dispose.
        return nativeHandle;
    }

    @Override
    public void dispose() {
        // The handle field is final and keeps its value after this call. Later setters or
        // getNativeHandle still see the same number.
        nativeDestruct(nativeHandle);
    }

    /**
     * Returns the handle of a new native object, which the constructor stores in nativeHandle.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long nativeHandle);

    private static native void nativeWithTravelMode(long nativeHandle, String travelMode);

    private static native void nativeWithVehicleEngineType(long nativeHandle, String vehicleEngineType);

    /**
     * The primitive double parameter is why the wrapper-typed setters must unbox their arguments.
     */
    private static native void nativeWithVehicleHeightInMeters(long nativeHandle, double vehicleHeight);

    private static native void nativeWithIsVehicleCommercial(long nativeHandle, boolean isVehicleCommercial);

    private static native void nativeWithVehicleLengthInMeters(long nativeHandle, double vehicleLength);

    private static native void nativeWithVehicleWeightInKg(long nativeHandle, int vehicleWeight);

    private static native void nativeWithVehicleMaxSpeedInKph(long nativeHandle, int vehicleMaxSpeedInKph);

    private static native void nativeWithVehicleAxleWeightInKg(long nativeHandle, int vehicleAxleWeight);

    private static native void nativeWithVehicleAdrTunnelRestrictionCode(long nativeHandle, String vehicleAdrTunnelRestrictionCode);

    private static native void nativeWithVehicleLoadType(long nativeHandle, String vehicleLoadType);

    private static native void nativeWithVehicleWidthInMeters(long nativeHandle, double vehicleWidth);

    /**
     * @param nativeHandle native object handle.
     * @param consider     if route should consider real-time traffic.
     */
    private static native void nativeWithConsiderTraffic(long nativeHandle, boolean consider);

    private static native void nativeWithRouteType(long nativeHandle, String routeType);

    /**
     * Receives the array built by withAllowVignettes from the caller's list.
     */
    private static native void nativeWithAllowVignettes(long nativeHandle, String[] nativeVignettes);

    private static native void nativeWithAvoidVignettes(long nativeHandle, String[] nativeVignettes);

    /**
     * Takes BoundingBox objects, not primitives, so native code must read each element's fields.
     */
    private static native void nativeWithAvoidAreas(long nativeHandle, BoundingBox[] nativeBBs);

    /**
     * Shared by withAvoidType and withAvoidTypes, and called once for each accepted constant.
     */
    private static native void nativeWithAvoidType(long nativeHandle, String nativeAvoid);

    private static native void nativeWithHilliness(long nativeHandle, String nativeHilliness);

    private static native void nativeWithWindingness(long nativeHandle, String nativeWindingness);

    private static native void nativeWithDepartAt(long nativeHandle, String departAt);

    private static native void nativeWithReport(long nativeHandle, String report);

    /**
     * Takes a boxed Map, so native code reads Integer keys and Double values through the map
     * interface.
     */
    private static native void nativeWithConstantSpeedConsumptionInLitersPerHundredKm(long nativeHandle, Map<Integer, Double> values);

    private static native void nativeWithConstantSpeedConsumptionInKWhPerHundredKm(long nativeHandle, Map<Integer, Double> values);

    private static native void nativeWithFuelEnergyDensityInMJoulesPerLiter(long nativeHandle, double fuelEnergyDensityInMJoulesPerLiter);

    private static native void nativeWithCurrentFuelInLiters(long nativeHandle, double currentFuelInLiters);

    private static native void nativeWithAuxiliaryPowerInLitersPerHour(long nativeHandle, double auxiliaryPowerInLitersPerHour);

    private static native void nativeWithAuxiliaryPowerInKW(long nativeHandle, double auxiliaryPowerInKW);

    private static native void nativeWithAccelerationEfficiency(long nativeHandle, double accelerationEfficiency);

    private static native void nativeWithDecelerationEfficiency(long nativeHandle, double decelerationEfficiency);

    private static native void nativeWithUphillEfficiency(long nativeHandle, double uphillEfficiency);

    private static native void nativeWithDownhillEfficiency(long nativeHandle, double downhillEfficiency);

    private static native void nativeWithMaxChargeInKWh(long nativeHandle, double maxChargeInKWh);

    private static native void nativeWithCurrentChargeInKWh(long nativeHandle, double currentChargeInKWh);
}

/*
 * Holds every parameter of a long-distance electric-vehicle route request and turns them into a
 * native request object. The constructor only stores the values. prepare builds the native object
 * through nativeConstruct from the required origin, destination, consumption curve, charge levels
 * and charging modes. It then forwards each non-null optional setting through its own static
 * native setter, keyed by the returned handle. That handle is kept in nativeHandle, returned by
 * prepare and getNativeHandle, and released by dispose, so prepare must run before the handle is
 * used or disposed.
 */
package com.obsatro.online.sdk.routing.data.longDistanceEV;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;
import com.obsatro.online.sdk.routing.data.longDistanceEV.charging.NativeChargingMode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeAvoidType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeReportType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteRepresentation;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeRouteType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeSectionType;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeTravelMode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleAdrTunnelRestrictionCode;
import com.obsatro.online.sdk.routing.data.longDistanceEV.query.NativeVehicleLoadType;

import java.util.List;
import java.util.Map;

/**
 * Overrides prepare, dispose and getNativeHandle from BaseRequestQuery. After construction only
 * nativeHandle changes; getters and toString expose the Java-side values, not native state.
 */
public class LongDistanceEVRoutingQuery extends BaseRequestQuery {

    static {
        // Runs once at class initialization, before any static native method here can be called,
        // handing the library name to StaticLibraryLoader.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * Zero until prepare stores the value returned by nativeConstruct. dispose and getNativeHandle
     * use whatever value is here at the time.
     */
    private long nativeHandle = 0;
    private LatLng origin;
    private LatLng destination;
    /**
     * Speed-to-consumption pairs. prepare walks this map's entries in the map's own iteration
     * order, so that order sets the order of the arrays sent natively. A null map throws in
     * prepare.
     */
    private Map<Double, Double> speedConsumptionInKWhPerHundredKm;
    /**
     * These four charge values are boxed, but nativeConstruct takes double. A null in any of them
     * therefore throws NullPointerException during unboxing in prepare.
     */
    private Double currentChargeInKWh;
    private Double maxChargeInkWh;
    private Double minChargeAtDestinationInkWh;
    private Double minChargeAtChargingStopsInkWh;
    /**
     * Required: prepare calls toArray on this list without a null check.
     */
    private List<NativeChargingMode> chargingModes;

    /**
     * Fields from here down are optional; prepare sends each one only when it is non-null.
     */
    private NativeReportType report;
    private String departAt;
    private NativeRouteType routeType;
    private Boolean traffic;
    /**
     * Each element is sent in its own native call. Duplicates are therefore sent twice, and an
     * empty list sends nothing.
     */
    private List<NativeAvoidType> avoidTypes;
    private NativeTravelMode travelMode;
    private Integer vehicleMaxSpeedInKph;
    private Integer vehicleWeightInKg;
    private Integer vehicleAxleWeightInKg;
    private Double vehicleLengthInMeters;
    private Double vehicleWidthInMeters;
    private Double vehicleHeightInMeters;
    private Boolean isVehicleCommercial;
    private NativeVehicleLoadType vehicleLoadType;
    private NativeVehicleAdrTunnelRestrictionCode vehicleAdrTunnelRestrictionCode;
    private Double accelerationEfficiency;
    private Double decelerationEfficiency;
    private Double uphillEfficiency;
    private Double downhillEfficiency;
    private Double auxiliaryPowerInKW;
    /**
     * Unlike avoidTypes, each of these three lists is sent as one array in a single call. An empty
     * list still makes the call with an empty array, while null skips it.
     */
    private List<String> avoidVignettes;
    private List<String> allowVignettes;
    private List<BoundingBox> avoidAreas;
    private NativeRouteRepresentation routeRepresentation;
    private Integer vehicleHeading;
    private NativeSectionType sectionType;

    public LongDistanceEVRoutingQuery(LatLng origin,
                               LatLng destination,
                               Map<Double, Double> speedConsumptionInKWhPerHundredKm,
                               Double currentChargeInKWh,
                               Double maxChargeInkWh,
                               Double minChargeAtDestinationInkWh,
                               Double minChargeAtChargingStopsInkWh,
                               List<NativeChargingMode> chargingModes,
                               NativeReportType report,
                               String departAt,
                               NativeRouteType routeType,
                               Boolean traffic,
                               List<NativeAvoidType> avoidTypes,
                               NativeTravelMode travelMode,
                               Integer vehicleMaxSpeedInKph,
                               Integer vehicleWeightInKg,
                               Integer vehicleAxleWeightInKg,
                               Double vehicleLengthInMeters,
                               Double vehicleWidthInMeters,
                               Double vehicleHeightInMeters,
                               Boolean isVehicleCommercial,
                               NativeVehicleLoadType vehicleLoadType,
                               NativeVehicleAdrTunnelRestrictionCode vehicleAdrTunnelRestrictionCode,
                               Double accelerationEfficiency,
                               Double decelerationEfficiency,
                               Double uphillEfficiency,
                               Double downhillEfficiency,
                               Double auxiliaryPowerInKW,
                               List<String> avoidVignettes,
                               List<String> allowVignettes,
                               List<BoundingBox> avoidAreas,
                               NativeRouteRepresentation routeRepresentation,
                               Integer vehicleHeading,
                               NativeSectionType sectionType) {
        // Stores the references exactly as given, without copying the lists or the map. Changes
        // the caller makes to them before prepare therefore reach the native request.
        this.origin = origin;
        this.destination = destination;
        this.speedConsumptionInKWhPerHundredKm = speedConsumptionInKWhPerHundredKm;
        this.currentChargeInKWh = currentChargeInKWh;
        this.maxChargeInkWh = maxChargeInkWh;
        this.minChargeAtDestinationInkWh = minChargeAtDestinationInkWh;
        this.minChargeAtChargingStopsInkWh = minChargeAtChargingStopsInkWh;
        this.chargingModes = chargingModes;
        this.report = report;
        this.departAt = departAt;
        this.routeType = routeType;
        this.traffic = traffic;
        this.avoidTypes = avoidTypes;
        this.travelMode = travelMode;
        this.vehicleMaxSpeedInKph = vehicleMaxSpeedInKph;
        this.vehicleWeightInKg = vehicleWeightInKg;
        this.vehicleAxleWeightInKg = vehicleAxleWeightInKg;
        this.vehicleLengthInMeters = vehicleLengthInMeters;
        this.vehicleWidthInMeters = vehicleWidthInMeters;
        this.vehicleHeightInMeters = vehicleHeightInMeters;
        this.isVehicleCommercial = isVehicleCommercial;
        this.vehicleLoadType = vehicleLoadType;
        this.vehicleAdrTunnelRestrictionCode = vehicleAdrTunnelRestrictionCode;
        this.accelerationEfficiency = accelerationEfficiency;
        this.decelerationEfficiency = decelerationEfficiency;
        this.uphillEfficiency = uphillEfficiency;
        this.downhillEfficiency = downhillEfficiency;
        this.auxiliaryPowerInKW = auxiliaryPowerInKW;
        this.avoidVignettes = avoidVignettes;
        this.allowVignettes = allowVignettes;
        this.avoidAreas = avoidAreas;
        this.routeRepresentation = routeRepresentation;
        this.vehicleHeading = vehicleHeading;
        this.sectionType = sectionType;
    }

    @Override
    public long prepare() {
        // Flattens the map into two parallel arrays indexed alike. For example, entries
        // {50.0=12.0, 100.0=18.0} iterated in that order give speeds [50.0, 100.0] and
        // consumptions [12.0, 18.0].
        double[] speeds = new double[speedConsumptionInKWhPerHundredKm.size()];
        double[] consumptions = new double[speedConsumptionInKWhPerHundredKm.size()];

        // i is the next free slot in both arrays. It ends equal to size() because the entry set
        // holds exactly size() entries.
        int i = 0;
        for (Map.Entry<Double, Double> entry : speedConsumptionInKWhPerHundredKm.entrySet()) {
            speeds[i] = entry.getKey();
            consumptions[i] = entry.getValue();
            i++;
        }

        // Passing a zero-length array lets toArray allocate a correctly sized array with the
        // NativeChargingMode element type.
        NativeChargingMode[] chargingModesArr = chargingModes.toArray(new NativeChargingMode[0]);
        // Every later native setter needs this handle, so construction must come first. Each call
        // to prepare builds a new native object and overwrites the stored handle.
        nativeHandle = nativeConstruct(origin,
                destination, speeds, consumptions,
                currentChargeInKWh,
                maxChargeInkWh,
                minChargeAtDestinationInkWh,
                minChargeAtChargingStopsInkWh,
                chargingModesArr);

        // Enum-valued options are sent as their toString() text, so the native side receives
        // whatever string each enum's toString returns.
        if (report != null) {
            nativeWithReport(nativeHandle, report.toString());
        }

        if (departAt != null) {
            nativeWithDepartAt(nativeHandle, departAt);
        }

        if (routeType != null) {
            nativeWithRouteType(nativeHandle, routeType.toString());
        }

        // Boxed Boolean, Integer and Double options are unboxed only after the null check. A null
        // therefore means the option is left out, not sent as false or zero.
        if (traffic != null) {
            nativeWithTraffic(nativeHandle, traffic);
        }

        if (avoidTypes != null) {
            for (NativeAvoidType avoidType : avoidTypes) {
                nativeWithAvoidType(nativeHandle, avoidType.toString());
            }
        }

        if (travelMode != null) {
            nativeWithTravelMode(nativeHandle, travelMode.toString());
        }

        if (vehicleMaxSpeedInKph != null) {
            nativeWithVehicleMaxSpeedInKph(nativeHandle, vehicleMaxSpeedInKph);
        }

        if (vehicleWeightInKg != null) {
            nativeWithVehicleWeightInKg(nativeHandle, vehicleWeightInKg);
        }

        if (vehicleAxleWeightInKg != null) {
            nativeWithVehicleAxleWeightInKg(nativeHandle, vehicleAxleWeightInKg);
        }

        if (vehicleLengthInMeters != null) {
            nativeWithVehicleLengthInMeters(nativeHandle, vehicleLengthInMeters);
        }

        if (vehicleWidthInMeters != null) {
            nativeWithVehicleWidthInMeters(nativeHandle, vehicleWidthInMeters);
        }

        if (vehicleHeightInMeters != null) {
            nativeWithVehicleHeightInMeters(nativeHandle, vehicleHeightInMeters);
        }

        if (isVehicleCommercial != null) {
            nativeWithIsVehicleCommercial(nativeHandle, isVehicleCommercial);
        }

        if (vehicleLoadType != null) {
            nativeWithVehicleLoadType(nativeHandle, vehicleLoadType.toString());
        }

        if (vehicleAdrTunnelRestrictionCode != null) {
            nativeWithVehicleAdrTunnelRestrictionCode(nativeHandle, vehicleAdrTunnelRestrictionCode.toString());
        }

        if (accelerationEfficiency != null) {
            nativeWithAccelerationEfficiency(nativeHandle, accelerationEfficiency);
        }

        if (decelerationEfficiency != null) {
            nativeWithDecelerationEfficiency(nativeHandle, decelerationEfficiency);
        }

        if (uphillEfficiency != null) {
            nativeWithUphillEfficiency(nativeHandle, uphillEfficiency);
        }

        if (downhillEfficiency != null) {
            nativeWithDownhillEfficiency(nativeHandle, downhillEfficiency);
        }

        if (auxiliaryPowerInKW != null) {
            nativeWithAuxiliaryPowerInKW(nativeHandle, auxiliaryPowerInKW);
        }

        if (avoidVignettes != null) {
            // The native setter takes String[], so the list is converted to an array of the same
            // length.
            String[] avoidVignettesArray = avoidVignettes.toArray(new String[0]);
            nativeWithAvoidVignettes(nativeHandle, avoidVignettesArray);
        }

        if (allowVignettes != null) {
            String[] allowVignettesArray = allowVignettes.toArray(new String[0]);
            nativeWithAllowVignettes(nativeHandle, allowVignettesArray);
        }

        if (avoidAreas != null) {
            BoundingBox[] avoidAreasArray = avoidAreas.toArray(new BoundingBox[0]);
            nativeWithAvoidAreas(nativeHandle, avoidAreasArray);
        }

        if (routeRepresentation != null) {
            nativeWithRouteRepresentation(nativeHandle, routeRepresentation.toString());
        }

        if (vehicleHeading != null) {
            nativeWithVehicleHeading(nativeHandle, vehicleHeading);
        }

        if (sectionType != null) {
            nativeWithSectionType(nativeHandle, sectionType.toString());
        }

        // The same value now held in nativeHandle, so getNativeHandle returns it later too.
        return nativeHandle;
    }

    /**
     * Each static native setter takes the handle from nativeConstruct as its first argument and
     * applies one option to that native object. None of them returns a value.
     */
    public static native void nativeWithAvoidAreas(long nativeHandle, BoundingBox[] avoidAreas);

    public static native void nativeWithAllowVignettes(long nativeHandle, String[] allowVignettes);

    public static native void nativeWithAvoidVignettes(long nativeHandle, String[] avoidVignettes);

    public static native void nativeWithAuxiliaryPowerInKW(long nativeHandle, double auxiliaryPowerInKW);

    public static native void nativeWithDownhillEfficiency(long nativeHandle, double downhillEfficiency);

    public static native void nativeWithUphillEfficiency(long nativeHandle, double uphillEfficiency);

    public static native void nativeWithDecelerationEfficiency(long nativeHandle, double decelerationEfficiency);

    public static native void nativeWithAccelerationEfficiency(long nativeHandle, double accelerationEfficiency);

    public static native void nativeWithVehicleAdrTunnelRestrictionCode(long nativeHandle, String vehicleAdrTunnelRestrictionCode);

    public static native void nativeWithVehicleLoadType(long nativeHandle, String vehicleLoadType);

    public static native void nativeWithIsVehicleCommercial(long nativeHandle, boolean isVehicleCommercial);

    public static native void nativeWithVehicleHeightInMeters(long nativeHandle, double vehicleHeightInMeters);

    public static native void nativeWithVehicleWidthInMeters(long nativeHandle, double vehicleWidthInMeters);

    public static native void nativeWithVehicleLengthInMeters(long nativeHandle, double vehicleLengthInMeters);

    public static native void nativeWithVehicleAxleWeightInKg(long nativeHandle, int vehicleAxleWeightInKg);

    public static native void nativeWithVehicleWeightInKg(long nativeHandle, int vehicleWeightInKg);

    public static native void nativeWithVehicleMaxSpeedInKph(long nativeHandle, int vehicleMaxSpeedInKph);

    public static native void nativeWithTravelMode(long nativeHandle, String travelMode);

    public static native void nativeWithAvoidType(long nativeHandle, String avoidType);

    public static native void nativeWithTraffic(long nativeHandle, boolean traffic);

    public static native void nativeWithRouteType(long nativeHandle, String routeType);

    public static native void nativeWithDepartAt(long nativeHandle, String departAt);

    public static native void nativeWithReport(long nativeHandle, String report);

    public static native void nativeWithRouteRepresentation(long nativeHandle, String routeRepresentation);

    public static native void nativeWithVehicleHeading(long nativeHandle, int vehicleHeading);

    public static native void nativeWithSectionType(long nativeHandle, String sectionType);

    /**
     * Frees the native object identified by the handle; dispose is the caller.
     */
    public static native void nativeDestruct(long nativeHandle);

    /**
     * Builds the native request and returns its handle. prepare fills the speed and consumption
     * arrays together, so they share a length and line up by index.
     */
    public static native long nativeConstruct(LatLng origin,
                                              LatLng destination,
                                              double[] speedsInKMph,
                                              double[] consumptionsInKWhPerHundredKm,
                                              double currentChargeInKWh,
                                              double maxChargeInkWh,
                                              double minChargeAtDestinationInkWh,
                                              double minChargeAtChargingStopsInkWh, NativeChargingMode[] arrayChargingModes);

    /**
     * Passes the current handle, which refers to a native object only after prepare has run. The
     * field is not reset afterwards, so getNativeHandle keeps returning the released value.
     */
    @Override
    public void dispose() {
        nativeDestruct(nativeHandle);
    }

    /**
     * Returns 0 before prepare has run.
     */
    @Override
    public long getNativeHandle() {
        return nativeHandle;
    }

    /**
     * Getters return the stored references directly, not copies, and reflect nothing applied only
     * on the native side.
     */
    public LatLng getOrigin() {
        return origin;
    }

    public LatLng getDestination() {
        return destination;
    }

    /**
     * Returns the same map instance given to the constructor. Modifying it before prepare changes
     * what prepare sends.
     */
    public Map<Double, Double> getSpeedConsumptionInKWhPerHundredKm() {
        return speedConsumptionInKWhPerHundredKm;
    }

    public Double getCurrentChargeInKWh() {
        return currentChargeInKWh;
    }

    public Double getMaxChargeInkWh() {
        return maxChargeInkWh;
    }

    public Double getMinChargeAtDestinationInkWh() {
        return minChargeAtDestinationInkWh;
    }

    public Double getMinChargeAtChargingStopsInkWh() {
        return minChargeAtChargingStopsInkWh;
    }

    public List<NativeChargingMode> getChargingModes() {
        return chargingModes;
    }

    public NativeReportType getReport() {
        return report;
    }

    public String getDepartAt() {
        return departAt;
    }

    public NativeRouteType getRouteType() {
        return routeType;
    }

    public Boolean getTraffic() {
        return traffic;
    }

    public List<NativeAvoidType> getAvoidTypes() {
        return avoidTypes;
    }

    public NativeTravelMode getTravelMode() {
        return travelMode;
    }

    public Integer getVehicleMaxSpeedInKph() {
        return vehicleMaxSpeedInKph;
    }

    public Integer getVehicleWeightInKg() {
        return vehicleWeightInKg;
    }

    public Integer getVehicleAxleWeightInKg() {
        return vehicleAxleWeightInKg;
    }

    public Double getVehicleLengthInMeters() {
        return vehicleLengthInMeters;
    }

    public Double getVehicleWidthInMeters() {
        return vehicleWidthInMeters;
    }

    public Double getVehicleHeightInMeters() {
        return vehicleHeightInMeters;
    }

    /**
     * Named without the get prefix, unlike the other getters. Returns null when the option was not
     * given.
     */
    public Boolean isVehicleCommercial() {
        return isVehicleCommercial;
    }

    public NativeVehicleLoadType getVehicleLoadType() {
        return vehicleLoadType;
    }

    public NativeVehicleAdrTunnelRestrictionCode getVehicleAdrTunnelRestrictionCode() {
        return vehicleAdrTunnelRestrictionCode;
    }

    public Double getAccelerationEfficiency() {
        return accelerationEfficiency;
    }

    public Double getDecelerationEfficiency() {
        return decelerationEfficiency;
    }

    public Double getUphillEfficiency() {
        return uphillEfficiency;
    }

    public Double getDownhillEfficiency() {
        return downhillEfficiency;
    }

    public Double getAuxiliaryPowerInKW() {
        return auxiliaryPowerInKW;
    }

    public List<String> getAvoidVignettes() {
        return avoidVignettes;
    }

    public List<String> getAllowVignettes() {
        return allowVignettes;
    }

    public List<BoundingBox> getAvoidAreas() {
        return avoidAreas;
    }

    public NativeRouteRepresentation getRouteRepresentation() {
        return routeRepresentation;
    }

    public Integer getVehicleHeading() {
        return vehicleHeading;
    }

    public NativeSectionType getSectionType() {
        return sectionType;
    }

    /**
     * Prints each Java-side field by string concatenation. Null fields show as null, lists and the
     * map use their own toString, and only departAt is wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "LongDistanceEVRoutingQuery{" +
                "origin=" + origin +
                ", destination=" + destination +
                ", speedConsumptionInKWhPerHundredKm=" + speedConsumptionInKWhPerHundredKm +
                ", currentChargeInKWh=" + currentChargeInKWh +
                ", maxChargeInkWh=" + maxChargeInkWh +
                ", minChargeAtDestinationInkWh=" + minChargeAtDestinationInkWh +
                ", minChargeAtChargingStopsInkWh=" + minChargeAtChargingStopsInkWh +
                ", chargingModes=" + chargingModes +
                ", report=" + report +
                ", departAt='" + departAt + '\'' +
                ", routeType=" + routeType +
                ", traffic=" + traffic +
                ", avoidTypes=" + avoidTypes +
                ", travelMode=" + travelMode +
                ", vehicleMaxSpeedInKph=" + vehicleMaxSpeedInKph +
                ", vehicleWeightInKg=" + vehicleWeightInKg +
                ", vehicleAxleWeightInKg=" + vehicleAxleWeightInKg +
                ", vehicleLengthInMeters=" + vehicleLengthInMeters +
                ", vehicleWidthInMeters=" + vehicleWidthInMeters +
                ", vehicleHeightInMeters=" + vehicleHeightInMeters +
                ", isVehicleCommercial=" + isVehicleCommercial +
                ", vehicleLoadType=" + vehicleLoadType +
                ", vehicleAdrTunnelRestrictionCode=" + vehicleAdrTunnelRestrictionCode +
                ", accelerationEfficiency=" + accelerationEfficiency +
                ", decelerationEfficiency=" + decelerationEfficiency +
                ", uphillEfficiency=" + uphillEfficiency +
                ", downhillEfficiency=" + downhillEfficiency +
                ", auxiliaryPowerInKW=" + auxiliaryPowerInKW +
                ", avoidVignettes=" + avoidVignettes +
                ", allowVignettes=" + allowVignettes +
                ", avoidAreas=" + avoidAreas +
                ", routeRepresentation=" + routeRepresentation +
                ", vehicleHeading=" + vehicleHeading +
                ", sectionType=" + sectionType +
                '}';
    }
}

/*
 * Collects the inputs of a route calculation into a native object and hands out its handle through
 * getNativeHandle. The constructor makes that object from the start and end points, and each
 * with-method then forwards one optional setting to it, returning this so calls can be chained.
 * Null arguments, and the NONE or UNDEFINED choices of some enums, are skipped, so the native side
 * keeps whatever it had. The native object lives until dispose is called.
 */
package com.obsatro.online.sdk.routing.data;

import com.obsatro.online.sdk.common.internal.RouteParamsBuilder;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.location.LatLngAcc;
import com.obsatro.online.sdk.common.util.StaticLibraryLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class CalculateRouteParamsBuilder implements RouteParamsBuilder {

    static {
        // Runs once when the class is initialized, before any native method below can be called.
        StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-route-android");
    }

    /**
     * Handle of the native object made in the constructor; every with-method and dispose pass it
     * back to the native side.
     */
    public final long nativeHandle;
    /**
     * One formatter per builder, used only by withArriveAt; SimpleDateFormat keeps internal state,
     * so one builder should not format from several threads at once.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    public CalculateRouteParamsBuilder(LatLng starting, LatLng ending) {
        // The start and end points exist from construction; everything else is added later by the
        // with-methods.
        nativeHandle = nativeConstruct(starting, ending);
    }

    private static native long nativeConstruct(LatLng starting, LatLng ending);

    private static native void nativeDestruct(long nativeHandle);

    private static native void nativeWithWaypoints(long nativeHandle, LatLng[] waypoints);

    private static native void nativeWithAccWaypoints(long nativeHandle, LatLngAcc[] waypoints);

    private static native void nativeWithSupportingPoints(long nativeHandle, LatLng[] waypoints);

    private static native void nativeWithMinDeviationDistance(long nativeHandle, int minDeviationDistance);

    private static native void nativeWithMinDeviationTime(long nativeHandle, int minDeviationTime);

    private static native void nativeWithComputeBestOrder(long nativeHandle, boolean computeBestOrder);

    private static native void nativeWithComputeTravelTimeFor(long nativeHandle, String computeTravelTimeFor);

    private static native void nativeWithMaxAlternatives(long nativeHandle, int maxAlternatives);

    private static native void nativeWithAlternativeType(long nativeHandle, String alternativeType);

    private static native void nativeWithVehicleHeading(long nativeHandle, int vehicleHeading);

    private static native void nativeWithInstructionsType(long nativeHandle, String instructionsType);

    private static native void nativeWithSectionType(long nativeHandle, String sectionType);

    private static native void nativeWithLanguage(long nativeHandle, String language);

    private static native void nativeWithRouteRepresentation(long nativeHandle, String routeRepresentation);

    private static native void nativeWithArriveAt(long nativeHandle, String arriveAt);

    public final RouteParamsBuilder withAccWaypoints(List<LatLngAcc> waypoints) {
        if (waypoints != null) {
            // The list is copied into a LatLngAcc array of the same size, because the native
            // method takes a typed array rather than a List.
            nativeWithAccWaypoints(nativeHandle, waypoints.toArray(new LatLngAcc[waypoints.size()]));
        }
        return this;
    }

    /**
     * Takes the same native path as withWaypointsList below; only the form of the input differs.
     */
    public final RouteParamsBuilder withWaypoints(LatLng[] waypoints) {
        if (waypoints != null) {
            nativeWithWaypoints(nativeHandle, waypoints);
        }
        return this;
    }

    public final RouteParamsBuilder withWaypointsList(List<LatLng> waypoints) {
        if (waypoints != null) {
            final LatLng[] points = waypoints.toArray(new LatLng[waypoints.size()]);
            nativeWithWaypoints(nativeHandle, points);
        }
        return this;
    }

    public final RouteParamsBuilder withSupportingPoints(List<LatLng> supportingPoints) {
        if (supportingPoints != null) {
            // Fills a presized array, so a list of three points gives an array of length three.
            final LatLng[] points = new LatLng[supportingPoints.size()];
            supportingPoints.toArray(points);
            nativeWithSupportingPoints(nativeHandle, points);
        }
        return this;
    }

    public final RouteParamsBuilder withMinDeviationDistance(Integer minDeviationDistance) {
        // The null check also prevents a NullPointerException when the Integer is unboxed to the
        // native int parameter; the other Integer and Boolean setters rely on the same check.
        if (minDeviationDistance != null) {
            nativeWithMinDeviationDistance(nativeHandle, minDeviationDistance);
        }
        return this;
    }

    public final RouteParamsBuilder withMinDeviationTime(Integer minDeviationTime) {
        if (minDeviationTime != null) {
            nativeWithMinDeviationTime(nativeHandle, minDeviationTime);
        }
        return this;
    }

    public final RouteParamsBuilder withComputeBestOrder(Boolean computeBestOrder) {
        if (computeBestOrder != null) {
            nativeWithComputeBestOrder(nativeHandle, computeBestOrder);
        }
        return this;
    }

    public final RouteParamsBuilder withComputeTravelTimeFor(TravelTimeType computeTravelTimeFor) {
        if (computeTravelTimeFor != null) {
            nativeWithComputeTravelTimeFor(nativeHandle, computeTravelTimeFor.toString());
        }
        return this;
    }

    public final RouteParamsBuilder withMaxAlternatives(Integer maxAlternatives) {
        if (maxAlternatives != null) {
            nativeWithMaxAlternatives(nativeHandle, maxAlternatives);
        }
        return this;
    }

    public final RouteParamsBuilder withAlternativeType(AlternativeType alternativeType) {
        // UNDEFINED is skipped as well as null, since its toString returns null and there is no
        // value to send.
        if (alternativeType != null && alternativeType != AlternativeType.UNDEFINED) {
            nativeWithAlternativeType(nativeHandle, alternativeType.toString());
        }
        return this;
    }

    public final RouteParamsBuilder withVehicleHeading(Integer vehicleHeading) {
        if (vehicleHeading != null) {
            nativeWithVehicleHeading(nativeHandle, vehicleHeading);
        }
        return this;
    }

    public final RouteParamsBuilder withInstructionsType(InstructionsType instructionsType) {
        if (instructionsType != null && instructionsType != InstructionsType.NONE) {
            nativeWithInstructionsType(nativeHandle, instructionsType.toString());
        }
        return this;
    }

    public final RouteParamsBuilder withSectionType(SectionType sectionType) {
        // Only null is checked here, so any SectionType is sent as its toString text.
        if (sectionType != null) {
            nativeWithSectionType(nativeHandle, sectionType.toString());
        }
        return this;
    }

    public final RouteParamsBuilder withRouteRepresentation(RouteRepresentation routeRepresentation) {
        if (routeRepresentation != null && routeRepresentation != RouteRepresentation.NONE) {
            nativeWithRouteRepresentation(nativeHandle, routeRepresentation.toString());
        }
        return this;
    }

    public final RouteParamsBuilder withArriveAt(Date arriveAt) {
        if (arriveAt != null) {
            // Formats with the default time zone and no zone suffix, as year-month-day, a literal
            // T, then 24-hour hour, minute and second.
            nativeWithArriveAt(nativeHandle, dateFormat.format(arriveAt));
        }
        return this;
    }

    public final RouteParamsBuilder withLanguage(String language) {
        if (language != null) {
            nativeWithLanguage(nativeHandle, language);
        }
        return this;
    }

    @Override
    public final void dispose() {
        // Frees the native object; the handle is not cleared, so no further with-calls should be
        // made after this.
        nativeDestruct(nativeHandle);
    }

    @Override
    public final long getNativeHandle() {
        return nativeHandle;
    }
}

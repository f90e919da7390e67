/*
 * Serializable, mutable settings object that bundles map gesture switches with zoom limits and an
 * optional bounding box. Every field is public and is first set by the nine-argument constructor,
 * and the getters read the fields back unchanged. createDefault is the only shown factory, and it
 * fixes one common starting combination.
 */
package com.obsatro.core.maps.gestures;

import com.obsatro.online.sdk.common.location.BoundingBox;

import java.io.Serializable;

@Deprecated
@SuppressWarnings("WeakerAccess")
public final class GesturesDetectionSettings implements Serializable {

    /**
     * Sentinel of -1 meaning a zoom limit was not given; createDefault assigns it to both minZoom
     * and maxZoom.
     */
    public static final double UNSPECIFIED_ZOOM_LEVEL = -1D;

    public boolean rotationEnabled;
    public boolean zoomEnabled;
    public boolean panningEnabled;
    public double minZoom;
    public double maxZoom;
    public boolean forceMinMaxZoom;
    public boolean tiltEnabled;
    /**
     * Null means no bounding box is set, which is what createDefault uses.
     */
    public BoundingBox maxBounds;
    public boolean eventsInterceptingEnabled;

    /**
     * Arguments are stored in parameter order with no checks, so a minZoom above maxZoom or a null
     * bounds value is kept exactly as passed.
     */
    public GesturesDetectionSettings(boolean rotationEnabled,
                                     boolean zoomEnabled,
                                     boolean panningEnabled,
                                     double minZoom,
                                     double maxZoom,
                                     boolean forceMinMaxZoom,
                                     boolean tiltEnabled,
                                     BoundingBox maxBounds,
                                     boolean eventsInterceptingEnabled) {
        this.rotationEnabled = rotationEnabled;
        this.zoomEnabled = zoomEnabled;
        this.panningEnabled = panningEnabled;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.forceMinMaxZoom = forceMinMaxZoom;
        this.tiltEnabled = tiltEnabled;
        this.maxBounds = maxBounds;
        this.eventsInterceptingEnabled = eventsInterceptingEnabled;
    }

    /**
     * Creates default {@link GesturesDetectionSettings}
     */
    public static GesturesDetectionSettings createDefault() {
        // Positional values here are: rotation, zoom and panning on; both zoom limits unspecified;
        // forceMinMaxZoom off; tilt on; no max bounds; event interception off.
        return new GesturesDetectionSettings(
            true,
            true,
            true,
            UNSPECIFIED_ZOOM_LEVEL,
            UNSPECIFIED_ZOOM_LEVEL,
            false,
            true,
            null,
            false
        );
    }

    public BoundingBox getMaxBounds() {
        return maxBounds;
    }

    public double getMaxZoom() {
        return maxZoom;
    }

    public double getMinZoom() {
        return minZoom;
    }

    public boolean isEventsInterceptingEnabled() {
        return eventsInterceptingEnabled;
    }

    public boolean isForceMinMaxZoom() {
        return forceMinMaxZoom;
    }

    public boolean isPanningEnabled() {
        return panningEnabled;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    public boolean isTiltEnabled() {
        return tiltEnabled;
    }

    public boolean isZoomEnabled() {
        return zoomEnabled;
    }
}

package com.obsatro.online.sdk.map;

import android.graphics.PointF;

import com.obsatro.core.maps.gestures.GesturesDetectionSettings;
import com.obsatro.online.sdk.common.internal.MapMatchingData;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.gestures.GesturesConfiguration;
import com.obsatro.online.sdk.map.settings.poi.PoiSettings;

/**
 * Entry point for all the operations that can be done on the map.
 */

public interface TomtomMap extends
        LocationSourceExtension,
        RouteCallbackExtension,
        MapViewExtension,
        OverlaysCallbackExtension,
        MapManipulationExtension,
        RouteExtension,
        MapCallbacksExtension,
        MapInfoExtension,
        CameraCallbacksExtension,
        MarkerExtension,
        MarkersCallbackExtension {

    /**
     * Used for providing raw map matching data to an external map matching component.
     */
    MapMatchingData asMatchingDataProvider();

    /**
     * Removes all map data.
     */
    void clear();

    /**
     * Collects logs to a file.
     */
    void collectLogsToFile(String categoryTag);

    /**
     * Retrieves the DisplaySettings object.
     */
    DisplaySettings getDisplaySettings();

    /**
     * Returns DrivingSettings object.
     */
    DrivingSettings getDrivingSettings();

    /**
     * Deprecated Returns the gestures detection settings.
     *
     * @return the gestures detection settings
     * @see #getGesturesConfiguration()
     */
    @Deprecated
    GesturesDetectionSettings getGesturesDetectionSettings();

    /**
     * Returns GestureConfiguration object.
     */
    GesturesConfiguration getGesturesConfiguration();

    /**
     * Deprecated.
     * Returns GpsIndicator object.
     */
    @Deprecated
    Optional<GpsIndicator> getGpsPositionIndicator();

    /**
     * Returns {@link MarkerSettings}.
     */
    MarkerSettings getMarkerSettings();

    /**
     * Returns {@link OverlaySettings}.
     */
    OverlaySettings getOverlaySettings();

    /**
     * Retrieves the PoiSettings object.
     */
    PoiSettings getPoiSettings();

    /**
     * Returns RouteSettings object.
     */
    RouteSettings getRouteSettings();

    /**
     * Returns settings for map style.
     */
    StyleSettings getStyleSettings();

    /**
     * Returns {@link TrafficSettings}.
     */
    TrafficSettings getTrafficSettings();

    /**
     * Returns UiSettings object.
     */
    UiSettings getUiSettings();

    /**
     * Checks if current user's location tracking is enabled.
     *
     * @return True if location tracking is enabled. Otherwise return false.
     */
    boolean isMyLocationEnabled();

    /**
     * Calculates geographic location that corresponds to a screen point.
     *
     * @param point The screen point to calculate.
     * @return The geographic location that corresponds to the screen point.
     */
    LatLng latLngForPixel(PointF point);

    /**
     * Moves map view to specified direction per specified duration.
     *
     * @param direction Direction of the map move.
     * @param factor    Speed of the move.
     * @param timeMs    Time duration in milliseconds.
     */
    void moveMapBy(double direction, double factor, long timeMs);

    /**
     * Updates settings after a permission request.
     *
     * @param requestCode  The pass code for the request.
     * @param permissions  Array of permissions that the dialog requested from the user.
     * @param grantResults Array that contains the results of the request.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * Calculates screen point that corresponds to a geographic location.
     *
     * @param location The geographic location to calculate.
     * @return The screen point that corresponds to the geographic location, in the specified view's coordinate system.
     */
    PointF pixelForLatLng(LatLng location);

    /**
     * Sets a geopolitical viewer for the map.
     *
     * @param geopoliticalView Code representing the country.
     */
    void setGeopoliticalView(String geopoliticalView);

    /**
     * Sets the position indicator on the map.
     *
     * @param gpsIndicatorOptions Settings for the position indicator.
     */
    void setGpsPositionIndicator(GpsIndicator gpsIndicatorOptions);

    /**
     * Set the language.
     *
     * @param language Language to set (like en-GB).
     */
    void setLanguage(String language);

    /**
     * Enables or disables current user's location tracking on the map.
     *
     * @param enable True for enable, false for disable.
     */
    void setMyLocationEnabled(boolean enable);

    /**
     * Updates gestures configuration.
     *
     * @param gesturesConfiguration New gestures configuration.
     */
    void updateGesturesConfiguration(GesturesConfiguration gesturesConfiguration);

    /**
     * Updates the gestures detection settings.
     *
     * @param gesturesDetectionSettings New gestures detection settings.
     * @see #updateGesturesConfiguration(GesturesConfiguration)
     */
    @Deprecated
    void updateGesturesDetectionSettings(GesturesDetectionSettings gesturesDetectionSettings);
}

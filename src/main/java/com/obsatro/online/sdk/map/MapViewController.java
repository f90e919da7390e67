package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.location.Location;
import android.view.Surface;

import androidx.annotation.Keep;

import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.Collection;
import java.util.List;
import java.util.Map;

@Keep
public interface MapViewController extends MapViewLayersController {

    void onDestroy();

    NativeObject getNativeObject();

    void updateSurface(Surface surface);

    void destroySurface();

    void createMap(Surface surface, AssetManager assetManager, MapConfiguration configuration);

    void render();

    void setGestureInProgress(boolean isInProgress);

    void onPause();

    void onResume();

    void setLanguage(String newLanguage);


    /**
     * Converts from a pixel point relative to the map view to a geographic coordinate.
     * @param point point relative to the map view
     * @return geographic coordinates holder as LatLng object
     */
    LatLng latLngForPixel(PointF point);

    /**
     * Converts from a geographic coordinate to a pixel point relative to the map view.
     * @param latLng geographic coordinates holder as LatLng object
     * @return pixel point relative to the map view
     */
    PointF pixelForLatLng(LatLng latLng);


    void setCurrentBounds(List<LatLng>  boundaries);

    /**
     * Adds a listener that will be called when the state of the map changes.
     * This could include camera movement or a completed style image change.
     * @param listener
     */
    void addMapChangedListener(NativeOnMapChangedListener listener);

    void removeMapChangedListener(NativeOnMapChangedListener listener);

    CallbackContainer<NativeOnMapChangedListener> getMapChangedListener();

    float[] getMapFocalPoint();

    /**
     * Padding comes as top, left, bottom, right, not in the left, top, right, bottom order of
     * Android's View.setPadding. Swapped arguments still compile.
     */
    void setPadding(double top, double left, double bottom, double right);

    void setPerspectiveRatio(float pitchRatio);

    void addIcon(Icon iconPainted, float scale);

    /**
     * Latitude comes before longitude. The anchor is a plain int here, not a MarkerAnchor. Returns
     * a long, the type moveMarker takes as markerId.
     */
    long addMarker(double latitude, double longitude, Icon icon,
            float scale, int anchor, boolean decal, boolean clustered);

    /**
     * Starts tracking on target location
     * Set screen center as focal point
     * @param targetLocationId identifier of the location.
     */
    void startTracking(long targetLocationId);

    /**
     * Sets new coordinates of focal point during tracking
     * @param focalX Normalised coordinate from <0; 1>
     * @param focalY Normalised coordinate from <0; 1>
     */
    void setTrackingScreenCoordinates(double focalX, double focalY);

    /**
     * Set map tracking focal point back to visual center of the map (0.5, 0.5)
     */
    void centerTrackingScreen();

    /**
     * Stops tracking
     */
    void stopTracking();

    /**
     * @return True if tracking is enabled, False otherwise
     */
    boolean isTracking();

    /**
     * Sets longitude and latitude for marker specified by given id
     * @param markerId id of given marker
     * @param latitude new latitude for marker
     * @param longitude new longitude for marker
     */
    void moveMarker(long markerId, double latitude, double longitude);

    /**
     * The screen-point lookups take x before y and return lists of boxed Long values.
     */
    List<Long> getMarkersByScreenPoint(double x, double y);

    List<Long> getRoutesByScreenPoint(double x, double y);

    List<Long> getCirclesByScreenPoint(double x, double y);

    List<Long> getPolygonsByScreenPoint(double x, double y);

    List<Long> getPolylinesByScreenPoint(double x, double y);

    List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y);

    List<MarkerCluster> getMarkerClustersInScreenBox(BoundingBox screenBox);

    FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int nbPixels, List<String> layerTypes);

    /**
     * The box is given as xMin, xMax, yMin, yMax, not as two x,y corner points.
     */
    FeatureCollection getRawRenderedFeaturesInScreenBox(double xMin, double xMax, double yMin, double yMax,
            List<String> layerTypes);

    /**
     * Unlike setAnimatedMarkerImage, this variant takes the image width and height explicitly.
     */
    void setMarkerImage(long markerId, String name, int width, int height,
            float pixelRatio, byte[] image, int frameCount);

    void setAnimatedMarkerImage(long markerId, String name, float pixelRatio,
            byte[] image, int frameCount);

    void removeMarkers();

    /**
     * Overload of removeMarkers() that takes only the given markers.
     */
    void removeMarkers(Collection<Marker> markers);

    double getPerspectiveRatio();

    double getZoomLevel();

    double getBearing();

    double getPitch();

    BoundingBox getCurrentBounds();

    void zoomIn();

    void zoomOut();

    long activateProgressAlongRoute(long id, RouteLayerStyle style);

    void deactivateProgressAlongRoute(long id, List<Long> warningIds);

    double getZoomLevelForBounds(LatLng topLeftCorner, LatLng bottomLeftCorner);

    void displayRoutesOverview();

    void displayRouteOverview(long routeId);

    void moveMapBy(double deltaX, double deltaY, long duration);

    void setMarkerClustering(boolean isMarkerClusteringOn);

    /**
     * Overload that also takes minZoom and maxZoom as ints, while getZoomLevel returns a double.
     */
    void setMarkerClustering(boolean isMarkerClusteringOn, int minZoom, int maxZoom);

    List<TrafficIncident> getTrafficIncidents(double latitude, double longitude, int radiusInMeters);

    List<TrafficFlow> getTrafficFlow(double latitude, double longitude, int radiusInMeters);

    long showTrafficOnRoute(long routeId, Map<RouteLayerStyle, List<TrafficData>> layerStyleTrafficDataMap);

    void updateProgressAlongRoute(long progressId, Location location, List<Long> warningIds);

    void hideTrafficFromRoute(long routeId, List<Long> trafficIds);

    void removeOverlay(long id);

    void removeOverlays();

    void zoomToMarkers(List<Long> markerIds);

    void clearRoute();

    void bringRouteToFront(long routeId);

    /**
     * Returns an int, while removeRoute and the other route methods take a long routeId. The value
     * widens without loss when passed back.
     */
    int addRoute(double[] flatRoutePoints, String method, String type);

    void removeRoute(long routeId);

    void setRouteStyle(long routeId, String type);

    void setRouteFillColor(long routeId, int colorRes);

    void setRouteOutlineColor(long routeId, int colorRes);

    void setRouteWidth(long routeId, double width);

    void setRouteJoinType(long routeId, LineJoinType joinType);

    void setRouteCapType(long routeId, LineCapType capType);

    void setRouteDashArray(long routeId, List<DashDescriptor> dashDescriptorList);

    Style getStyle();

    void setGeopoliticalView(String view);

    long addPolyline(double[] coordinates, float width, float opacity, int color);

    long addPolygon(double[] coordinates, float opacity, int fillColor, int outlineColor);

    /**
     * The circle centre is given latitude first, then longitude. The fill colour comes after the
     * lateBind flag.
     */
    long addCircle(double nativeLatitude, double nativeLongitude, double nativeRadius, float nativeOpacity,
            float nativeStrokeWidth, boolean lateBind, int nativeFillColor, int nativeStrokeColor);

    /**
     * The limit is in milliseconds, as the parameter name says.
     */
    void enableMapBearingSmoothing(long maxAnimationTimeInMs);

    void disableMapBearingSmoothing();

    /**
     * Getter paired with setNativeConfigHandle for the same raw native handle.
     */
    long getNativeConfigHandle();

    void setNativeConfigHandle(long nativeConfigHandle);
}

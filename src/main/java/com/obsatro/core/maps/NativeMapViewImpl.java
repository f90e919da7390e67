/*
 * Connects a map view API to a native rendering library: nearly every public method forwards its
 * arguments to a static native function along with the stored nativeHandle, converting units on
 * the way. Screen-space inputs in pixels are divided by pixelRatio before they cross, marker image
 * scales are sent as pixelRatio divided by the caller's scale factor, and enum choices are sent as
 * ordinals or TileType strings. createMap must run before the forwarding calls, since it replaces
 * the starting handle of -1 with the one the native side returns. Events travel the other way
 * through the notify methods, which either call the registered listeners at once or add a task to
 * a throttling container.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;

import androidx.annotation.Keep;

import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.internal.MapDoOnEachTask;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.NativeMapConfig;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;
import com.obsatro.online.sdk.utils.exceptions.MalformedDataException;

import java.util.List;

/**
 * Most instance methods read the shared nativeHandle at call time, and pixelRatio converts units
 * in both directions of scaling; the style field is filled only once the did-finish-initializing
 * event is handled.
 */
public class NativeMapViewImpl implements NativeMapView {
    /**
     * Loaded once, when the class is first initialized, so the library is loaded before any
     * native method below, including nativeInit in the constructor. False off Dalvik when the
     * library can't be loaded.
     */
    public static final boolean LIBRARY_LOADED = StaticLibraryLoader.loadLibraryOnlyForDalvik("mapssdk-android");

    public static final int defaultFlags = 0;
    /**
     * Listeners added through addMapChangedListener land here, and getMapChangedListener hands out
     * this same container, so changes made through either route affect one list. The unthrottled
     * notify methods deliver to it directly.
     */
    public final ListCallbackContainer<NativeOnMapChangedListener> mapChangedCallbacks = new ListCallbackContainer<>();
    /**
     * Holds the three throttled event containers, reached through its getters; the
     * camera-is-changing, will-start-rendering and did-finish-rendering notify methods add tasks
     * here instead of calling listeners.
     */
    public final ThrottleMapEventsContainer throttleMapEvents = new ThrottleMapEventsContainer();
    /**
     * Starts at -1 until createMap stores the handle returned by nativeCreateMap, and that -1 is
     * what the first createMap passes in. Every forwarding call reads the field when it runs, so
     * setNativeConfigHandle redirects all later calls.
     */
    public long nativeHandle = -1L;
    /**
     * Divisor for screen coordinates and numerator for marker scales: at 2.0, a tap at x=300
     * reaches the native side as 150. Because these are floating-point divisions, a ratio of zero
     * yields Infinity or NaN instead of throwing.
     */
    public final float pixelRatio;
    /**
     * Sent, together with the two client fields below, to nativeInitializeAnalytics right after a
     * successful createMap.
     */
    public final String sdkVersion;
    public final String applicationClientId;
    public final String applicationClientVer;
    /**
     * Has no initializer, so it stays null until notifyOnDidFinishInitializingMap assigns a
     * NativeStyle; getStyle returns null before that.
     */
    public Style style;

    public NativeMapViewImpl(final float pixelRatio, String sdkVersion, String applicationClientId, String applicationClientVer) {
        // nativeInit is static and takes no handle, so running it before the fields are assigned
        // does not expose a half-built object to it.
        nativeInit();
        this.pixelRatio = pixelRatio;
        this.sdkVersion = sdkVersion;
        this.applicationClientId = applicationClientId;
        this.applicationClientVer = applicationClientVer;
    }

    public static native void nativeInit();

    public static native void nativeCenterTrackingScreen(long nativeHandle);

    public static native long nativeAddCircle(long nativeHandle, double latitude, double longitude, double diameter, float strokeWidth, float strokeOpacity, boolean draggable, int strokeColor, int fillColor);

    public static native void nativeAddIconToStyle(long nativeHandle, String name, int width, int height, float scale, byte[] bytes);

    public static native long nativeAddMarker(long nativeHandle, double latitude, double longitude, String drawable, int width, int height, float _baseXmarkerOverride_defaultMarker, byte[] dataArray, int drawingOrderIndex, boolean interactive, boolean clusterable);

    public static native long nativeAddAnimatedMarker(long nativeHandle, double latitude, double longitude, String resourceName, float scale, byte[] dataArray, int drawingOrderIndex, boolean draggable, boolean clusterable);

    public static native long nativeAddPolygon(long nativeHandle, double[] coords, float width, int strokeColor, int fillColor);

    public static native long nativeAddPolyline(long nativeHandle, double[] coords, float width, float strokeOpacity, int strokeColor);

    public static native int nativeAddRoute(long nativeHandle, double[] coordinates, String type, String id);

    public static native void nativeBringRouteToFront(long nativeHandle, int id);

    public static native void nativeChangeVisbilityOfPois(long nativeHandle, boolean visibility);

    public static native void nativeChangeVisibilityOfPoiCategories(long nativeHandle, String[] categoryCodes, boolean visibility);

    /**
     * Receives this view, the previous handle (-1 before the first create), the surface and the
     * pixel ratio; createMap translates its IllegalArgumentException into MalformedDataException.
     */
    public static native long nativeCreateMap(NativeMapViewImpl mapView, long mapHandle, Surface surface, AssetManager assetManager, NativeMapConfig configuration, float pixelRatio);

    public static native void nativeDestroySurface(long nativeHandle);

    public static native void nativeDisableMapBearingSmoothing(long nativeHandle);

    public static native void nativeDisplayAllRoutesOverview(long nativeHandle);

    public static native PointF nativePixelForLatLng(long nativeHandle, double lat, double lon);

    public static native void nativeDisplayRouteOverview(long nativeHandle, int id);

    public static native void nativeEnableMapBearingSmoothing(long nativeHandle, long durationMs);

    public static native void nativeFlyToBounds(long nativeHandle, LatLng southWest, LatLng northEast, double padding, double maxZoom, long durationMs);

    public static native void nativeFlyTo(long nativeHandle, LatLng center, double zoom, double padding, double maxZoom, long durationMs);

    public static native double nativeGetBearing(long nativeHandle);

    public static native List<Long> nativeGetCirclesByScreenPoint(long nativeHandle, double x, double y);

    public static native LatLng[] nativeGetCurrentBounds(long nativeHandle);

    public static native LatLng nativeGetLatLng(long nativeHandle);

    public static native LatLng nativeGetLatLngFromPx(long nativeHandle, float x, float y);

    public static native String nativeGetMapTileType(long nativeHandle);

    public static native String nativeGetMapTileFamily(long nativeHandle);

    public static native List<MarkerCluster> nativeGetMarkerClustersByScreenPoint(long nativeHandle, double x, double y);

    public static native List<MarkerCluster> nativeGetMarkerClustersInScreenBox(long nativeHandle, LatLng southWest, LatLng northEast);

    public static native List<Long> nativeGetMarkersByScreenPoint(long nativeHandle, double x, double y);

    public static native long nativeGetMapHandle(long nativeHandle);

    public static native double nativeGetPitch(long nativeHandle);

    public static native List<Long> nativeGetPolygonsByScreenPoint(long nativeHandle, double x, double y);

    /**
     * The distance is in the same divided units as x and y; the callers here pass 100 divided by
     * pixelRatio.
     */
    public static native List<Long> nativeGetPolylinesByScreenPoint(long nativeHandle, double x, double y, double distance);

    public static native FeatureCollection nativeGetRawRenderedFeaturesByScreenPoint(long nativeHandle, double x, double y, int radius, RenderedQueryOptions options);

    public static native FeatureCollection nativeGetRawRenderedFeaturesInScreenBox(long nativeHandle, double x1, double y1, double x2, double y2, RenderedQueryOptions options);

    public static native double nativeGetRendererMaxZoom(long nativeHandle);

    public static native double nativeGetRendererMinZoom(long nativeHandle);

    public static native List<Long> nativeGetRoutesByScreenPoint(long nativeHandle, double x, double y, double precision);

    public static native List<String> nativeGetSourceLayers(long nativeHandle);

    public static native List<TrafficFlow> nativeGetTrafficFlow(long nativeHandle, double x, double y, int resolution);

    public static native List<TrafficIncident> nativeGetTrafficIncidents(long nativeHandle, double x, double y, int resolution);

    public static native String nativeGetTrafficRasterFlowStyle(long nativeHandle);

    public static native String nativeGetTrafficVectorFlowStyle(long nativeHandle);

    public static native double nativeGetZoom(long nativeHandle);

    public static native void nativeInitializeAnalytics(long nativeHandle, String mapsSdkVer, String applicationClientId, String applicationClientVer);

    public static native void nativeInvalidateMap(long nativeHandle);

    public static native boolean nativeIsTracking(long nativeHandle);

    public static native boolean nativeIsTrafficFlowRasterEnabled(long nativeHandle);

    public static native boolean nativeIsTrafficFlowVectorEnabled(long nativeHandle);

    public static native boolean nativeIsTrafficIncidentsFlowVectorEnabled(long nativeHandle);

    public static native boolean nativeIsTrafficIncidentsPoiVectorEnabled(long nativeHandle);

    public static native boolean nativeIsTrafficIncidentsRasterEnabled(long nativeHandle);

    public static native void nativeLoadDefaultStyle(long nativeHandle);

    /**
     * The layer-set array may be null: the one-argument loadStyle overload passes null here.
     */
    public static native void nativeLoadStyle(long nativeHandle, String urlOrJSON, LayerSetConfigValue[] layerSetConfigValues);

    public static native void nativeLoadStyleJSON(long nativeHandle, String styleJSON, LayerSetConfigValue[] layerSetConfigValues);

    public static native void nativeMoveBy(long nativeHandle, double x, double y, long durationMs);

    public static native void nativeMoveMarker(long nativeHandle, long markerId, double latitude, double longitude);

    public static native void nativeOnDestroy(long nativeHandle);

    public static native void nativeOnResume(long nativeHandle);

    public static native void nativeRemoveAllRoutes(long nativeHandle);

    public static native void nativeRemoveAllShapes(long nativeHandle);

    public static native boolean nativeRemoveMarker(long nativeHandle, long markerId);

    public static native long nativeRemoveMarkers(long nativeHandle);

    public static native void nativeRemoveRoute(long nativeHandle, int id);

    public static native void nativeRemoveShape(long nativeHandle, long shapeId);

    public static native void nativeRender(long nativeHandle);

    public static native void nativeSetAnimatedMarkerImage(long nativeHandle, long markerId, String drawable, float factor, byte[] dataArray, int drawingOrderIndex);

    public static native void nativeSetBearing(long nativeHandle, double degree, double x, double y, long durationMs);

    public static native void nativeCancelTransitions(long nativeHandle);

    public static native void nativeSetCoordinatesToBounds(long nativeHandle, double[] coordinates);

    public static native void nativeSetGeopoliticalView(long nativeHandle, String view);

    public static native void nativeSetGestureInProgress(long nativeHandle, boolean inProgress);

    public static native void nativeSetLanguage(long nativeHandle, String lang);

    public static native void nativeSetMarkerClustering(long nativeHandle, boolean enabled);

    public static native void nativeSetMarkerClusteringParameters(long nativeHandle, boolean enabled, int radius, int minPoints);

    public static native void nativeSetMarkerImage(long nativeHandle, long markerId, String drawable, int anchorX, int anchorY, float factor, byte[] dataArray, int drawingOrderIndex);

    public static native void nativeSetMaxBounds(long nativeHandle, LatLng southWest, LatLng northEast);

    public static native void nativeSetMaxZoom(long nativeHandle, double maxZoom);

    public static native void nativeSetMinZoom(long nativeHandle, double minZoom);

    public static native void nativeSetPadding(long nativeHandle, double top, double left, double bottom, double right);

    public static native void nativeSetPitch(long nativeHandle, double degree);

    public static native void nativeSetPitch(long nativeHandle, double degree, long durationMs);

    public static native void nativeSetPoiLayerSource(long nativeHandle, int poiLayerSourceId);

    public static native void nativeSetRouteCap(long nativeHandle, int id, String cap);

    public static native void nativeSetRouteDashArray(long nativeHandle, int id, float[] config);

    public static native void nativeSetRouteFillColor(long nativeHandle, int id, int strokeColor);

    public static native void nativeSetRouteJoin(long nativeHandle, int id, String type);

    public static native void nativeSetRouteOutlineColor(long nativeHandle, int id, int fillColor);

    public static native void nativeSetRouteStyle(long nativeHandle, int id, String style);

    public static native void nativeSetRouteWidth(long nativeHandle, int id, float width);

    public static native void nativeSetTrackingScreenCoordinates(long nativeHandle, double x, double y);

    public static native boolean nativeSetVisibilityOfLayerSet(long nativeHandle, int layerSet, boolean visibility);

    public static native void nativeSetVisibilityOfSourceLayer(long nativeHandle, String sourceLayerId, boolean visibility);

    public static native void nativeSetVisibilityOfSourceLayers(long nativeHandle, String sourceId, boolean visibility);

    public static native void nativeSetZoom(long nativeHandle, double degree);

    public static native void nativeSetZoom(long nativeHandle, double degree, double x, double y, long durationMs);

    public static native void nativeStartTracking(long nativeHandle, long markerId);

    public static native void nativeStopTracking(long nativeHandle);

    public static native void nativeTurnOffRaster(long nativeHandle);

    public static native void nativeTurnOffTrafficFlowRaster(long nativeHandle);

    public static native void nativeTurnOffTrafficFlowVector(long nativeHandle);

    public static native void nativeTurnOffTrafficIncidentsFlowVector(long nativeHandle);

    public static native void nativeTurnOffTrafficIncidentsPoiVector(long nativeHandle);

    public static native void nativeTurnOffTrafficIncidentsRaster(long nativeHandle);

    public static native void nativeTurnOffVector(long nativeHandle);

    public static native void nativeTurnOnRaster(long nativeHandle, String type, boolean showLabels);

    public static native void nativeTurnOnTrafficFlowRaster(long nativeHandle, String style);

    public static native void nativeTurnOnTrafficFlowVector(long nativeHandle, String style);

    public static native void nativeTurnOnTrafficIncidentsFlowVectorDefault(long nativeHandle);

    public static native void nativeTurnOnTrafficIncidentsPoiVector(long nativeHandle);

    public static native void nativeTurnOnTrafficIncidentsRaster(long nativeHandle);

    public static native void nativeTurnOnVector(long nativeHandle, String type, boolean showLabels);

    public static native void nativeUpdateSurface(long nativeHandle, Surface surface);

    public static native void nativeZoomIn(long nativeHandle);

    public static native void nativeZoomOut(long nativeHandle);

    public static native void nativeZoomToMarkers(long nativeHandle, long[] markerIds);

    public static native double nativeGetZoomForBounds(long nativeHandle, LatLng southWest, LatLng northEast);

    public static native boolean nativeHasRenderedFeatures(long nativeHandle, double x, double y);

    /**
     * Creates the native map for a surface, stores its handle, then starts analytics with that
     * handle. A second call hands the current handle back to nativeCreateMap as the previous one.
     */
    @Override
    public void createMap(Surface surface, AssetManager assetManager, NativeMapConfig configuration) {
        long mapHandle;
        try {
            // The chained assignment stores the handle in the field and in a local at once; if
            // nativeCreateMap throws, neither assignment happens and nativeHandle keeps its old
            // value.
            mapHandle = nativeHandle = nativeCreateMap(this, nativeHandle, surface, assetManager, configuration, pixelRatio);
        } catch (IllegalArgumentException e) {
            // Only the message of the native exception is carried over, so callers see
            // MalformedDataException, and analytics is not started for that attempt.
            throw new MalformedDataException(e.getMessage());
        }
        // Reached only after a successful create, and uses the handle just returned instead of
        // rereading the field.
        nativeInitializeAnalytics(mapHandle, sdkVersion, applicationClientId, applicationClientVer);
    }

    /**
     * Sends pixelRatio / scaleFactor as the native scale: with pixelRatio 3.0 and scaleFactor 1.5
     * the native side gets 2.0, and a scaleFactor of 0 gives Infinity because float division does
     * not throw. dimsBucketIndex becomes the drawing order index, and the native marker id is
     * returned.
     */
    @Override
    public long addAnimatedMarker(double mapLatitude, double mapLongitude, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable) {
        return nativeAddAnimatedMarker(nativeHandle, mapLatitude, mapLongitude, bitmapSource, pixelRatio / scaleFactor, bitmapData, dimsBucketIndex, draggable, clusterable);
    }

    /**
     * Coordinates, diameter and stroke width are passed as given, with no pixel-ratio conversion,
     * unlike the screen-point methods.
     */
    @Override
    public long addCircle(double latitude, double longitude, double diameter, float strokeWidth, float strokeOpacity, boolean draggable, int strokeColor, int fillColor) {
        return nativeAddCircle(nativeHandle, latitude, longitude, diameter, strokeWidth, strokeOpacity, draggable, strokeColor, fillColor);
    }

    @Override
    public void addIcon(String name, int width, int height, float scale, byte[] bytes) {
        nativeAddIconToStyle(nativeHandle, name, width, height, scale, bytes);
    }

    @Override
    public void addMapChangedListener(final NativeOnMapChangedListener listener) {
        mapChangedCallbacks.addCallback(listener);
    }

    /**
     * Uses the same scale rule as addAnimatedMarker, so pixelRatio 2.0 and scaleFactor 4.0 give
     * 0.5. The caller's draggable flag fills the native parameter named interactive, and dimsX and
     * dimsY are passed unscaled as width and height.
     */
    @Override
    public long addMarker(double mapLatitude, double mapLongitude, String bitmapSource, int dimsX, int dimsY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable) {
        return nativeAddMarker(nativeHandle, mapLatitude, mapLongitude, bitmapSource, dimsX, dimsY, pixelRatio / scaleFactor, bitmapData, dimsBucketIndex, draggable, clusterable);
    }

    @Override
    public long addPolygon(double[] coordinates, float strokeWidth, int strokeColor, int fillColor) {
        return nativeAddPolygon(nativeHandle, coordinates, strokeWidth, strokeColor, fillColor);
    }

    @Override
    public long addPolyline(double[] coordinates, float strokeWidth, float strokeOpacity, int color) {
        return nativeAddPolyline(nativeHandle, coordinates, strokeWidth, strokeOpacity, color);
    }

    /**
     * Returns an int id, the type that bringRouteToFront, displayRouteOverview, removeRoute and
     * the setRoute methods take.
     */
    @Override
    public int addRoute(final double[] coordinates, final String type, final String id) {
        return nativeAddRoute(nativeHandle, coordinates, type, id);
    }

    @Override
    public void bringRouteToFront(final int id) {
        nativeBringRouteToFront(nativeHandle, id);
    }

    @Override
    public void cancelTransitions() {
        nativeCancelTransitions(nativeHandle);
    }

    @Override
    public void centerTrackingScreen() {
        nativeCenterTrackingScreen(nativeHandle);
    }

    @Override
    public void changeVisibilityOfPois(boolean visibility) {
        nativeChangeVisbilityOfPois(nativeHandle, visibility);
    }

    /**
     * The list is copied into a String array: an empty list sends an empty array, and a null list
     * throws NullPointerException before the native call.
     */
    @Override
    public void changeVisibilityOfPoiCategories(List<String> categoryCodes, boolean visibility) {
        nativeChangeVisibilityOfPoiCategories(nativeHandle, categoryCodes.toArray(new String[0]), visibility);
    }

    /**
     * Uses the same handle field as the other calls, so updateSurface can later give a new surface
     * to that same native map.
     */
    @Override
    public void destroySurface() {
        nativeDestroySurface(this.nativeHandle);
    }

    @Override
    public void disableMapBearingSmoothing() {
        nativeDisableMapBearingSmoothing(nativeHandle);
    }

    @Override
    public void displayAllRoutesOverview() {
        nativeDisplayAllRoutesOverview(nativeHandle);
    }

    /**
     * Calling a static native method through this compiles to a plain static call; the instance
     * itself is not passed.
     */
    @Override
    public void displayRouteOverview(final int id) {
        this.nativeDisplayRouteOverview(nativeHandle, id);
    }

    /**
     * Calls the same nativeOnDestroy as onDestroy but, unlike it, leaves the map-changed listeners
     * registered.
     */
    @Override
    public void dispose() {
        nativeOnDestroy(nativeHandle);
    }

    @Override
    public void enableMapBearingSmoothing(final long durationMs) {
        this.nativeEnableMapBearingSmoothing(nativeHandle, durationMs);
    }

    @Override
    public void flyTo(LatLng center, double zoom, double padding, double maxZoom, long durationMs) {
        this.nativeFlyTo(nativeHandle, center, zoom, padding, maxZoom, durationMs);
    }

    @Override
    public void flyToBounds(LatLng southWest, LatLng northEast, double padding, double maxZoom, long durationMs) {
        this.nativeFlyToBounds(nativeHandle, southWest, northEast, padding, maxZoom, durationMs);
    }

    public String getApplicationClientId() {
        return applicationClientId;
    }

    public String getApplicationClientVer() {
        return applicationClientVer;
    }

    @Override
    public double getBearing() {
        return nativeGetBearing(nativeHandle);
    }

    /**
     * The screen point is divided by pixelRatio before the hit test: with ratio 2.0, (300, 500)
     * becomes (150, 250). Returns the ids the native side reports for circles at that point.
     */
    @Override
    public List<Long> getCirclesByScreenPoint(double x, double y) {
        return nativeGetCirclesByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    @Override
    public LatLng[] getCurrentBounds() {
        return nativeGetCurrentBounds(nativeHandle);
    }

    @Override
    public LatLng getLatLng() {
        return nativeGetLatLng(nativeHandle);
    }

    /**
     * Float x divided by float pixelRatio stays float, matching the native float parameters; the
     * result is the coordinate under that pixel.
     */
    @Override
    public LatLng getLatLngFromPx(float x, float y) {
        return nativeGetLatLngFromPx(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    @Override
    public CallbackContainer<NativeOnMapChangedListener> getMapChangedListener() {
        return mapChangedCallbacks;
    }

    /**
     * Returns the native tile family, while getMapLayersType below returns the native tile type;
     * each method name maps onto the other native call's name.
     */
    @Override
    public String getMapTilesType() {
        return nativeGetMapTileFamily(nativeHandle);
    }

    @Override
    public String getMapLayersType() {
        return nativeGetMapTileType(nativeHandle);
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y) {
        return nativeGetMarkerClustersByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    /**
     * Takes two LatLng corners and passes them without pixel conversion, unlike
     * getMarkerClustersByScreenPoint, which divides its screen point.
     */
    @Override
    public List<MarkerCluster> getMarkerClustersInScreenBox(LatLng southWest, LatLng northEast) {
        return nativeGetMarkerClustersInScreenBox(nativeHandle, southWest, northEast);
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double x, double y) {
        return nativeGetMarkersByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    /**
     * Returns the stored handle itself; getNativeHandle instead asks the native side for the map
     * handle obtained from it.
     */
    @Override
    public long getNativeConfigHandle() {
        return nativeHandle;
    }

    /**
     * Only replaces the field every later forwarding call reads; nothing native is created or
     * released here.
     */
    @Override
    public void setNativeConfigHandle(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    /**
     * Each call goes to the native side, so the result reflects whatever handle is stored at that
     * moment.
     */
    @Override
    public long getNativeHandle() {
        return nativeGetMapHandle(nativeHandle);
    }

    @Override
    public double getPitch() {
        return nativeGetPitch(nativeHandle);
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double x, double y) {
        return nativeGetPolygonsByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    /**
     * The search tolerance is a fixed 100 pixels converted like the point: at pixelRatio 2.5,
     * x=250 becomes 100 and the distance 40.
     */
    @Override
    public List<Long> getPolylinesByScreenPoint(double x, double y) {
        return nativeGetPolylinesByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio, 100.0 / pixelRatio);
    }

    @Override
    public double getRendererMaxZoom() {
        return nativeGetRendererMaxZoom(nativeHandle);
    }

    @Override
    public double getRendererMinZoom() {
        return nativeGetRendererMinZoom(nativeHandle);
    }

    /**
     * Uses the same fixed 100-pixel precision as getPolylinesByScreenPoint, so both hit tests pass
     * a smaller tolerance as the pixel ratio grows.
     */
    @Override
    public List<Long> getRoutesByScreenPoint(double x, double y) {
        return nativeGetRoutesByScreenPoint(nativeHandle, x / pixelRatio, y / pixelRatio, 100.0 / pixelRatio);
    }
    public String getSdkVersion() {
        return sdkVersion;
    }
    @Override
    public Style getStyle() {
        return this.style;
    }

    /**
     * Only the point is divided by pixelRatio; resolution is forwarded unchanged.
     */
    @Override
    public List<TrafficFlow> getTrafficFlow(double x, double y, int resolution) {
        return nativeGetTrafficFlow(nativeHandle, x / pixelRatio, y / pixelRatio, resolution);
    }

    @Override
    public List<TrafficIncident> getTrafficIncidents(double x, double y, int resolution) {
        return nativeGetTrafficIncidents(nativeHandle, x / pixelRatio, y / pixelRatio, resolution);
    }

    @Override
    public String getTrafficRasterFlowStyle() {
        return nativeGetTrafficRasterFlowStyle(nativeHandle);
    }

    @Override
    public String getTrafficVectorFlowStyle() {
        return nativeGetTrafficVectorFlowStyle(nativeHandle);
    }

    @Override
    public double getZoom() {
        return nativeGetZoom(nativeHandle);
    }

    @Override
    public double getZoomLevelForBounds(LatLng southWest, LatLng northEast) {
        return nativeGetZoomForBounds(nativeHandle, southWest, northEast);
    }

    /**
     * Same pixel division as the other screen-point queries, returning the native yes or no for
     * that point.
     */
    @Override
    public boolean hasRenderedFeatures(double x, double y) {
        return nativeHasRenderedFeatures(nativeHandle, x / pixelRatio, y / pixelRatio);
    }

    @Override
    public void invalidateMap() {
        nativeInvalidateMap(nativeHandle);
    }

    /**
     * Always false, whatever the map's state.
     */
    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public boolean isTracking() {
        return nativeIsTracking(nativeHandle);
    }

    @Override
    public boolean isTrafficFlowRasterEnabled() {
        return nativeIsTrafficFlowRasterEnabled(nativeHandle);
    }

    @Override
    public boolean isTrafficFlowVectorEnabled() {
        return nativeIsTrafficFlowVectorEnabled(nativeHandle);
    }

    /**
     * True if either the flow or the POI incidents layer is on; the POI layer is queried only when
     * the flow layer reports false, because || short-circuits.
     */
    @Override
    public boolean isTrafficIncidentsVectorEnabled() {
        return nativeIsTrafficIncidentsFlowVectorEnabled(nativeHandle)
                || nativeIsTrafficIncidentsPoiVectorEnabled(nativeHandle);
    }

    @Override
    public boolean isTrafficIncidentsRasterEnabled() {
        return nativeIsTrafficIncidentsRasterEnabled(nativeHandle);
    }

    @Override
    public void loadDefaultStyle() {
        nativeLoadDefaultStyle(nativeHandle);
    }

    /**
     * Sends null for the layer-set values; the two-argument overload below lets callers supply
     * them.
     */
    @Override
    public void loadStyle(final String urlOrJsonString) {
        nativeLoadStyle(nativeHandle, urlOrJsonString, null);
    }

    @Override
    public void loadStyleJson(final String styleJSON) {
        nativeLoadStyleJSON(nativeHandle, styleJSON, null);
    }

    @Override
    public void loadStyle(final String urlOrJsonString, LayerSetConfigValue[] layerSetConfigValues) {
        nativeLoadStyle(nativeHandle, urlOrJsonString, layerSetConfigValues);
    }

    @Override
    public void loadStyleJson(final String styleJSON, LayerSetConfigValue[] layerSetConfigValues) {
        nativeLoadStyleJSON(nativeHandle, styleJSON, layerSetConfigValues);
    }

    /**
     * The offset is divided like a screen point, so moving by (-200, 0) at pixelRatio 2.0 sends
     * (-100, 0), and the duration is passed unchanged.
     */
    @Override
    public void moveBy(double x, double y, long durationMs) {
        nativeMoveBy(nativeHandle, x / pixelRatio, y / pixelRatio, durationMs);
    }

    @Override
    public void moveMarker(long identifier, double latitude, double longitude) {
        nativeMoveMarker(nativeHandle, identifier, latitude, longitude);
    }

    /**
     * Calls notifyCallbacks on the camera-is-changing container before dispatching
     * onCameraDidChange, so that container is triggered ahead of the did-change listeners.
     */
    public void notifyOnCameraDidChange() {
        throttleMapEvents.getCameraIsChanging().notifyCallbacks();
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onCameraDidChange);
    }

    /**
     * Does not call listeners directly: it adds a MapDoOnEachTask built from this view and 0 to
     * the camera-is-changing container, which notifyOnCameraDidChange later triggers.
     */
    public void notifyOnCameraIsChanging() {
        throttleMapEvents.getCameraIsChanging().addCallback(new MapDoOnEachTask(this, 0));
    }

    public void notifyOnCameraWillChange() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onCameraWillChange);
    }

    public void notifyOnDidFailLoadingMap() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onDidFailLoadingMap);
    }

    /**
     * The style is assigned before listeners run, so a listener calling getStyle inside
     * onDidFinishInitializingMap gets the new NativeStyle; each repeat of the event replaces it
     * with a fresh one.
     */
    public void notifyOnDidFinishInitializingMap() {
        style = new NativeStyle(this);
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onDidFinishInitializingMap);
    }

    public void notifyOnDidFinishLoadingMap() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onDidFinishLoadingMap);
    }

    public void notifyOnDidFinishLoadingStyle() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onDidFinishLoadingStyle);
    }

    public void notifyOnDidFinishRenderingFrame() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onDidFinishRenderingFrame);
    }

    /**
     * Throttled like notifyOnCameraIsChanging, but the task, built with 2, goes to the
     * did-finish-rendering-frame container instead.
     */
    public void notifyOnDidFinishRenderingMap() {
        throttleMapEvents.getDidFinishRenderingFrame().addCallback(new MapDoOnEachTask(this, 2));
    }

    public void notifyOnSourceChanged() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onSourceChanged);
    }

    public void notifyOnWillStartLoadingMap() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onWillStartLoadingMap);
    }

    public void notifyOnWillStartRenderingFrame() {
        mapChangedCallbacks.doOnEachCallback(NativeOnMapChangedListener::onWillStartRenderingFrame);
    }

    /**
     * The task, built with 1, goes to the will-start-rendering-frame container instead of reaching
     * listeners directly.
     */
    public void notifyOnWillStartRenderingMap() {
        throttleMapEvents.getWillStartRenderingFrame().addCallback(new MapDoOnEachTask(this, 1));
    }

    @Override
    public void onDestroy() {
        nativeOnDestroy(nativeHandle);
        // The map-changed listeners stay through a pause and resume; they are let go only here.
        mapChangedCallbacks.removeAllCallbacks();
    }

    /**
     * Empty: pausing forwards nothing to the native side, while onResume calls nativeOnResume.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        nativeOnResume(nativeHandle);
    }

    /**
     * The native point is returned as is, with no multiplication by pixelRatio, whereas screen
     * inputs elsewhere are divided by it.
     */
    @Override
    public PointF pixelForLatLng(double latitude, double longitude) {
        return nativePixelForLatLng(nativeHandle, latitude, longitude);
    }

    @Override
    public void removeAllRoutes() {
        nativeRemoveAllRoutes(nativeHandle);
    }

    @Override
    public void removeAllShapes() {
        nativeRemoveAllShapes(nativeHandle);
    }

    @Override
    public void removeMapChangedListener(final NativeOnMapChangedListener listener) {
        mapChangedCallbacks.removeCallback(listener);
    }

    @Override
    public boolean removeMarker(long markerId) {
        return nativeRemoveMarker(nativeHandle, markerId);
    }

    @Override
    public long removeMarkers() {
        return nativeRemoveMarkers(nativeHandle);
    }

    @Override
    public void removeRoute(final int id) {
        nativeRemoveRoute(nativeHandle, id);
    }

    @Override
    public void removeShape(long shapeId) {
        nativeRemoveShape(nativeHandle, shapeId);
    }

    @Override
    public void render() {
        nativeRender(nativeHandle);
    }

    /**
     * Scale is pixelRatio / scaleFactor, the same rule as the add methods, so a replaced animated
     * image is sized the same way as one added fresh.
     */
    @Override
    public void setAnimatedMarkerImage(long markerId, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex) {
        nativeSetAnimatedMarkerImage(nativeHandle, markerId, bitmapSource, pixelRatio / scaleFactor, bitmapData, dimsBucketIndex);
    }

    /**
     * The rotation pivot is a screen point divided by pixelRatio, while the angle in degrees and
     * the duration pass unchanged.
     */
    @Override
    public void setBearing(double degree, double x, double y, long durationMs) {
        nativeSetBearing(nativeHandle, degree, x / pixelRatio, y / pixelRatio, durationMs);
    }

    /**
     * The LatLng list is turned by LatLng.toArray into the double array the native call takes.
     */
    @Override
    public void setCurrentBounds(List<LatLng> boundsCoordinates) {
        nativeSetCoordinatesToBounds(nativeHandle, LatLng.toArray(boundsCoordinates));
    }

    @Override
    public void setGeopoliticalView(String geopoliticalView) {
        nativeSetGeopoliticalView(nativeHandle, geopoliticalView);
    }

    @Override
    public void setGestureInProgress(boolean inProgress) {
        nativeSetGestureInProgress(nativeHandle, inProgress);
    }

    @Override
    public void setLanguage(String language) {
        nativeSetLanguage(nativeHandle, language);
    }

    @Override
    public void setMarkerClustering(boolean isMarkerClustering) {
        nativeSetMarkerClustering(nativeHandle, isMarkerClustering);
    }

    /**
     * Sends the enable flag with radius and minimum point count in one native call; the
     * one-argument overload uses a separate native method that takes only the flag.
     */
    @Override
    public void setMarkerClustering(boolean isMarkerClustering, int clusterRadius, int clusterPointsRequiredToForm) {
        nativeSetMarkerClusteringParameters(nativeHandle, isMarkerClustering, clusterRadius, clusterPointsRequiredToForm);
    }

    /**
     * The anchor pixels are passed unscaled while the scale follows the pixelRatio / scaleFactor
     * rule: with pixelRatio 3.0 and scaleFactor 3.0 the scale is 1.0.
     */
    @Override
    public void setMarkerImage(long markerId, String bitmapSource, int anchorX, int anchorY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex) {
        nativeSetMarkerImage(nativeHandle, markerId, bitmapSource, anchorX, anchorY, pixelRatio / scaleFactor, bitmapData, dimsBucketIndex);
    }

    @Override
    public void setMaxBounds(LatLng southWest, LatLng northEast) {
        nativeSetMaxBounds(nativeHandle, southWest, northEast);
    }

    @Override
    public void setMaxZoom(double maxZoom) {
        nativeSetMaxZoom(nativeHandle, maxZoom);
    }

    @Override
    public void setMinZoom(double minZoom) {
        nativeSetMinZoom(nativeHandle, minZoom);
    }

    /**
     * All four insets are divided by pixelRatio, so at ratio 3.0 a 90-pixel top inset arrives as
     * 30; flyTo and flyToBounds pass their padding unconverted.
     */
    @Override
    public void setPadding(double top, double left, double bottom, double right) {
        nativeSetPadding(nativeHandle, top / pixelRatio, left / pixelRatio, bottom / pixelRatio, right / pixelRatio);
    }

    @Override
    public void setPitch(double degree) {
        nativeSetPitch(nativeHandle, degree);
    }

    @Override
    public void setPitch(double degree, long durationMs) {
        nativeSetPitch(nativeHandle, degree, durationMs);
    }

    @Override
    public void setZoom(double zoom) {
        nativeSetZoom(nativeHandle, zoom);
    }

    /**
     * The zoom focus point is divided by pixelRatio, while the zoom level and duration are passed
     * unchanged.
     */
    @Override
    public void setZoom(double zoom, double x, double y, long durationMs) {
        nativeSetZoom(nativeHandle, zoom, x / pixelRatio, y / pixelRatio, durationMs);
    }

    /**
     * Sends the enum's ordinal, so reordering the NativePoiLayerSource constants changes the
     * number the native side receives; a null source throws NullPointerException.
     */
    @Override
    public void setPoiLayerSource(NativePoiLayerSource source) {
        nativeSetPoiLayerSource(nativeHandle, source.ordinal());
    }

    @Override
    public void setRouteCapType(int id, String cap) {
        nativeSetRouteCap(nativeHandle, id, cap);
    }

    @Override
    public void setRouteDashArray(final int id, final float[] config) {
        nativeSetRouteDashArray(nativeHandle, id, config);
    }
    @Override
    public void setRouteFillColor(final int id, final int fillColor) {
        nativeSetRouteFillColor(nativeHandle, id, fillColor);
    }

    @Override
    public void setRouteJoinType(int id, String type) {
        nativeSetRouteJoin(nativeHandle, id, type);
    }

    @Override
    public void setRouteOutlineColor(final int id, final int color) {
        nativeSetRouteOutlineColor(nativeHandle, id, color);
    }
    @Override
    public void setRouteStyle(int id, String style) {
        nativeSetRouteStyle(nativeHandle, id, style);
    }
    @Override
    public void setRouteWidth(int id, float width) {
        nativeSetRouteWidth(nativeHandle, id, width);
    }

    /**
     * The tracking anchor is given in pixels and divided by pixelRatio like the other screen
     * points.
     */
    @Override
    public void setTrackingScreenCoordinates(double x, double y) {
        this.nativeSetTrackingScreenCoordinates(nativeHandle, x / pixelRatio, y / pixelRatio);
    }
    /**
     * Uses the same ordinal mapping for NativeLayerSet; the native boolean is autoboxed, so the
     * returned Boolean is never null.
     */
    @Override
    public Boolean changeLayerSetVisibility(NativeLayerSet layerSet, boolean visibility) {
        return nativeSetVisibilityOfLayerSet(nativeHandle, layerSet.ordinal(), visibility);
    }

    @Override
    public void startTracking(long markerId) {
        nativeStartTracking(nativeHandle, markerId);
    }

    @Override
    public void stopTracking() {
        nativeStopTracking(nativeHandle);
    }

    @Override
    public void turnOffRaster() {
        nativeTurnOffRaster(nativeHandle);
    }

    @Override
    public void turnOffTrafficFlowRaster() {
        nativeTurnOffTrafficFlowRaster(nativeHandle);
    }

    @Override
    public void turnOffTrafficFlowVector() {
        nativeTurnOffTrafficFlowVector(nativeHandle);
    }

    /**
     * Switches off both incident layers, flow first and then POI, mirroring
     * turnOnTrafficIncidentsVector and the either-layer check in isTrafficIncidentsVectorEnabled.
     */
    @Override
    public void turnOffTrafficIncidentsVector() {
        nativeTurnOffTrafficIncidentsFlowVector(nativeHandle);
        nativeTurnOffTrafficIncidentsPoiVector(nativeHandle);
    }

    @Override
    public void turnOffTrafficIncidentsRaster() {
        nativeTurnOffTrafficIncidentsRaster(nativeHandle);
    }

    @Override
    public void turnOffVector() {
        nativeTurnOffVector(nativeHandle);
    }

    /**
     * Among the raster calls, showLabels is false for BASIC, HYBRID and NONE and true only for
     * LABELS.
     */
    @Override
    public void turnOnRaster() {
        nativeTurnOnRaster(nativeHandle, TileType.BASIC.toString(), false);
    }

    @Override
    public void turnOnRasterHybrid() {
        nativeTurnOnRaster(nativeHandle, TileType.HYBRID.toString(), false);
    }

    @Override
    public void turnOnRasterLabels() {
        nativeTurnOnRaster(nativeHandle, TileType.LABELS.toString(), true);
    }

    @Override
    public void turnOnRasterNone() {
        nativeTurnOnRaster(nativeHandle, TileType.NONE.toString(), false);
    }

    @Override
    public void turnOnTrafficFlowRaster(String style) {
        nativeTurnOnTrafficFlowRaster(nativeHandle, style);
    }

    @Override
    public void turnOnTrafficFlowVector(String style) {
        nativeTurnOnTrafficFlowVector(nativeHandle, style);
    }

    /**
     * Turns on the default flow incidents layer and the POI incidents layer, so
     * isTrafficIncidentsVectorEnabled reports true once either succeeds.
     */
    @Override
    public void turnOnTrafficIncidentsVector() {
        nativeTurnOnTrafficIncidentsFlowVectorDefault(nativeHandle);
        nativeTurnOnTrafficIncidentsPoiVector(nativeHandle);
    }

    @Override
    public void turnOnTrafficIncidentsRaster() {
        nativeTurnOnTrafficIncidentsRaster(nativeHandle);
    }

    /**
     * Among the vector calls, showLabels is true for BASIC, HYBRID and LABELS and false only for
     * NONE.
     */
    @Override
    public void turnOnVector() {
        nativeTurnOnVector(nativeHandle, TileType.BASIC.toString(), true);
    }

    @Override
    public void turnOnVectorHybrid() {
        nativeTurnOnVector(nativeHandle, TileType.HYBRID.toString(), true);
    }

    @Override
    public void turnOnVectorLabels() {
        nativeTurnOnVector(nativeHandle, TileType.LABELS.toString(), true);
    }

    @Override
    public void turnOnVectorNone() {
        nativeTurnOnVector(nativeHandle, TileType.NONE.toString(), false);
    }

    @Override
    public void updateSurface(Surface surface) {
        nativeUpdateSurface(nativeHandle, surface);
    }

    @Override
    public void zoomIn() {
        nativeZoomIn(nativeHandle);
    }

    @Override
    public void zoomOut() {
        nativeZoomOut(nativeHandle);
    }

    @Override
    public void zoomToMarkers(long[] markerIds) {
        nativeZoomToMarkers(nativeHandle, markerIds);
    }

    @Keep
    private void onTrafficIncidentsTilesRefreshed() {
        // Invoked from native code.
    }

    /**
     * Builds a new RenderedQueryOptions for each query with only its layers set from layerIds; the
     * point is divided by pixelRatio while radius is passed unscaled.
     */
    @Override
    public FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int radius, List<String> layerIds) {
        final RenderedQueryOptions renderedQueryOptions = new RenderedQueryOptions();
        renderedQueryOptions.layers = layerIds;
        return nativeGetRawRenderedFeaturesByScreenPoint(nativeHandle,
                x / pixelRatio,
                y / pixelRatio,
                radius,
                renderedQueryOptions);
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesInScreenBox(double firstX,
                                                               double firstY,
                                                               double secondX,
                                                               double secondY,
                                                               List<String> layerIds) {

        final RenderedQueryOptions renderedQueryOptions = new RenderedQueryOptions();
        // layerIds is stored by reference, not copied, so the list must stay unchanged until the
        // native call returns.
        renderedQueryOptions.layers = layerIds;
        // Both corners are converted: at pixelRatio 2.0, a box from (100, 200) to (300, 400)
        // becomes (50, 100) to (150, 200).
        return nativeGetRawRenderedFeaturesInScreenBox(nativeHandle,
                firstX / pixelRatio,
                firstY / pixelRatio,
                secondX / pixelRatio,
                secondY / pixelRatio,
                renderedQueryOptions);
    }
}

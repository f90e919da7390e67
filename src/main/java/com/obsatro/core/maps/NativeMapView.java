package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.view.Surface;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.NativeMapConfig;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;
import com.obsatro.online.sdk.utils.exceptions.MalformedDataException;
import java.util.List;
import com.obsatro.online.sdk.common.jni.NativeObject;

/**
 * The map renderer as the SDK calls it: camera, markers, shapes, routes, style, tiles and events.
 * NativeMapViewImpl implements it on the native library.
 */
public interface NativeMapView extends NativeObject {

    void createMap(Surface surface, AssetManager assetManager, NativeMapConfig configuration);

    long addAnimatedMarker(double mapLatitude, double mapLongitude, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable);

    long addCircle(double latitude, double longitude, double diameter, float strokeWidth, float strokeOpacity, boolean draggable, int strokeColor, int fillColor);

    void addIcon(String name, int width, int height, float scale, byte[] bytes);

    void addMapChangedListener(NativeOnMapChangedListener listener);

    long addMarker(double mapLatitude, double mapLongitude, String bitmapSource, int dimsX, int dimsY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable);

    long addPolygon(double[] coordinates, float strokeWidth, int strokeColor, int fillColor);

    long addPolyline(double[] coordinates, float strokeWidth, float strokeOpacity, int color);

    int addRoute(double[] coordinates, String type, String id);

    void bringRouteToFront(int id);

    void cancelTransitions();

    void centerTrackingScreen();

    void changeVisibilityOfPois(boolean visibility);

    void changeVisibilityOfPoiCategories(List<String> categoryCodes, boolean visibility);

    void destroySurface();

    void disableMapBearingSmoothing();

    void displayAllRoutesOverview();

    void displayRouteOverview(int id);

    void enableMapBearingSmoothing(long durationMs);

    void flyTo(LatLng center, double zoom, double padding, double maxZoom, long durationMs);

    void flyToBounds(LatLng southWest, LatLng northEast, double padding, double maxZoom, long durationMs);

    double getBearing();

    List<Long> getCirclesByScreenPoint(double x, double y);

    LatLng[] getCurrentBounds();

    LatLng getLatLng();

    LatLng getLatLngFromPx(float x, float y);

    CallbackContainer<NativeOnMapChangedListener> getMapChangedListener();

    String getMapTilesType();

    String getMapLayersType();

    List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y);

    List<MarkerCluster> getMarkerClustersInScreenBox(LatLng southWest, LatLng northEast);

    List<Long> getMarkersByScreenPoint(double x, double y);

    long getNativeConfigHandle();

    void setNativeConfigHandle(long nativeHandle);

    double getPitch();

    List<Long> getPolygonsByScreenPoint(double x, double y);

    List<Long> getPolylinesByScreenPoint(double x, double y);

    double getRendererMaxZoom();

    double getRendererMinZoom();

    List<Long> getRoutesByScreenPoint(double x, double y);

    Style getStyle();

    List<TrafficFlow> getTrafficFlow(double x, double y, int resolution);

    List<TrafficIncident> getTrafficIncidents(double x, double y, int resolution);

    String getTrafficRasterFlowStyle();

    String getTrafficVectorFlowStyle();

    double getZoom();

    double getZoomLevelForBounds(LatLng southWest, LatLng northEast);

    boolean hasRenderedFeatures(double x, double y);

    void invalidateMap();

    boolean isTracking();

    boolean isTrafficFlowRasterEnabled();

    boolean isTrafficFlowVectorEnabled();

    boolean isTrafficIncidentsVectorEnabled();

    boolean isTrafficIncidentsRasterEnabled();

    void loadDefaultStyle();

    void loadStyle(String urlOrJsonString);

    void loadStyleJson(String styleJSON);

    void loadStyle(String urlOrJsonString, LayerSetConfigValue[] layerSetConfigValues);

    void loadStyleJson(String styleJSON, LayerSetConfigValue[] layerSetConfigValues);

    void moveBy(double x, double y, long durationMs);

    void moveMarker(long identifier, double latitude, double longitude);

    void onDestroy();

    void onPause();

    void onResume();

    PointF pixelForLatLng(double latitude, double longitude);

    void removeAllRoutes();

    void removeAllShapes();

    void removeMapChangedListener(NativeOnMapChangedListener listener);

    boolean removeMarker(long markerId);

    long removeMarkers();

    void removeRoute(int id);

    void removeShape(long shapeId);

    void render();

    void setAnimatedMarkerImage(long markerId, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex);

    void setBearing(double degree, double x, double y, long durationMs);

    void setCurrentBounds(List<LatLng> boundsCoordinates);

    void setGeopoliticalView(String geopoliticalView);

    void setGestureInProgress(boolean inProgress);

    void setLanguage(String language);

    void setMarkerClustering(boolean isMarkerClustering);

    void setMarkerClustering(boolean isMarkerClustering, int clusterRadius, int clusterPointsRequiredToForm);

    void setMarkerImage(long markerId, String bitmapSource, int anchorX, int anchorY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex);

    void setMaxBounds(LatLng southWest, LatLng northEast);

    void setMaxZoom(double maxZoom);

    void setMinZoom(double minZoom);

    void setPadding(double top, double left, double bottom, double right);

    void setPitch(double degree);

    void setPitch(double degree, long durationMs);

    void setZoom(double zoom);

    void setZoom(double zoom, double x, double y, long durationMs);

    void setPoiLayerSource(NativePoiLayerSource source);

    void setRouteCapType(int id, String cap);

    void setRouteDashArray(int id, float[] config);

    void setRouteFillColor(int id, int fillColor);

    void setRouteJoinType(int id, String type);

    void setRouteOutlineColor(int id, int color);

    void setRouteStyle(int id, String style);

    void setRouteWidth(int id, float width);

    void setTrackingScreenCoordinates(double x, double y);

    Boolean changeLayerSetVisibility(NativeLayerSet layerSet, boolean visibility);

    void startTracking(long markerId);

    void stopTracking();

    void turnOffRaster();

    void turnOffTrafficFlowRaster();

    void turnOffTrafficFlowVector();

    void turnOffTrafficIncidentsVector();

    void turnOffTrafficIncidentsRaster();

    void turnOffVector();

    void turnOnRaster();

    void turnOnRasterHybrid();

    void turnOnRasterLabels();

    void turnOnRasterNone();

    void turnOnTrafficFlowRaster(String style);

    void turnOnTrafficFlowVector(String style);

    void turnOnTrafficIncidentsVector();

    void turnOnTrafficIncidentsRaster();

    void turnOnVector();

    void turnOnVectorHybrid();

    void turnOnVectorLabels();

    void turnOnVectorNone();

    void updateSurface(Surface surface);

    void zoomIn();

    void zoomOut();

    void zoomToMarkers(long[] markerIds);

    FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int radius, List<String> layerIds);

    FeatureCollection getRawRenderedFeaturesInScreenBox(double firstX, double firstY, double secondX, double secondY, List<String> layerIds);
}

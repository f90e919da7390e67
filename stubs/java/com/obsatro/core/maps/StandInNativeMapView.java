/*
 * Keeps one map's camera and overlays in fields and in id-keyed maps; markers, circles, polygons
 * and polylines share one id counter, and routes have their own. Remove, move and hit-test calls
 * later look items up in those maps. Coordinate conversions and hit tests all go through
 * pixelForLatLng and getLatLngFromPx with the current camera, so any change of zoom, bearing or
 * viewport size changes their answers. Most camera changes pass through moveCamera, which clamps
 * to the max bounds, the latitude limit and the zoom range before posting the change events. While
 * tracking, render looks the tracked id up among markers first, then among
 * StandInGpsIndicatorNatives indicators. Runtime style state is left to StandInStyleNatives.
 */
package com.obsatro.core.maps;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.func.Block;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.NativeMapConfig;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maps SDK's native renderer (the library mapssdk-android behind
 * NativeMapViewImpl), which can't be had. It draws nothing: it keeps the camera, markers, icons,
 * shapes, routes and settings in memory, converts between coordinates and screen pixels with one
 * Web Mercator projection (tiles of 256 px times the pixel ratio, rotated by the bearing; pitch is
 * kept but not projected), and sends the map events the SDK waits for on the main thread, as the
 * renderer does: map initialised and style loaded after createMap or a style load, camera
 * will/is/did change after each camera move (moves finish at once, whatever their duration).
 */
public class StandInNativeMapView implements NativeMapView {

    private static final double TILE_SIZE = 256.0;
    private static final double MAX_LATITUDE = 85.0511287798;
    private static final double EARTH_CIRCUMFERENCE_M = 40075016.686;
    private static final double TOUCH_SLOP_DP = 12.0;

    /** A marker, shape or route kept by the stand-in: its points and its size on screen. */
    static final class Item {
        final double[] coordinates;
        float width;
        float height;
        double diameterMeters;
        String image;
        boolean closed;

        Item(double[] coordinates) {
            this.coordinates = coordinates;
        }
    }

    private final float pixelRatio;
    private final ListCallbackContainer<NativeOnMapChangedListener> listeners = new ListCallbackContainer<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    final Map<Long, Item> markers = new LinkedHashMap<>();
    final Map<Long, Item> circles = new LinkedHashMap<>();
    final Map<Long, Item> polygons = new LinkedHashMap<>();
    final Map<Long, Item> polylines = new LinkedHashMap<>();
    final Map<Integer, Item> routes = new LinkedHashMap<>();
    final Map<String, byte[]> icons = new HashMap<>();
    private long nextShapeId = 1;
    private int nextRouteId = 1;

    private int viewportWidth;
    private int viewportHeight;
    private double latitude;
    private double longitude;
    private double zoom = 2.0;
    private double bearing;
    private double pitch;
    private double minZoom = 0.0;
    private double maxZoom = 22.0;
    private LatLng[] maxBounds;
    private long configHandle = -1L;
    private long trackedMarker = -1L;
    private boolean created;
    private boolean markerClustering;
    private boolean poisVisible = true;
    private NativePoiLayerSource poiLayerSource = NativePoiLayerSource.BASIC;
    private String style;
    private String tilesType = "vector";
    private String layersType = "basic";
    private String trafficFlowStyle;
    private boolean trafficFlowRaster;
    private boolean trafficFlowVector;
    private boolean trafficIncidentsRaster;
    private boolean trafficIncidentsVector;
    private String language;
    private String geopoliticalView;

    public StandInNativeMapView(float pixelRatio) {
        this.pixelRatio = pixelRatio;
        // Until setViewportSize is called, the viewport is the whole display. It is not the
        // surface, which is where the renderer takes the size from.
        this.viewportWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.viewportHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** The size of the map surface in pixels; the renderer reads it from the surface. */
    public void setViewportSize(int width, int height) {
        this.viewportWidth = width;
        this.viewportHeight = height;
    }

    // ---- projection -------------------------------------------------------------------------

    private double worldSize(double z) {
        return TILE_SIZE * pixelRatio * Math.pow(2.0, z);
    }

    private double[] toWorld(double lat, double lon, double z) {
        double clamped = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        double size = worldSize(z);
        double sin = Math.sin(Math.toRadians(clamped));
        double x = (lon + 180.0) / 360.0 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    private LatLng fromWorld(double x, double y, double z) {
        double size = worldSize(z);
        double lon = x / size * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, wrap(lon));
    }

    private static double wrap(double lon) {
        return ((lon + 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public PointF pixelForLatLng(double lat, double lon) {
        double[] c = toWorld(latitude, longitude, zoom);
        double[] p = toWorld(lat, lon, zoom);
        double dx = p[0] - c[0];
        double dy = p[1] - c[1];
        double r = Math.toRadians(-bearing);
        double sx = dx * Math.cos(r) - dy * Math.sin(r);
        double sy = dx * Math.sin(r) + dy * Math.cos(r);
        return new PointF((float) (viewportWidth / 2.0 + sx), (float) (viewportHeight / 2.0 + sy));
    }

    @Override
    public LatLng getLatLngFromPx(float x, float y) {
        double sx = x - viewportWidth / 2.0;
        double sy = y - viewportHeight / 2.0;
        double r = Math.toRadians(bearing);
        double dx = sx * Math.cos(r) - sy * Math.sin(r);
        double dy = sx * Math.sin(r) + sy * Math.cos(r);
        double[] c = toWorld(latitude, longitude, zoom);
        return fromWorld(c[0] + dx, c[1] + dy, zoom);
    }

    @Override
    public LatLng[] getCurrentBounds() {
        // Top-left and bottom-right corners of the screen.
        return new LatLng[]{getLatLngFromPx(0, 0), getLatLngFromPx(viewportWidth, viewportHeight)};
    }

    @Override
    public double getZoomLevelForBounds(LatLng southWest, LatLng northEast) {
        double[] sw = toWorld(southWest.getLatitude(), southWest.getLongitude(), 0);
        double[] ne = toWorld(northEast.getLatitude(), northEast.getLongitude(), 0);
        double w = Math.abs(ne[0] - sw[0]);
        double h = Math.abs(sw[1] - ne[1]);
        double zx = w == 0 ? maxZoom : Math.log(viewportWidth / w) / Math.log(2);
        double zy = h == 0 ? maxZoom : Math.log(viewportHeight / h) / Math.log(2);
        return clampZoom(Math.min(zx, zy));
    }

    private double clampZoom(double z) {
        return Math.max(minZoom, Math.min(maxZoom, z));
    }

    private double pixelsPerMeter(double lat) {
        return worldSize(zoom) / (EARTH_CIRCUMFERENCE_M * Math.cos(Math.toRadians(lat)));
    }

    // ---- events -----------------------------------------------------------------------------

    private void post(final Block<NativeOnMapChangedListener> event) {
        mainHandler.post(() -> listeners.doOnEachCallback(event));
    }

    private void cameraChanged() {
        post(NativeOnMapChangedListener::onCameraWillChange);
        post(NativeOnMapChangedListener::onCameraIsChanging);
        post(NativeOnMapChangedListener::onCameraDidChange);
    }

    private void styleLoaded() {
        post(NativeOnMapChangedListener::onDidFinishLoadingStyle);
        post(NativeOnMapChangedListener::onDidFinishLoadingMap);
    }

    @Override
    public void addMapChangedListener(NativeOnMapChangedListener listener) {
        listeners.addCallback(listener);
    }

    @Override
    public void removeMapChangedListener(NativeOnMapChangedListener listener) {
        listeners.removeCallback(listener);
    }

    @Override
    public CallbackContainer<NativeOnMapChangedListener> getMapChangedListener() {
        return listeners;
    }

    // ---- lifecycle --------------------------------------------------------------------------

    @Override
    public void createMap(Surface surface, AssetManager assetManager, NativeMapConfig configuration) {
        if (configHandle == -1L) {
            configHandle = System.identityHashCode(this);
        }
        if (configuration != null) {
            style = configuration.customStyleUri;
            bearing = configuration.bearing;
            pitch = configuration.pitch;
            if (configuration.startingLatLng != null) {
                latitude = configuration.startingLatLng.getLatitude();
                longitude = configuration.startingLatLng.getLongitude();
                zoom = clampZoom(configuration.zoom);
            } else if (configuration.topLeftLatLng != null && configuration.bottomRightLatLng != null) {
                fitBounds(configuration.topLeftLatLng, configuration.bottomRightLatLng);
            }
        }
        boolean first = !created;
        created = true;
        post(NativeOnMapChangedListener::onWillStartLoadingMap);
        if (first) {
            post(NativeOnMapChangedListener::onDidFinishInitializingMap);
        }
        styleLoaded();
    }

    @Override
    public void updateSurface(Surface surface) {
    }

    @Override
    public void destroySurface() {
    }

    @Override
    public void render() {
        // While tracking, the camera follows the tracked marker or chevron from frame to frame.
        double[] tracked = isTracking() ? trackedCoordinates() : null;
        if (tracked != null && (tracked[0] != latitude || tracked[1] != longitude)) {
            moveCamera(tracked[0], tracked[1], zoom);
        }
        listeners.doOnEachCallback(NativeOnMapChangedListener::onWillStartRenderingFrame);
        listeners.doOnEachCallback(NativeOnMapChangedListener::onDidFinishRenderingFrame);
    }

    @Override
    public void invalidateMap() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        created = false;
    }

    @Override
    public void dispose() {
        onDestroy();
    }

    @Override
    public boolean isAutoDisposable() {
        return false;
    }

    @Override
    public long getNativeHandle() {
        return configHandle;
    }

    @Override
    public long getNativeConfigHandle() {
        return configHandle;
    }

    @Override
    public void setNativeConfigHandle(long nativeHandle) {
        this.configHandle = nativeHandle;
    }

    // ---- camera -----------------------------------------------------------------------------

    private void moveCamera(double lat, double lon, double z) {
        if (maxBounds != null) {
            lat = Math.max(maxBounds[0].getLatitude(), Math.min(maxBounds[1].getLatitude(), lat));
            lon = Math.max(maxBounds[0].getLongitude(), Math.min(maxBounds[1].getLongitude(), lon));
        }
        latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, lat));
        longitude = wrap(lon);
        zoom = clampZoom(z);
        cameraChanged();
    }

    private void fitBounds(LatLng a, LatLng b) {
        LatLng sw = new LatLng(Math.min(a.getLatitude(), b.getLatitude()), Math.min(a.getLongitude(), b.getLongitude()));
        LatLng ne = new LatLng(Math.max(a.getLatitude(), b.getLatitude()), Math.max(a.getLongitude(), b.getLongitude()));
        // The box is fitted as the rotated map shows it.
        double[] a0 = toWorld(sw.getLatitude(), sw.getLongitude(), 0);
        double[] b0 = toWorld(ne.getLatitude(), ne.getLongitude(), 0);
        double r = Math.toRadians(bearing);
        double w = Math.abs(b0[0] - a0[0]);
        double h = Math.abs(a0[1] - b0[1]);
        double rw = Math.abs(w * Math.cos(r)) + Math.abs(h * Math.sin(r));
        double rh = Math.abs(w * Math.sin(r)) + Math.abs(h * Math.cos(r));
        double zx = rw == 0 ? maxZoom : Math.log(viewportWidth / rw) / Math.log(2);
        double zy = rh == 0 ? maxZoom : Math.log(viewportHeight / rh) / Math.log(2);
        double z = clampZoom(Math.min(zx, zy));
        double[] p = toWorld(sw.getLatitude(), sw.getLongitude(), z);
        double[] q = toWorld(ne.getLatitude(), ne.getLongitude(), z);
        LatLng center = fromWorld((p[0] + q[0]) / 2, (p[1] + q[1]) / 2, z);
        latitude = center.getLatitude();
        longitude = center.getLongitude();
        zoom = z;
    }

    @Override
    public void flyTo(LatLng center, double zoom, double bearing, double pitch, long durationMs) {
        // A null centre and a negative zoom, bearing or pitch (the SDK's "unset") keep the camera's.
        if (bearing >= 0) {
            this.bearing = bearing;
        }
        if (pitch >= 0) {
            this.pitch = pitch;
        }
        moveCamera(center == null ? latitude : center.getLatitude(), center == null ? longitude : center.getLongitude(),
            zoom < 0 ? this.zoom : zoom);
    }

    @Override
    public void flyToBounds(LatLng southWest, LatLng northEast, double bearing, double pitch, long durationMs) {
        this.bearing = bearing;
        this.pitch = pitch;
        fitBounds(southWest, northEast);
        moveCamera(latitude, longitude, zoom);
    }

    @Override
    public void setCurrentBounds(List<LatLng> boundsCoordinates) {
        double minLat = 90, maxLat = -90, minLon = 180, maxLon = -180;
        for (LatLng p : boundsCoordinates) {
            minLat = Math.min(minLat, p.getLatitude());
            maxLat = Math.max(maxLat, p.getLatitude());
            minLon = Math.min(minLon, p.getLongitude());
            maxLon = Math.max(maxLon, p.getLongitude());
        }
        fitBounds(new LatLng(minLat, minLon), new LatLng(maxLat, maxLon));
        moveCamera(latitude, longitude, zoom);
    }

    @Override
    public void cancelTransitions() {
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    @Override
    public double getZoom() {
        return zoom;
    }

    @Override
    public double getBearing() {
        return bearing;
    }

    @Override
    public double getPitch() {
        return pitch;
    }

    @Override
    public void moveBy(double x, double y, long durationMs) {
        // The map follows the finger: a move by (x, y) puts the point that was at the centre
        // (x, y) pixels further on.
        LatLng center = getLatLngFromPx((float) (viewportWidth / 2.0 - x), (float) (viewportHeight / 2.0 - y));
        moveCamera(center.getLatitude(), center.getLongitude(), zoom);
    }

    @Override
    public void setZoom(double zoom) {
        moveCamera(latitude, longitude, zoom);
    }

    @Override
    public void setZoom(double zoom, double x, double y, long durationMs) {
        // The point under (x, y) stays where it is.
        LatLng anchor = getLatLngFromPx((float) x, (float) y);
        double z = clampZoom(zoom);
        double[] a = toWorld(anchor.getLatitude(), anchor.getLongitude(), z);
        double r = Math.toRadians(bearing);
        double sx = x - viewportWidth / 2.0;
        double sy = y - viewportHeight / 2.0;
        double dx = sx * Math.cos(r) - sy * Math.sin(r);
        double dy = sx * Math.sin(r) + sy * Math.cos(r);
        LatLng center = fromWorld(a[0] - dx, a[1] - dy, z);
        moveCamera(center.getLatitude(), center.getLongitude(), z);
    }

    @Override
    public void zoomIn() {
        setZoom(zoom + 1);
    }

    @Override
    public void zoomOut() {
        setZoom(zoom - 1);
    }

    @Override
    public void setBearing(double degree, double x, double y, long durationMs) {
        bearing = ((degree % 360) + 360) % 360;
        cameraChanged();
    }

    @Override
    public void setPitch(double degree) {
        pitch = degree;
        cameraChanged();
    }

    @Override
    public void setPitch(double degree, long durationMs) {
        setPitch(degree);
    }

    @Override
    public void setPadding(double top, double left, double bottom, double right) {
    }

    @Override
    public void setMinZoom(double minZoom) {
        this.minZoom = minZoom;
    }

    @Override
    public void setMaxZoom(double maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public double getRendererMinZoom() {
        return 0.0;
    }

    @Override
    public double getRendererMaxZoom() {
        return 22.0;
    }

    @Override
    public void setMaxBounds(LatLng southWest, LatLng northEast) {
        maxBounds = southWest == null || northEast == null ? null : new LatLng[]{southWest, northEast};
    }

    @Override
    public boolean hasRenderedFeatures(double x, double y) {
        return false;
    }

    @Override
    public void setGestureInProgress(boolean inProgress) {
    }

    // ---- markers ----------------------------------------------------------------------------

    private long addMarkerItem(double lat, double lon, String image, float width, float height) {
        Item item = new Item(new double[]{lat, lon});
        item.image = image;
        item.width = width;
        item.height = height;
        long id = nextShapeId++;
        markers.put(id, item);
        return id;
    }

    @Override
    public long addMarker(double mapLatitude, double mapLongitude, String bitmapSource, int dimsX, int dimsY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable) {
        return addMarkerItem(mapLatitude, mapLongitude, bitmapSource, dimsX, dimsY);
    }

    @Override
    public long addAnimatedMarker(double mapLatitude, double mapLongitude, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex, boolean draggable, boolean clusterable) {
        return addMarkerItem(mapLatitude, mapLongitude, bitmapSource, 0, 0);
    }

    @Override
    public void addIcon(String name, int width, int height, float scale, byte[] bytes) {
        icons.put(name, bytes);
    }

    @Override
    public boolean removeMarker(long markerId) {
        return markers.remove(markerId) != null;
    }

    @Override
    public long removeMarkers() {
        long count = markers.size();
        markers.clear();
        return count;
    }

    @Override
    public void moveMarker(long identifier, double latitude, double longitude) {
        Item item = markers.get(identifier);
        if (item != null) {
            item.coordinates[0] = latitude;
            item.coordinates[1] = longitude;
        }
    }

    @Override
    public void setMarkerImage(long markerId, String bitmapSource, int anchorX, int anchorY, float scaleFactor, byte[] bitmapData, int dimsBucketIndex) {
        Item item = markers.get(markerId);
        if (item != null) {
            item.image = bitmapSource;
        }
    }

    @Override
    public void setAnimatedMarkerImage(long markerId, String bitmapSource, float scaleFactor, byte[] bitmapData, int dimsBucketIndex) {
        setMarkerImage(markerId, bitmapSource, 0, 0, scaleFactor, bitmapData, dimsBucketIndex);
    }

    @Override
    public List<Long> getMarkersByScreenPoint(double x, double y) {
        // Markers whose image box, centred on their position and at least the touch slop wide,
        // holds the point; the nearest first.
        final Map<Long, Double> hits = new HashMap<>();
        double slop = TOUCH_SLOP_DP * pixelRatio;
        for (Map.Entry<Long, Item> e : markers.entrySet()) {
            Item m = e.getValue();
            PointF p = pixelForLatLng(m.coordinates[0], m.coordinates[1]);
            double dx = Math.abs(p.x - x);
            double dy = Math.abs(p.y - y);
            if (dx <= Math.max(m.width / 2.0, slop) && dy <= Math.max(m.height / 2.0, slop)) {
                hits.put(e.getKey(), Math.hypot(dx, dy));
            }
        }
        List<Long> ids = new ArrayList<>(hits.keySet());
        Collections.sort(ids, (a, b) -> Double.compare(hits.get(a), hits.get(b)));
        return ids;
    }

    @Override
    public void zoomToMarkers(long[] markerIds) {
        List<LatLng> points = new ArrayList<>();
        for (long id : markerIds) {
            Item m = markers.get(id);
            if (m != null) {
                points.add(new LatLng(m.coordinates[0], m.coordinates[1]));
            }
        }
        if (points.isEmpty()) {
            return;
        }
        if (points.size() == 1) {
            moveCamera(points.get(0).getLatitude(), points.get(0).getLongitude(), zoom);
            return;
        }
        setCurrentBounds(points);
    }

    @Override
    public void setMarkerClustering(boolean isMarkerClustering) {
        markerClustering = isMarkerClustering;
    }

    @Override
    public void setMarkerClustering(boolean isMarkerClustering, int clusterRadius, int clusterPointsRequiredToForm) {
        markerClustering = isMarkerClustering;
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(double x, double y) {
        // The stand-in forms no clusters.
        return new ArrayList<>();
    }

    @Override
    public List<MarkerCluster> getMarkerClustersInScreenBox(LatLng southWest, LatLng northEast) {
        return new ArrayList<>();
    }

    @Override
    public void startTracking(long markerId) {
        trackedMarker = markerId;
        centerTrackingScreen();
    }

    @Override
    public void stopTracking() {
        trackedMarker = -1L;
    }

    @Override
    public boolean isTracking() {
        return trackedMarker != -1L;
    }

    @Override
    public void setTrackingScreenCoordinates(double x, double y) {
    }

    @Override
    public void centerTrackingScreen() {
        double[] tracked = trackedCoordinates();
        if (tracked != null) {
            moveCamera(tracked[0], tracked[1], zoom);
        }
    }

    /** Where the tracked marker or chevron (a GPS indicator) stands, or null. */
    private double[] trackedCoordinates() {
        Item m = markers.get(trackedMarker);
        if (m != null) {
            return m.coordinates;
        }
        StandInGpsIndicatorNatives.Indicator chevron = StandInGpsIndicatorNatives.find(trackedMarker);
        return chevron == null ? null : new double[]{chevron.latitude, chevron.longitude};
    }

    @Override
    public void enableMapBearingSmoothing(long durationMs) {
    }

    @Override
    public void disableMapBearingSmoothing() {
    }

    // ---- shapes and routes ------------------------------------------------------------------

    @Override
    public long addCircle(double latitude, double longitude, double diameter, float strokeWidth, float strokeOpacity, boolean draggable, int strokeColor, int fillColor) {
        Item item = new Item(new double[]{latitude, longitude});
        item.diameterMeters = diameter;
        long id = nextShapeId++;
        circles.put(id, item);
        return id;
    }

    @Override
    public long addPolygon(double[] coordinates, float strokeWidth, int strokeColor, int fillColor) {
        Item item = new Item(coordinates.clone());
        item.closed = true;
        item.width = strokeWidth;
        long id = nextShapeId++;
        polygons.put(id, item);
        return id;
    }

    @Override
    public long addPolyline(double[] coordinates, float strokeWidth, float strokeOpacity, int color) {
        Item item = new Item(coordinates.clone());
        item.width = strokeWidth;
        long id = nextShapeId++;
        polylines.put(id, item);
        return id;
    }

    @Override
    public void removeShape(long shapeId) {
        circles.remove(shapeId);
        polygons.remove(shapeId);
        polylines.remove(shapeId);
    }

    @Override
    public void removeAllShapes() {
        circles.clear();
        polygons.clear();
        polylines.clear();
    }

    @Override
    public List<Long> getCirclesByScreenPoint(double x, double y) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Item> e : circles.entrySet()) {
            Item c = e.getValue();
            PointF p = pixelForLatLng(c.coordinates[0], c.coordinates[1]);
            if (Math.hypot(p.x - x, p.y - y) <= c.diameterMeters / 2 * pixelsPerMeter(c.coordinates[0])) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private PointF[] screenPoints(double[] coordinates) {
        PointF[] points = new PointF[coordinates.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = pixelForLatLng(coordinates[2 * i], coordinates[2 * i + 1]);
        }
        return points;
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(double x, double y) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Item> e : polygons.entrySet()) {
            PointF[] pts = screenPoints(e.getValue().coordinates);
            boolean inside = false;
            for (int i = 0, j = pts.length - 1; i < pts.length; j = i++) {
                if ((pts[i].y > y) != (pts[j].y > y)
                    && x < (pts[j].x - pts[i].x) * (y - pts[i].y) / (pts[j].y - pts[i].y) + pts[i].x) {
                    inside = !inside;
                }
            }
            if (inside) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    private boolean nearLine(Item item, double x, double y) {
        PointF[] pts = screenPoints(item.coordinates);
        double reach = Math.max(item.width / 2.0, TOUCH_SLOP_DP * pixelRatio);
        for (int i = 0; i + 1 < pts.length; i++) {
            double ax = pts[i].x, ay = pts[i].y, bx = pts[i + 1].x, by = pts[i + 1].y;
            double len = (bx - ax) * (bx - ax) + (by - ay) * (by - ay);
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - ax) * (bx - ax) + (y - ay) * (by - ay)) / len));
            if (Math.hypot(x - (ax + t * (bx - ax)), y - (ay + t * (by - ay))) <= reach) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<Long> getPolylinesByScreenPoint(double x, double y) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Item> e : polylines.entrySet()) {
            if (nearLine(e.getValue(), x, y)) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    @Override
    public int addRoute(double[] coordinates, String type, String id) {
        Item item = new Item(coordinates.clone());
        item.image = type;
        int routeId = nextRouteId++;
        routes.put(routeId, item);
        return routeId;
    }

    @Override
    public void removeRoute(int id) {
        routes.remove(id);
    }

    @Override
    public void removeAllRoutes() {
        routes.clear();
    }

    @Override
    public void bringRouteToFront(int id) {
        Item item = routes.remove(id);
        if (item != null) {
            routes.put(id, item);
        }
    }

    @Override
    public List<Long> getRoutesByScreenPoint(double x, double y) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Integer, Item> e : routes.entrySet()) {
            if (nearLine(e.getValue(), x, y)) {
                ids.add((long) e.getKey());
            }
        }
        Collections.reverse(ids);
        return ids;
    }

    private void overview(List<Item> items) {
        List<LatLng> points = new ArrayList<>();
        for (Item item : items) {
            for (int i = 0; i + 1 < item.coordinates.length; i += 2) {
                points.add(new LatLng(item.coordinates[i], item.coordinates[i + 1]));
            }
        }
        if (!points.isEmpty()) {
            setCurrentBounds(points);
        }
    }

    @Override
    public void displayRouteOverview(int id) {
        Item item = routes.get(id);
        if (item != null) {
            overview(Collections.singletonList(item));
        }
    }

    @Override
    public void displayAllRoutesOverview() {
        overview(new ArrayList<>(routes.values()));
    }

    @Override
    public void setRouteWidth(int id, float width) {
        Item item = routes.get(id);
        if (item != null) {
            item.width = width;
        }
    }

    @Override
    public void setRouteFillColor(int id, int fillColor) {
    }

    @Override
    public void setRouteOutlineColor(int id, int color) {
    }

    @Override
    public void setRouteDashArray(int id, float[] config) {
    }

    @Override
    public void setRouteCapType(int id, String cap) {
    }

    @Override
    public void setRouteJoinType(int id, String type) {
    }

    @Override
    public void setRouteStyle(int id, String style) {
        Item item = routes.get(id);
        if (item != null) {
            item.image = style;
        }
    }

    // ---- style, tiles, traffic, POIs --------------------------------------------------------

    @Override
    public Style getStyle() {
        // StandInStyleNatives keeps the runtime style of this map.
        StandInStyleNatives.attach(this);
        return new NativeStyle(this);
    }

    @Override
    public void loadDefaultStyle() {
        style = null;
        styleLoaded();
    }

    @Override
    public void loadStyle(String urlOrJsonString) {
        style = urlOrJsonString;
        styleLoaded();
    }

    @Override
    public void loadStyleJson(String styleJSON) {
        loadStyle(styleJSON);
    }

    @Override
    public void loadStyle(String urlOrJsonString, LayerSetConfigValue[] layerSetConfigValues) {
        loadStyle(urlOrJsonString);
    }

    @Override
    public void loadStyleJson(String styleJSON, LayerSetConfigValue[] layerSetConfigValues) {
        loadStyle(styleJSON);
    }

    @Override
    public Boolean changeLayerSetVisibility(NativeLayerSet layerSet, boolean visibility) {
        return Boolean.TRUE;
    }

    @Override
    public String getMapTilesType() {
        return tilesType;
    }

    @Override
    public String getMapLayersType() {
        return layersType;
    }

    private void tiles(String tiles, String layers) {
        tilesType = tiles;
        layersType = layers;
    }

    @Override
    public void turnOnRaster() {
        tiles("raster", "basic");
    }

    @Override
    public void turnOnRasterHybrid() {
        tiles("raster", "hybrid");
    }

    @Override
    public void turnOnRasterLabels() {
        tiles("raster", "labels");
    }

    @Override
    public void turnOnRasterNone() {
        tiles("raster", "none");
    }

    @Override
    public void turnOnVector() {
        tiles("vector", "basic");
    }

    @Override
    public void turnOnVectorHybrid() {
        tiles("vector", "hybrid");
    }

    @Override
    public void turnOnVectorLabels() {
        tiles("vector", "labels");
    }

    @Override
    public void turnOnVectorNone() {
        tiles("vector", "none");
    }

    @Override
    public void turnOffRaster() {
        if ("raster".equals(tilesType)) {
            tilesType = "none";
        }
    }

    @Override
    public void turnOffVector() {
        if ("vector".equals(tilesType)) {
            tilesType = "none";
        }
    }

    @Override
    public void turnOnTrafficFlowRaster(String style) {
        trafficFlowRaster = true;
        trafficFlowStyle = style;
    }

    @Override
    public void turnOnTrafficFlowVector(String style) {
        trafficFlowVector = true;
        trafficFlowStyle = style;
    }

    @Override
    public void turnOnTrafficIncidentsVector() {
        trafficIncidentsVector = true;
    }

    @Override
    public void turnOnTrafficIncidentsRaster() {
        trafficIncidentsRaster = true;
    }

    @Override
    public void turnOffTrafficFlowRaster() {
        trafficFlowRaster = false;
    }

    @Override
    public void turnOffTrafficFlowVector() {
        trafficFlowVector = false;
    }

    @Override
    public void turnOffTrafficIncidentsVector() {
        trafficIncidentsVector = false;
    }

    @Override
    public void turnOffTrafficIncidentsRaster() {
        trafficIncidentsRaster = false;
    }

    @Override
    public boolean isTrafficFlowRasterEnabled() {
        return trafficFlowRaster;
    }

    @Override
    public boolean isTrafficFlowVectorEnabled() {
        return trafficFlowVector;
    }

    @Override
    public boolean isTrafficIncidentsVectorEnabled() {
        return trafficIncidentsVector;
    }

    @Override
    public boolean isTrafficIncidentsRasterEnabled() {
        return trafficIncidentsRaster;
    }

    @Override
    public String getTrafficRasterFlowStyle() {
        return trafficFlowRaster ? trafficFlowStyle : null;
    }

    @Override
    public String getTrafficVectorFlowStyle() {
        return trafficFlowVector ? trafficFlowStyle : null;
    }

    @Override
    public List<TrafficFlow> getTrafficFlow(double x, double y, int resolution) {
        // What the stand-in's traffic data lays at the point, while a flow layer is on.
        if (!trafficFlowRaster && !trafficFlowVector) {
            return new ArrayList<>();
        }
        return StandInTraffic.flowsAt(this, x, y, resolution + TOUCH_SLOP_DP * pixelRatio);
    }

    @Override
    public List<TrafficIncident> getTrafficIncidents(double x, double y, int resolution) {
        if (!trafficIncidentsRaster && !trafficIncidentsVector) {
            return new ArrayList<>();
        }
        return StandInTraffic.incidentsAt(this, x, y, resolution + TOUCH_SLOP_DP * pixelRatio);
    }

    @Override
    public void changeVisibilityOfPois(boolean visibility) {
        poisVisible = visibility;
    }

    @Override
    public void changeVisibilityOfPoiCategories(List<String> categoryCodes, boolean visibility) {
    }

    @Override
    public void setPoiLayerSource(NativePoiLayerSource source) {
        poiLayerSource = source;
    }

    @Override
    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void setGeopoliticalView(String geopoliticalView) {
        this.geopoliticalView = geopoliticalView;
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesByScreenPoint(double x, double y, int radius, List<String> layerIds) {
        return FeatureCollection.fromFeatures(new ArrayList<>());
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesInScreenBox(double firstX, double firstY, double secondX, double secondY, List<String> layerIds) {
        return FeatureCollection.fromFeatures(new ArrayList<>());
    }

    /** Whether the renderer shows the map's POIs. */
    public boolean arePoisVisible() {
        return poisVisible;
    }

    // ---- runtime style (kept by StandInStyleNatives) ----------------------------------------

    /** The style loaded last: a style JSON or URL; null for the default style. */
    String loadedStyle() {
        return style;
    }

    /** Ids of the style layers drawn now, bottom first: visible and within their zoom range. */
    public List<String> drawnLayerIds() {
        return StandInStyleNatives.drawnLayerIds(this, zoom);
    }

    /** A style layer's filter in the style JSON form; null when it has none. */
    public String layerFilter(String layerId) {
        return StandInStyleNatives.layerFilter(this, layerId);
    }

    /** A style source's GeoJSON data as it was given; null when it has none. */
    public String sourceGeoJson(String sourceId) {
        return StandInStyleNatives.sourceGeoJson(this, sourceId);
    }
}

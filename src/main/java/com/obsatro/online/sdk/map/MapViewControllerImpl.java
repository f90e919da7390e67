/*
 * Adapts the map controller interface onto a native map view, forwarding nearly every call to it
 * and often writing a verbose log line first. Arguments and results are converted between the
 * interface's types and the native signatures along the way: route ids arrive as long and are
 * narrowed to int, points and coordinates are unpacked or repacked, lists become primitive arrays,
 * and the perspective ratio is mapped to a fixed pitch. Map layer and tile type changes go to a
 * separate type controller, while route progress and route traffic go to their own services. The
 * class holds no state beyond the four collaborator references given to its constructor, so call
 * order is governed by those collaborators.
 */
package com.obsatro.online.sdk.map;

import android.content.res.AssetManager;
import android.graphics.PointF;
import android.location.Location;
import android.view.Surface;

import com.obsatro.core.maps.MarkerCluster;
import com.obsatro.core.maps.NativeMapView;
import com.obsatro.core.maps.NativeOnMapChangedListener;
import com.obsatro.online.sdk.common.callbacks.CallbackContainer;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.internal.MapTypeController;
import com.obsatro.online.sdk.common.internal.LongArraySlice;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.location.BoundingBox;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.LineCapType;
import com.obsatro.online.sdk.map.model.LineJoinType;
import com.obsatro.online.sdk.map.model.MapLayersType;
import com.obsatro.online.sdk.map.model.MapTilesType;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.progress.RouteProgressService;
import com.obsatro.online.sdk.map.route.traffic.RouteTrafficService;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;
import com.obsatro.online.sdk.map.style.Style;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.rxjava3.core.Flowable;

public final class MapViewControllerImpl implements MapViewController {

    public final NativeMapView mapView;
    public final MapTypeController mapTypeController;
    public final RouteTrafficService routeTrafficService;
    /**
     * Unlike the other three fields this one is not final, so it can be replaced after
     * construction; every progress-along-route method reads whichever instance it holds at the
     * moment of the call.
     */
    public RouteProgressService routeProgressService;

    /**
     * Stores the collaborators without null checks, so a null argument only fails later, when a
     * method that uses that collaborator is called.
     */
    public MapViewControllerImpl(
            final NativeMapView mapView,
            final MapTypeController mapTypeController,
            final RouteTrafficService routeTrafficService,
            final RouteProgressService routeProgressService) {
        this.mapView = mapView;
        this.mapTypeController = mapTypeController;
        this.routeTrafficService = routeTrafficService;
        this.routeProgressService = routeProgressService;
    }

    @Override
    public long addCircle(final double latitude, final double longitude, final double radius, final float opacity,
            final float width, final boolean fill, final int color, final int outlineColor) {
        // The log line is built before the native call, so the request is recorded even if the
        // call throws; the returned id comes straight from the native view.
        Logger4.logger.v("addCircle(latitude = " + latitude
                + ", longitude = " + longitude
                + ", radius = " + radius
                + ", opacity = " + opacity
                + ", width = " + width
                + ", fill = " + fill
                + ", color = " + color
                + ", outlineColor = " + outlineColor
                + ")");
        return mapView.addCircle(latitude, longitude, radius, opacity, width, fill, color, outlineColor);
    }

    @Override
    public void addIcon(final Icon icon, final float iconScale) {
        Logger4.logger.v("addIcon(icon , iconScale = " + iconScale
                + ")");
        // The icon is unpacked into its name, size, scale and raw data, so a null icon throws
        // NullPointerException at getName before anything reaches the native view.
        mapView.addIcon(
                icon.getName(),
                icon.getWidth(),
                icon.getHeight(),
                iconScale,
                icon.getData()
        );
    }

    @Override
    public void addMapChangedListener(final NativeOnMapChangedListener listener) {
        Logger4.logger.v("addMapChangedListener(listener = " + listener
                + ")");
        mapView.addMapChangedListener(listener);
    }

    @Override
    public long addMarker(final double latitude, final double longitude, final Icon icon, final float scale,
            final int order, final boolean clusterable, final boolean geoRestricted) {
        long result;
        // Animated icons go through a native call that takes no width or height, while static
        // icons pass their dimensions; unlike most methods here, the log lines omit the arguments.
        if (icon.isAnimated()) {
            Logger4.logger.v("Adding animated marker");
            result = mapView.addAnimatedMarker(latitude, longitude, icon.getName(), scale, icon.getData(), order,
                    clusterable, geoRestricted);
        } else {
            Logger4.logger.v("Adding marker");
            result = mapView.addMarker(latitude, longitude, icon.getName(), icon.getWidth(), icon.getHeight(), scale,
                    icon.getData(), order, clusterable, geoRestricted);
        }
        return result;
    }

    @Override
    public long addPolygon(final double[] points, final float opacity, final int color, final int outlineColor) {
        // Arrays.toString prints every coordinate, so the log string grows with the number of
        // points in the polygon.
        Logger4.logger.v("addPolygon(points = " + Arrays.toString(points)
                + ", opacity = " + opacity
                + ", color = " + color
                + ", outlineColor = " + outlineColor
                + ")");
        return mapView.addPolygon(points, opacity, color, outlineColor);
    }

    @Override
    public long addPolyline(final double[] points, final float opacity, final float width, final int color) {
        Logger4.logger.v("addPolyline(points = " + Arrays.toString(points)
                + ", opacity = " + opacity
                + ", width = " + width
                + ", color = " + color
                + ")");
        return mapView.addPolyline(points, opacity, width, color);
    }

    @Override
    public int addRoute(final double[] coordinates, final String startIcon, final String endIcon) {
        // The native call runs before logging so that the log can include the returned route id;
        // if the call throws, nothing is logged.
        final int result = mapView.addRoute(coordinates, startIcon, endIcon);
        Logger4.logger.v("addRoute(coordinates = " + Arrays.toString(coordinates)
                + ", startIcon = " + startIcon
                + ", endIcon = " + endIcon
                + ") : " + result);
        return result;
    }

    @Override
    public void bringRouteToFront(final long id) {
        Logger4.logger.v("bringRouteToFront(id = " + id
                + ")");
        // Route ids are stored as int on the native side, so the long id is narrowed; values
        // outside int range wrap, for example 4294967297 becomes 1.
        mapView.bringRouteToFront((int) id);
    }

    @Override
    public void clearRoute() {
        Logger4.logger.v("clearRoute()");
        mapView.removeAllRoutes();
    }

    @Override
    public void createMap(final Surface surface, final AssetManager assetManager, final MapConfiguration mapConfig) {
        Logger4.logger.v("createMap(surface = " + surface
                + ", assetManager = " + assetManager
                + ", mapConfig = " + mapConfig
                + ")");
        // A fresh mapper is created on each call and the configuration is converted before it is
        // handed to the native createMap together with the surface and assets.
        final NativeMapConfigMapper configMapper = new NativeMapConfigMapper();
        mapView.createMap(surface, assetManager, configMapper.toNativeConfig(mapConfig));
    }

    @Override
    public void destroySurface() {
        Logger4.logger.v("destroySurface()");
        mapView.destroySurface();
    }

    @Override
    public void disableMapBearingSmoothing() {
        Logger4.logger.v("disableMapBearingSmoothing()");
        mapView.disableMapBearingSmoothing();
    }

    @Override
    public void displayRouteOverview(final long id) {
        Logger4.logger.v("displayRouteOverview(id = " + id
                + ")");
        mapView.displayRouteOverview((int) id);
    }

    @Override
    public void displayRoutesOverview() {
        Logger4.logger.v("displayRoutesOverview()");
        mapView.displayAllRoutesOverview();
    }

    @Override
    public void enableMapBearingSmoothing(final long smoothFactor) {
        Logger4.logger.v("enableMapBearingSmoothing(smoothFactor = " + smoothFactor
                + ")");
        mapView.enableMapBearingSmoothing(smoothFactor);
    }

    @Override
    public List<Long> getCirclesByScreenPoint(final double x, final double y) {
        // The native result is returned as is; unlike the marker queries below, no empty list is
        // substituted here.
        final List<Long> result = mapView.getCirclesByScreenPoint(x, y);
        Logger4.logger.v("getCirclesByScreenPoint(x = " + x
                + ", y = " + y
                + ") : " + result);
        return result;
    }

    @Override
    public BoundingBox getCurrentBounds() {
        // Expects at least two entries from the native view and uses the first and second as the
        // box's two corners in that order; a shorter array throws ArrayIndexOutOfBoundsException.
        final LatLng[] bounds = mapView.getCurrentBounds();
        return new BoundingBox(bounds[0], bounds[1]);
    }

    @Override
    public CallbackContainer<NativeOnMapChangedListener> getMapChangedListener() {
        Logger4.logger.v("getMapChangedListener()");
        return mapView.getMapChangedListener();
    }

    @Override
    public float[] getMapFocalPoint() {
        final LatLng focalPoint = mapView.getLatLng();
        // Both coordinates are narrowed from double to float, so precision drops; near latitude 52
        // neighbouring float values are about 3.8e-6 degrees apart.
        final float[] result = new float[]{(float) focalPoint.getLatitude(), (float) focalPoint.getLongitude()};
        Logger4.logger.v("getMapFocalPoint() : " + Arrays.toString(result));
        return result;
    }

    @Override
    public List<MarkerCluster> getMarkerClustersByScreenPoint(final double x, final double y) {
        final List<MarkerCluster> result = mapView.getMarkerClustersByScreenPoint(x, y);
        // A null native result is replaced by a new empty list so callers can iterate without a
        // null check; the log line is skipped in that case.
        if (result == null) {
            return new ArrayList<>();
        }
        Logger4.logger.v("getMarkerClustersByScreenPoint(x = " + x
                + ", y = " + y
                + "): " + result);
        return result;
    }

    @Override
    public List<MarkerCluster> getMarkerClustersInScreenBox(final BoundingBox box) {
        // The box's two corners are passed separately, in top-left then bottom-right order.
        final List<MarkerCluster> result = mapView.getMarkerClustersInScreenBox(box.getTopLeft(), box.getBottomRight());
        if (result == null) {
            return new ArrayList<>();
        }
        Logger4.logger.v("getMarkerClustersInScreenBox(box = " + box.toString()
                + "): " + result);
        return result;
    }

    @Override
    public List<Long> getMarkersByScreenPoint(final double x, final double y) {
        // As with the cluster queries, null from the native view becomes an empty list and no log
        // line is written.
        final List<Long> result = mapView.getMarkersByScreenPoint(x, y);
        if (result == null) {
            return new ArrayList<>();
        }
        Logger4.logger.v("getMarkersByScreenPoint(x = " + x
                + ", y = " + y
                + ") : " + result);
        return result;
    }

    @Override
    public double getPerspectiveRatio() {
        final double pitch = mapView.getPitch();
        // Only an exact pitch of 60 counts as full perspective; any other value, such as 45,
        // yields 0.0, matching the two-state mapping in setPerspectiveRatio.
        final double result = pitch == 60 ? 1.0 : 0.0;
        Logger4.logger.v("getPerspectiveRatio() : %s", result);
        return result;
    }

    @Override
    public List<Long> getPolygonsByScreenPoint(final double x, final double y) {
        final List<Long> result = mapView.getPolygonsByScreenPoint(x, y);
        Logger4.logger.v("getPolygonsByScreenPoint(x = " + x
                + ", y = " + y
                + ") : " + result);
        return result;
    }

    @Override
    public List<Long> getPolylinesByScreenPoint(final double x, final double y) {
        final List<Long> result = mapView.getPolylinesByScreenPoint(x, y);
        Logger4.logger.v("getPolylinesByScreenPoint(x = " + x
                + ", y = " + y
                + ") : " + result);
        return result;
    }

    @Override
    public List<Long> getRoutesByScreenPoint(final double x, final double y) {
        final List<Long> result = mapView.getRoutesByScreenPoint(x, y);
        Logger4.logger.v("getRoutesByScreenPoint(x = " + x
                + ", y = " + y
                + ") : " + result);
        return result;
    }

    @Override
    public double getZoomLevel() {
        final double result = mapView.getZoom();
        Logger4.logger.v("getZoomLevel() : " + result);
        return result;
    }

    @Override
    public LatLng latLngForPixel(final PointF pixel) {
        // A null pixel throws NullPointerException here, before the native view is called.
        final float x = Objects.requireNonNull(pixel).x;
        final float y = pixel.y;
        return mapView.getLatLngFromPx(x, y);
    }

    @Override
    public void moveMapBy(final double offsetX, final double offsetY, final long durationMillis) {
        Logger4.logger.v("moveMapBy(offsetX = " + offsetX
                + ", offsetY = " + offsetY
                + ", duration = " + durationMillis
                + ")");
        mapView.moveBy(offsetX, offsetY, durationMillis);
    }

    @Override
    public void moveMarker(final long markerId, final double lat, final double lng) {
        Logger4.logger.v("moveMarker(id = " + markerId
                + ", latitude = " + lat
                + ", longitude = " + lng
                + ")");
        mapView.moveMarker(markerId, lat, lng);
    }

    @Override
    public PointF pixelForLatLng(final LatLng coordinate) {
        // A null coordinate is rejected here, before the native view is called; the result point
        // comes directly from the native view.
        final double latitude = Objects.requireNonNull(coordinate).getLatitude();
        final double longitude = coordinate.getLongitude();
        return mapView.pixelForLatLng(latitude, longitude);
    }

    @Override
    public void removeMapChangedListener(final NativeOnMapChangedListener listener) {
        Logger4.logger.v("removeMapChangedListener(listener = " + listener
                + ")");
        mapView.removeMapChangedListener(listener);
    }

    @Override
    public void removeMarkers(final Collection<Marker> toRemove) {
        Logger4.logger.v("removeMarkers(toRemove = " + toRemove
                + ")");
        // Markers are removed one native call at a time by id; an empty collection still logs but
        // makes no native calls, and a null collection throws when iterated.
        for (final Marker marker : toRemove) {
            mapView.removeMarker(marker.getId());
        }
    }

    @Override
    public void removeMarkers() {
        Logger4.logger.v("removeMarkers()");
        mapView.removeMarkers();
    }

    @Override
    public void removeOverlay(final long id) {
        Logger4.logger.v("removeOverlay(id = " + id
                + ")");
        // Overlay ids are passed to the native shape removal as full long values, with no
        // narrowing to int as is done for routes.
        mapView.removeShape(id);
    }

    @Override
    public void removeOverlays() {
        Logger4.logger.v("removeOverlays()");
        mapView.removeAllShapes();
    }

    @Override
    public void removeRoute(final long id) {
        // The log line omits the id; the id itself is narrowed to int like the other route ids.
        Logger4.logger.v("removeRoute()");
        mapView.removeRoute((int) id);
    }

    @Override
    public void setGeopoliticalView(final String geoView) {
        Logger4.logger.v("setGeopoliticalView(geoView = " + geoView
                + ")");
        // The map is invalidated only after the new view is set, so the invalidation follows the
        // updated setting; setLanguage below uses the same order.
        mapView.setGeopoliticalView(geoView);
        mapView.invalidateMap();
    }

    @Override
    public void setLanguage(final String language) {
        Logger4.logger.v("setLanguage(language = " + language
                + ")");
        mapView.setLanguage(language);
        mapView.invalidateMap();
    }

    @Override
    public void setMapLayersType(final MapLayersType mapLayersType) {
        Logger4.logger.v("setMapLayersType(mapLayersType = " + mapLayersType
                + ")");
        // Layer and tile types are handled by the type controller rather than the native view, and
        // the matching getters read from the same controller.
        mapTypeController.setMapLayersType(mapLayersType);
    }

    @Override
    public void setMapTilesType(final MapTilesType mapTilesType) {
        Logger4.logger.v("setMapTilesType(mapTilesType = " + mapTilesType
                + ")");
        mapTypeController.setMapTilesType(mapTilesType);
    }

    @Override
    public void setMarkerClustering(final boolean enable) {
        // Clustering changes are forwarded without logging.
        mapView.setMarkerClustering(enable);
    }

    @Override
    public void setMarkerClustering(final boolean enable, final int minZoom, final int maxZoom) {
        // The zoom range is passed through without checks here, so any validation of minZoom
        // against maxZoom happens in the native view.
        mapView.setMarkerClustering(enable, minZoom, maxZoom);
    }

    @Override
    public void setPerspectiveRatio(final float v) {
        Logger4.logger.v("setPerspectiveRatio(v = " + v
                + ")");
        // Only an exact 1.0 selects a pitch of 60 and anything else, for example 0.5, selects 0;
        // so setting 0.5 and then calling getPerspectiveRatio returns 0.0.
        final double pitch = v == 1.0 ? 60.0 : 0.0;
        mapView.setPitch(pitch);
    }

    @Override
    public void setRouteDashArray(final long id, final List<DashDescriptor> dashArray) {
        // A null list fails immediately with the message "source is null", before any flow is
        // built.
        Objects.requireNonNull(dashArray, "source is null");
        // Each descriptor contributes its dash length, then its gap. Waits for the whole flow to
        // be collected into a list before any dashes are converted, so the native call below
        // always receives the complete pattern.
        final Collection asFloats = Flowable.fromIterable(dashArray)
            .flatMap(dash -> Flowable.just(dash.getDashLength(), dash.getDashGap()))
            .toList().blockingGet();
        // The collected values are unboxed into a primitive array; for descriptors with length and
        // gap (10, 5) and (2, 3) the native call receives [10, 5, 2, 3], and an empty list yields
        // an empty array.
        final Object[] boxed = asFloats.toArray();
        final float[] dashes = new float[boxed.length];
        for (int i = 0; i < boxed.length; i++) {
            // A null length or gap value throws NullPointerException here rather than reaching the
            // native view.
            dashes[i] = ((Number) Objects.requireNonNull(boxed[i])).floatValue();
        }
        mapView.setRouteDashArray((int) id, dashes);
    }

    @Override
    public void setRouteFillColor(final long id, final int color) {
        Logger4.logger.v("setRouteFillColor(id = " + id
                + ", color = " + color
                + ")");
        mapView.setRouteFillColor((int) id, color);
    }

    @Override
    public void setRouteOutlineColor(final long id, final int color) {
        Logger4.logger.v("setRouteOutlineColor(id = " + id
                + ", color = " + color
                + ")");
        mapView.setRouteOutlineColor((int) id, color);
    }

    @Override
    public void setRouteStyle(final long id, final String style) {
        Logger4.logger.v("setRouteStyle(id = " + id
                + ", style = " + style
                + ")");
        mapView.setRouteStyle((int) id, style);
    }

    @Override
    public void setRouteWidth(final long id, final double width) {
        Logger4.logger.v("setRouteWidth(id = " + id
                + ", width = " + width
                + ")");
        // The width is narrowed to float for the native call, along with the id to int.
        mapView.setRouteWidth((int) id, (float) width);
    }

    @Override
    public void startTracking(final long trackableId) {
        Logger4.logger.v("startTracking(trackableId = " + trackableId
                + ")");
        mapView.startTracking(trackableId);
    }

    @Override
    public void stopTracking() {
        Logger4.logger.v("stopTracking()");
        mapView.stopTracking();
    }

    @Override
    public void updateSurface(final Surface surface) {
        Logger4.logger.v("updateSurface(surface = " + surface
                + ")");
        mapView.updateSurface(surface);
    }

    @Override
    public void zoomIn() {
        Logger4.logger.v("zoomIn()");
        mapView.zoomIn();
    }

    @Override
    public void zoomOut() {
        Logger4.logger.v("zoomOut()");
        mapView.zoomOut();
    }

    @Override
    public void zoomToMarkers(final List<Long> markerIds) {
        Logger4.logger.v("zoomToMarkers(markerIds = " + markerIds
                + ")");
        // A primitive-backed list is copied directly, anything else is unboxed element by element
        final long[] ids;
        if (markerIds instanceof LongArraySlice) {
            final LongArraySlice slice = (LongArraySlice) markerIds;
            // Copies from start inclusive to end exclusive, so a slice with start 2 and end 5
            // yields three ids.
            ids = Arrays.copyOfRange(slice.array, slice.start, slice.end);
        } else {
            // A null list is not a LongArraySlice, so it reaches this branch and throws
            // NullPointerException on toArray, after the log line has already been written.
            final Object[] boxed = markerIds.toArray();
            ids = new long[boxed.length];
            for (int i = 0; i < boxed.length; i++) {
                // A null element throws NullPointerException instead of being passed on as an id.
                ids[i] = ((Number) Objects.requireNonNull(boxed[i])).longValue();
            }
        }
        mapView.zoomToMarkers(ids);
    }

    @Override
    public long activateProgressAlongRoute(final long id, final RouteLayerStyle routeLayerStyle) {
        // Progress-along-route calls are delegated to the progress service, using whatever
        // instance the non-final field holds at the time.
        return routeProgressService.activateProgressAlongRoute(id, routeLayerStyle);
    }

    @Override
    public void centerTrackingScreen() {
        mapView.centerTrackingScreen();
    }

    @Override
    public void deactivateProgressAlongRoute(final long id, final List<Long> progressSegmentIds) {
        routeProgressService.deactivateProgressAlongRoute(id, progressSegmentIds);
    }

    @Override
    public double getBearing() {
        // Bearing, pitch, config handle and style queries are passed through without logging.
        return mapView.getBearing();
    }

    @Override
    public MapLayersType getMapLayersType() {
        return mapTypeController.getMapLayersType();
    }

    @Override
    public MapTilesType getMapTilesType() {
        return mapTypeController.getMapTilesType();
    }

    @Override
    public long getNativeConfigHandle() {
        return mapView.getNativeConfigHandle();
    }

    @Override
    public NativeObject getNativeObject() {
        // Returns the wrapped native view itself, so callers get the same instance this controller
        // forwards to.
        return mapView;
    }

    @Override
    public double getPitch() {
        return mapView.getPitch();
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesByScreenPoint(
            final double x,
            final double y,
            final int radius,
            final List<String> layers) {
        // Feature queries pass the layer filter through unchanged and return the native collection
        // directly.
        return mapView.getRawRenderedFeaturesByScreenPoint(x, y, radius, layers);
    }

    @Override
    public FeatureCollection getRawRenderedFeaturesInScreenBox(
            final double xTopLeft,
            final double yTopLeft,
            final double xBottomRight,
            final double yBottomRight,
            final List<String> layers) {
        return mapView.getRawRenderedFeaturesInScreenBox(xTopLeft, yTopLeft, xBottomRight, yBottomRight, layers);
    }

    @Override
    public Style getStyle() {
        return mapView.getStyle();
    }

    @Override
    public List<TrafficFlow> getTrafficFlow(
            final double xTopLeft,
            final double yTopLeft,
            final int zoomLevel) {
        // The coordinates and zoom level are forwarded as given; unlike the marker queries, no
        // empty list is substituted for a null result.
        return mapView.getTrafficFlow(xTopLeft, yTopLeft, zoomLevel);
    }

    @Override
    public List<TrafficIncident> getTrafficIncidents(
            final double xTopLeft,
            final double yTopLeft,
            final int zoomLevel) {
        return mapView.getTrafficIncidents(xTopLeft, yTopLeft, zoomLevel);
    }

    @Override
    public double getZoomLevelForBounds(final LatLng topLeft, final LatLng bottomRight) {
        return mapView.getZoomLevelForBounds(topLeft, bottomRight);
    }

    @Override
    public void hideTrafficFromRoute(final long routeId, final List<Long> trafficIds) {
        // Route traffic is handled by the traffic service, which also returns the id from
        // showTrafficOnRoute.
        routeTrafficService.hideTrafficFromRoute(routeId, trafficIds);
    }

    @Override
    public boolean isTracking() {
        return mapView.isTracking();
    }

    /**
     * Lifecycle and render calls are forwarded directly, with no logging or state kept here.
     */
    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void render() {
        mapView.render();
    }

    @Override
    public void setAnimatedMarkerImage(
            final long markerId,
            final String name,
            final float scale,
            final byte[] data,
            final int order) {
        // The animated variant takes no width or height, mirroring the split in addMarker.
        mapView.setAnimatedMarkerImage(markerId, name, scale, data, order);
    }

    @Override
    public void setCurrentBounds(final List<LatLng> boundingBox) {
        // The list of coordinates is handed over as is, without the size or order checks that
        // getCurrentBounds applies when it reads two corners back.
        mapView.setCurrentBounds(boundingBox);
    }

    @Override
    public void setGestureInProgress(final boolean inProgress) {
        mapView.setGestureInProgress(inProgress);
    }

    @Override
    public void setMarkerImage(
            final long markerId,
            final String name,
            final int width,
            final int height,
            final float scale,
            final byte[] data,
            final int order) {
        // Replaces a marker's image with the given size, scale, data and order, forwarded
        // unchanged.
        mapView.setMarkerImage(markerId, name, width, height, scale, data, order);
    }

    @Override
    public void setNativeConfigHandle(final long nativeConfigHandle) {
        mapView.setNativeConfigHandle(nativeConfigHandle);
    }

    @Override
    public void setPadding(final double top, final double bottom, final double left, final double right) {
        mapView.setPadding(top, bottom, left, right);
    }

    @Override
    public void setRouteCapType(final long id, final LineCapType capType) {
        // The enum is converted to its numeric value via getValue, so a null capType throws
        // NullPointerException; setRouteJoinType handles joinType the same way.
        mapView.setRouteCapType((int) id, capType.getValue());
    }

    @Override
    public void setRouteJoinType(final long id, final LineJoinType joinType) {
        mapView.setRouteJoinType((int) id, joinType.getValue());
    }

    @Override
    public void setTrackingScreenCoordinates(final double x, final double y) {
        mapView.setTrackingScreenCoordinates(x, y);
    }

    @Override
    public long showTrafficOnRoute(final long routeId, final Map<RouteLayerStyle, List<TrafficData>> trafficData) {
        // The id returned by the traffic service is passed back unchanged.
        return routeTrafficService.showTrafficOnRoute(routeId, trafficData);
    }

    @Override
    public void updateProgressAlongRoute(final long id, final Location trackingLocation,
            final List<Long> progressSegmentIds) {
        // Reads the current progress service at call time, like the activate and deactivate
        // methods.
        routeProgressService.updateProgressAlongRoute(id, trackingLocation, progressSegmentIds);
    }
}

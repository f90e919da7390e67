/*
 * Adapts one controller object to feature queries and traffic visibility by casting it to the type
 * each call needs, MapViewController for rendered-feature lookups and NativeMapCommandHandler for
 * traffic commands. Screen points and rectangles go to the controller as raw floats, and
 * coordinates are projected to a screen pixel first. The five legacy traffic tile and style
 * methods always throw, since, as their message says, this wrapper serves maps initialized with
 * map styles.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;
import android.graphics.RectF;

import com.obsatro.online.sdk.common.functional.Try;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.internal.Visibility2;
import com.obsatro.online.sdk.common.internal.TrafficTilesController;
import com.obsatro.online.sdk.common.internal.NativeMapCommandHandler;
import com.obsatro.online.sdk.common.internal.MapCommand;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.model.TrafficFlowTilesType;
import com.obsatro.online.sdk.map.model.TrafficIncidentsTilesType;

import java.util.List;

public final class MapViewDisplayWrapper implements MapPoint, DisplaySettings, TrafficTilesController {
    /**
     * Held as Object; a call whose cast does not match the object's actual type throws
     * ClassCastException.
     */
    public Object controller;

    public MapViewDisplayWrapper(Object controller) {
        this.controller = controller;
    }

    @Override
    public final FeatureCollection featuresAtPoint(PointF point, List<String> layers) {
        // Queries at the point's pixel with the fixed argument 5; featuresAtCoordinates passes the
        // same value.
        return getMapViewController().getRawRenderedFeaturesByScreenPoint(point.x, point.y, 5, layers);
    }

    @Override
    public final FeatureCollection featuresAtCoordinates(LatLng latlng, List<String> layers) {
        // The coordinate is projected with the camera as it is at call time, so the same
        // coordinate can hit different features after the map moves.
        PointF screenPoint = getMapViewController().pixelForLatLng(latlng);
        return getMapViewController().getRawRenderedFeaturesByScreenPoint(screenPoint.x, screenPoint.y, 5, layers);
    }

    @Override
    public final FeatureCollection featuresInScreenRect(RectF box, List<String> layers) {
        // Passes the rectangle edges in left, top, right, bottom order.
        return getMapViewController().getRawRenderedFeaturesInScreenBox(box.left, box.top, box.right, box.bottom, layers);
    }

    private MapViewController getMapViewController() {
        return (MapViewController) controller;
    }

    @Override
    public final void setTrafficIncidentsTilesType(TrafficIncidentsTilesType type) {
        // Each legacy traffic method throws unconditionally with the same message, whatever its
        // argument.
        throw new UnsupportedStyleConfigurationException("Initialized with map styles but used legacy styles method.");
    }

    @Override
    public final boolean isTrafficFlowTilesType(TrafficFlowTilesType type) {
        throw new UnsupportedStyleConfigurationException("Initialized with map styles but used legacy styles method.");
    }

    @Override
    public final void setTrafficFlowTilesType(TrafficFlowTilesType type, String style) {
        throw new UnsupportedStyleConfigurationException("Initialized with map styles but used legacy styles method.");
    }

    @Override
    public final String getTrafficFlowStyle() {
        throw new UnsupportedStyleConfigurationException("Initialized with map styles but used legacy styles method.");
    }

    @Override
    public final String getTrafficIncidentsStyle() {
        throw new UnsupportedStyleConfigurationException("Initialized with map styles but used legacy styles method.");
    }

    @Override
    public final Try hideTrafficFlow() {
        // Hiding sets the flow layer to Visibility2.NONE and the show methods send VISIBLE with
        // the same command; the outcome comes back as a Try.
        return ((NativeMapCommandHandler) controller).executeCommandWithCallback(MapCommand.TRAFFIC_FLOW, Visibility2.NONE);
    }

    @Override
    public final Try showTrafficIncidents() {
        return ((NativeMapCommandHandler) controller).executeCommandWithCallback(MapCommand.TRAFFIC_INCIDENTS, Visibility2.VISIBLE);
    }

    @Override
    public final Try hideTrafficIncidents() {
        return ((NativeMapCommandHandler) controller).executeCommandWithCallback(MapCommand.TRAFFIC_INCIDENTS, Visibility2.NONE);
    }

    @Override
    public final Try showTrafficFlow() {
        return ((NativeMapCommandHandler) controller).executeCommandWithCallback(MapCommand.TRAFFIC_FLOW, Visibility2.VISIBLE);
    }

    @Override
    public final boolean isTrafficFlowVisible() {
        // A failed or empty command result reads as not visible, because getOrElse falls back to
        // false.
        return ((NativeMapCommandHandler) controller).executeCommand(MapCommand.TRAFFIC_FLOW).getOrElse(false);
    }

    @Override
    public final boolean isTrafficIncidentsVisible() {
        return ((NativeMapCommandHandler) controller).executeCommand(MapCommand.TRAFFIC_INCIDENTS).getOrElse(false);
    }

    @Override
    public final LatLng getPosition() {
        return (LatLng) controller;
    }
}

/*
 * Queries rendered map features by screen point, by coordinates or inside a screen rectangle, each
 * narrowed to the named layers. It also switches traffic flow and incidents on and off, and these
 * switches return a Try.
 */
package com.obsatro.online.sdk.map;

import android.graphics.PointF;
import android.graphics.RectF;
import com.mapbox.geojson.FeatureCollection;
import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.location.LatLng;
import java.util.List;

/**
 * Queries the features shown on the map.
 */
public interface DisplaySettings {
    FeatureCollection featuresAtPoint(PointF point, List<String> layers);

    FeatureCollection featuresAtCoordinates(LatLng latlng, List<String> layers);

    /**
     * The box is in screen coordinates, like the point given to featuresAtPoint.
     */
    FeatureCollection featuresInScreenRect(RectF box, List<String> layers);

    String getTrafficIncidentsStyle();

    Try hideTrafficFlow();

    Try showTrafficIncidents();

    Try hideTrafficIncidents();

    Try showTrafficFlow();

    boolean isTrafficFlowVisible();

    boolean isTrafficIncidentsVisible();

    LatLng getPosition();
}

/*
 * A serializable feature record whose getId returns 0 and getFeatureType returns null at this
 * level. FeatureType lists marker, annotation, route, traffic flow and traffic incident kinds.
 */
package com.obsatro.core.maps;

import java.io.Serializable;

class RenderedFeature implements Serializable {

    public long getId() {
        return 0;
    }

    public FeatureType getFeatureType() {
        return null;
    }

    public enum FeatureType {
        MARKER,
        MARKER_CLUSTER,
        POLYLINE_ANNOTATION,
        POLYGON_ANNOTATION,
        CIRCLE_ANNOTATION,
        ANNOTATION,
        ROUTE_POLYLINE,
        TRAFFIC_FLOW_UNKNOWN,
        TRAFFIC_FLOW_RELATIVE,
        TRAFFIC_FLOW_ABSOLUTE,
        TRAFFIC_FLOW_RELATIVE_DELAY,
        TRAFFIC_FLOW_REDUCED_SENSITIVITY,
        TRAFFIC_INCIDENTS_UNKNOWN,
        TRAFFIC_INCIDENTS_FLOW,
        TRAFFIC_INCIDENTS_CLUSTER,
        TRAFFIC_INCIDENTS_POI
    }
}

package com.obsatro.core.maps;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obsatro.online.sdk.common.gson.GsonFactory;
import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.traffic.TrafficFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncident;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentCluster;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentFlow;
import com.obsatro.online.sdk.map.traffic.TrafficIncidentPoi;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the traffic data that the native renderer (mapssdk-android) loads from the traffic
 * server, which can't be had: traffic flow segments and incidents (POIs, incident flows,
 * clusters) by coordinates, from the small data file standin_traffic.json (on the class path,
 * beside this package). A click at a screen point is projected back to a coordinate with the
 * renderer stand-in's own projection; what lies within the touch tolerance of it is answered.
 */
final class StandInTraffic {
    private static final String DATA_FILE = "standin_traffic.json";
    private static final double EARTH_RADIUS_M = 6371008.8;

    private StandInTraffic() {
    }

    /** The flows whose path passes within tolerancePx of the screen point (x, y). */
    static List<TrafficFlow> flowsAt(StandInNativeMapView map, double x, double y, double tolerancePx) {
        Gson gson = new GsonFactory().createGsonSupportOptional();
        List<TrafficFlow> flows = new ArrayList<>();
        for (JsonElement e : section("flows")) {
            JsonObject item = e.getAsJsonObject();
            if (hits(map, x, y, tolerancePx, path(item))) {
                flows.add(gson.fromJson(item.get("flow"), TrafficFlow.class));
            }
        }
        return flows;
    }

    /** The incidents whose location or path lies within tolerancePx of the screen point (x, y). */
    static List<TrafficIncident> incidentsAt(StandInNativeMapView map, double x, double y, double tolerancePx) {
        Gson gson = new GsonFactory().createGsonSupportOptional();
        List<TrafficIncident> incidents = new ArrayList<>();
        for (JsonElement e : section("incidents")) {
            JsonObject item = e.getAsJsonObject();
            List<LatLng> path = path(item);
            if (!hits(map, x, y, tolerancePx, path)) {
                continue;
            }
            JsonElement fields = item.get("incident");
            String kind = item.get("kind").getAsString();
            if ("poi".equals(kind)) {
                TrafficIncidentPoi poi = gson.fromJson(fields, TrafficIncidentPoi.class);
                poi.coordinates = Optional.of(path.get(0));
                incidents.add(poi);
            } else if ("cluster".equals(kind)) {
                TrafficIncidentCluster cluster = gson.fromJson(fields, TrafficIncidentCluster.class);
                cluster.coordinates = Optional.of(path.get(0));
                incidents.add(cluster);
            } else {
                TrafficIncidentFlow flow = gson.fromJson(fields, TrafficIncidentFlow.class);
                for (LatLng point : path) {
                    flow.addCoordinatesToGeometry(point);
                }
                incidents.add(flow);
            }
        }
        return incidents;
    }

    private static JsonArray section(String name) {
        try (InputStream in = StandInTraffic.class.getResourceAsStream(DATA_FILE)) {
            if (in == null) {
                return new JsonArray();
            }
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    private static List<LatLng> path(JsonObject item) {
        List<LatLng> path = new ArrayList<>();
        for (JsonElement p : item.getAsJsonArray("path")) {
            JsonArray pair = p.getAsJsonArray();
            path.add(new LatLng(pair.get(0).getAsDouble(), pair.get(1).getAsDouble()));
        }
        return path;
    }

    /**
     * Whether the path (a point, or a line through its points) lies within tolerancePx of the
     * screen point, measured in metres around the coordinate that the point projects back to.
     */
    private static boolean hits(StandInNativeMapView map, double x, double y, double tolerancePx, List<LatLng> path) {
        LatLng click = map.getLatLngFromPx((float) x, (float) y);
        LatLng edge = map.getLatLngFromPx((float) (x + tolerancePx), (float) y);
        double tolerance = distance(click, click, edge);
        if (path.size() == 1) {
            return distance(click, click, path.get(0)) <= tolerance;
        }
        for (int i = 1; i < path.size(); i++) {
            if (distanceToSegment(click, path.get(i - 1), path.get(i)) <= tolerance) {
                return true;
            }
        }
        return false;
    }

    /** Local east/north metres of a point from the origin (equirectangular around the origin). */
    private static double[] local(LatLng origin, LatLng p) {
        double east = Math.toRadians(p.getLongitude() - origin.getLongitude())
                * Math.cos(Math.toRadians(origin.getLatitude())) * EARTH_RADIUS_M;
        double north = Math.toRadians(p.getLatitude() - origin.getLatitude()) * EARTH_RADIUS_M;
        return new double[]{east, north};
    }

    private static double distance(LatLng origin, LatLng a, LatLng b) {
        double[] pa = local(origin, a);
        double[] pb = local(origin, b);
        return Math.hypot(pb[0] - pa[0], pb[1] - pa[1]);
    }

    private static double distanceToSegment(LatLng click, LatLng a, LatLng b) {
        double[] pa = local(click, a);
        double[] pb = local(click, b);
        double dx = pb[0] - pa[0];
        double dy = pb[1] - pa[1];
        double lengthSquared = dx * dx + dy * dy;
        double t = lengthSquared == 0 ? 0 : Math.max(0, Math.min(1, -(pa[0] * dx + pa[1] * dy) / lengthSquared));
        return Math.hypot(pa[0] + t * dx, pa[1] + t * dy);
    }
}

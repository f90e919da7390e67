/*
 * Draws routes on the map, styles them, brings one to the front and removes them, addressing each
 * by the long id its Route carries. It can frame one route or all routes in the camera, follow
 * progress along a route and overlay traffic on it. It also handles map taps and joins the map's
 * state save and restore.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;
import com.obsatro.online.sdk.common.internal.OptionalValue;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;
import java.util.List;
import java.util.Map;

/**
 * Draws routes on the map and reports clicks on them.
 */
public interface RouteSettings extends RouteCallbackExtension, Persistable, TomtomMapCallback.OnMapTapListener {
    /**
     * Progress updates go together with activateProgressAlongRoute, which sets the style of the
     * covered part, and deactivateProgressAlongRoute.
     */
    void updateProgressAlongRoute(long routeId, Location currentGpsPosition);

    Route addRoute(RouteBuilder routeBuilder);

    void displayRouteOverview(long routeId);

    void displayRoutesOverview();

    void removeRoute(long routeId);

    void clearRoute();

    void bringRouteToFront(long routeId);

    List<Route> getRoutes();

    void updateRouteStyle(long routeId, RouteStyle routeStyle);

    OptionalValue<Route> findRouteByID(long routeId);

    void activateProgressAlongRoute(long routeId, RouteLayerStyle routeStyle);

    void deactivateProgressAlongRoute(long routeId);

    void showTrafficOnRoute(long routeId, Map<RouteLayerStyle, List<TrafficData>> trafficData);

    /**
     * Removes the traffic that showTrafficOnRoute laid over that route.
     */
    void hideTrafficFromRoute(long routeId);
}

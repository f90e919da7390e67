package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.internal.Optional;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;

import java.util.List;
import java.util.Map;

/**
 * Routes operations that can be done on the map.
 */

public interface RouteExtension {

    /**
     * Activates progress along the given route with the given style.
     *
     * @param routeId    The ID of the route.
     * @param layerStyle Style of the progress layer.
     */
    void activateProgressAlongRoute(long routeId, RouteLayerStyle layerStyle);

    /**
     * Adds the specified route.
     *
     * @param routeBuilder Specifies what we want to display on the map.
     * @return {@link Route} with the route data.
     */
    Route addRoute(RouteBuilder routeBuilder);

    /**
     * Moves the route to the first place.
     *
     * @param routeId The ID of the route.
     */
    void bringRouteToFront(long routeId);

    /**
     * Remove routes from the map.
     */
    void clearRoute();

    /**
     * Deactivates progress along the given route.
     *
     * @param routeId id of the route for new deactivated tracking
     */
    void deactivateProgressAlongRoute(long routeId);

    /**
     * Displays the specified route overview.
     *
     * @param routeId ID of the route
     */
    void displayRouteOverview(long routeId);

    /**
     * Displays all the added routes overview.
     */
    void displayRoutesOverview();

    /**
     * Finds the route which is tagged by the specific ID.
     *
     * @param routeId The ID of the route.
     * @return Route data.
     */
    Optional<Route> findRouteByID(long routeId);

    /**
     * Returns the list of added routes.
     *
     * @return List of added routes.
     */
    List<Route> getRoutes();

    /**
     * Hide traffic data on the given route.
     *
     * @param routeId The ID of the route.
     */
    void hideTrafficFromRoute(long routeId);

    /**
     * Removes the specified route from the map.
     *
     * @param id The ID of the route.
     */
    void removeRoute(long id);

    /**
     * Display traffic data on the given route.
     *
     * @param routeId   The ID of the route
     * @param routeData Traffic data to display from the route to display with the specified style
     */
    void showTrafficOnRoute(long routeId, Map<RouteLayerStyle, List<TrafficData>> routeData);

    /**
     * Updates progress along route.
     *
     * @param routeId  id of the route for which tracking needs update
     * @param location new current tracking position on the route
     */
    void updateProgressAlongRoute(long routeId, Location location);

    /**
     * Update the given route's style.
     *
     * @param routeId    The ID of the route.
     * @param routeStyle Style to set for the given route.
     */
    void updateRouteStyle(long routeId, RouteStyle routeStyle);
}

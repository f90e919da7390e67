/*
 * Keeps a list of RouteData mirroring the routes drawn by the controller. addRoute first creates
 * the native route so the builder holds the controller's id, then stores the built RouteData.
 * Style, traffic and progress changes are sent to the controller, and the stored entry is replaced
 * by a rebuilt copy. Each route records traffic start offsets and progress end offsets returned by
 * the controller, which are later handed back to hide or deactivate those layers. Taps report the
 * first known route under the point, and the list goes in and out of MapState.
 */
package com.obsatro.online.sdk.map;

import android.location.Location;

import com.obsatro.online.sdk.common.callbacks.ListCallbackContainer;
import com.obsatro.online.sdk.common.internal.ToStringHelper;
import com.obsatro.online.sdk.common.internal.ListenerBlock;
import com.obsatro.online.sdk.common.internal.Logger4;
import com.obsatro.online.sdk.common.internal.RouteData;
import com.obsatro.online.sdk.common.internal.EmptyOptional;
import com.obsatro.online.sdk.common.internal.OptionalValue;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.map.route.RouteLayerStyle;
import com.obsatro.online.sdk.map.route.traffic.TrafficData;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public final class RouteManager implements RouteSettings {

    public final MapViewController controller;
    /**
     * Every stored Route is cast to RouteData elsewhere in this class, so only RouteData from
     * RouteBuilder.build should enter this list.
     */
    public ArrayList<Route> routes = new ArrayList<>();
    public ListCallbackContainer<TomtomMapCallback.OnRouteClickListener> routeClickListeners = new ListCallbackContainer<>();

    public RouteManager(MapViewController controller) {
        this.controller = controller;
    }

    @Override
    public final void updateProgressAlongRoute(long routeId, Location currentGpsPosition) {
        // An unknown id is ignored; otherwise the end offsets recorded by
        // activateProgressAlongRoute go to the controller with the position.
        OptionalValue<Route> routeOpt = findRouteByID(routeId);
        if (routeOpt.isPresent()) {
            RouteData route = (RouteData) routeOpt.get();
            controller.updateProgressAlongRoute(routeId, currentGpsPosition, route.endOffsets);
        }
    }

    @Override
    public final Route addRoute(RouteBuilder routeBuilder) {
        Logger4.tree.v("addRoute(routeBuilder = " + routeBuilder + ")");
        // Runs first so the builder already holds the controller-assigned id when build is called.
        createNativeRoute(routeBuilder);
        RouteData route = routeBuilder.build();
        this.routes.add(route);
        return route;
    }

    @Override
    public final void displayRouteOverview(long routeId) {
        Logger4.tree.v("displayRouteOverview(routeId = " + routeId + ")");
        // Goes straight to the controller; the id is not checked against the local list.
        controller.displayRouteOverview(routeId);
    }

    @Override
    public final void displayRoutesOverview() {
        Logger4.tree.v("displayRoutesOverview()");
        controller.displayRoutesOverview();
    }

    @Override
    public final void removeRoute(long routeId) {
        Logger4.tree.v("removeRoute(" + routeId + ")");
        // Only the first route with the id is removed, and the controller is called only when it
        // was found locally.
        ListIterator<Route> it = routes.listIterator();
        while (it.hasNext()) {
            Route route = it.next();
            if (route.getId() == routeId) {
                it.remove();
                controller.removeRoute(routeId);
                break;
            }
        }
    }

    @Override
    public final void clearRoute() {
        Logger4.tree.v("clearRoute()");
        routes.clear();
        controller.clearRoute();
    }

    @Override
    public final void bringRouteToFront(long routeId) {
        Logger4.tree.v("bringRouteToFront(routeId = " + routeId + ")");
        controller.bringRouteToFront(routeId);
    }

    @Override
    public final List<Route> getRoutes() {
        // Returns the live list, unlike OverlayManager.getOverlays, so changes by callers alter
        // the managed routes.
        return routes;
    }

    @Override
    public final void updateRouteStyle(final long routeId, RouteStyle routeStyle) {
        Logger4.tree.v("updateRouteStyle(routeId = " + routeId + ", routeStyle = " + routeStyle + ")");
        // routes.set below replaces an element without changing the size, so this for-each loop
        // does not hit a ConcurrentModificationException.
        for (Route route : routes) {
            if (route.getId() == routeId) {
                // Only the values the new style sets are sent, as in createNativeRoute: the controller
                // keeps the route's current ones for the rest, and a stored "not specified" marker
                // (width -1, colour -1, ...) is never sent as a real value.
                if (routeStyle.getFillColor() != null) {
                    controller.setRouteFillColor(routeId, routeStyle.getFillColor().intValue());
                }
                if (routeStyle.getOutlineColor() != null) {
                    controller.setRouteOutlineColor(routeId, routeStyle.getOutlineColor().intValue());
                }
                if (routeStyle.getWidth() != null) {
                    controller.setRouteWidth(routeId, routeStyle.getWidth().doubleValue());
                }
                if (routeStyle.getDashList() != null) {
                    controller.setRouteDashArray(routeId, routeStyle.getDashList());
                }
                if (routeStyle.getLineJoinType() != null) {
                    controller.setRouteJoinType(routeId, routeStyle.getLineJoinType());
                }
                if (routeStyle.getLineCapType() != null) {
                    controller.setRouteCapType(routeId, routeStyle.getLineCapType());
                }
                // Replace the stored route with a copy carrying the applied style.
                RouteData routeData = (RouteData) route;
                // firstNonNull keeps the stored value wherever the style leaves a field null; e.g.
                // a style with width 8.0 and no fill colour gives width 8.0 and the old colour.
                // The offset lists are carried over as the same objects.
                RouteData updated = new RouteData(routeData.id, routeData.tag, routeData.coordinates,
                        ToStringHelper.firstNonNull(routeStyle.getWidth(), routeData.width),
                        ToStringHelper.firstNonNull(routeStyle.getFillColor(), routeData.color),
                        ToStringHelper.firstNonNull(routeStyle.getOutlineColor(), routeData.outlineColor),
                        ToStringHelper.firstNonNull(routeStyle.getDashList(), routeData.dashes),
                        ToStringHelper.firstNonNull(routeStyle.getLineCapType(), routeData.capType),
                        ToStringHelper.firstNonNull(routeStyle.getLineJoinType(), routeData.joinType),
                        routeData.startOffsets, routeData.endOffsets);
                // indexOf matches by equals, so the first route equal to this one is the slot
                // replaced.
                routes.set(routes.indexOf(route), updated);
            }
        }
    }

    @Override
    public final OptionalValue<Route> findRouteByID(long routeId) {
        // A linear scan returning the first route with the id.
        Logger4.tree.v("findRouteByID(id = " + routeId + ")");
        for (Route route : routes) {
            if (route.getId() == routeId) {
                return OptionalValue.of(route);
            }
        }
        return (OptionalValue<Route>) (OptionalValue) EmptyOptional.INSTANCE;
    }

    @Override
    public final void onViewStateRestored(MapState state) {
        Logger4.tree.v("onViewStateRestored()");
        // Adopts the state's list itself, without a copy, and makes no controller calls.
        this.routes = state.routes;
    }

    @Override
    public final void onViewStateSave(MapState state) {
        Logger4.tree.v("onViewStateSave()");
        // Saved as a copy so later route changes do not leak into the saved state.
        state.routes = new ArrayList<>(this.routes);
    }

    @Override
    public final void addOnRouteClickListener(TomtomMapCallback.OnRouteClickListener listener) {
        Logger4.tree.v("addOnRouteClickListener(listener = " + listener + ")");
        routeClickListeners.addCallback(listener);
    }

    @Override
    public final void removeOnRouteClickListener(TomtomMapCallback.OnRouteClickListener listener) {
        Logger4.tree.v("removeOnRouteClickListener(listener = " + listener + ")");
        routeClickListeners.removeCallback(listener);
    }

    @Override
    public final void removeOnRouteClickListeners() {
        Logger4.tree.v("removeOnRouteClickListeners()");
        routeClickListeners.removeAllCallbacks();
    }

    @Override
    public final void activateProgressAlongRoute(long routeId, RouteLayerStyle routeStyle) {
        OptionalValue<Route> routeOpt = findRouteByID(routeId);
        if (routeOpt.isPresent()) {
            Route route = routeOpt.get();
            // The controller returns the id of the new progress layer. It is appended to
            // endOffsets, so repeated activations accumulate entries.
            long endOffset = controller.activateProgressAlongRoute(routeId, routeStyle);
            RouteData routeData = (RouteData) route;
            routeData.endOffsets.add(Long.valueOf(endOffset));
            // Replace the stored route with a copy carrying the updated layer ids.
            RouteData updated = new RouteData(routeData.id, routeData.tag, routeData.coordinates, routeData.width,
                    routeData.color, routeData.outlineColor, routeData.dashes, routeData.capType, routeData.joinType,
                    routeData.startOffsets, routeData.endOffsets);
            int index = routes.indexOf(route);
            routes.set(index, updated);
        }
    }

    @Override
    public final void deactivateProgressAlongRoute(long routeId) {
        OptionalValue<Route> routeOpt = findRouteByID(routeId);
        if (routeOpt.isPresent()) {
            RouteData routeData = (RouteData) routeOpt.get();
            // The whole endOffsets list is passed as is; nothing removes entries from it here.
            controller.deactivateProgressAlongRoute(routeId, routeData.endOffsets);
        }
    }

    @Override
    public final void showTrafficOnRoute(long routeId, Map<RouteLayerStyle, List<TrafficData>> trafficData) {
        OptionalValue<Route> routeOpt = findRouteByID(routeId);
        if (routeOpt.isPresent()) {
            Route route = routeOpt.get();
            // The returned id is appended to startOffsets in the same way as the progress end
            // offsets, so each call adds one entry.
            long startOffset = controller.showTrafficOnRoute(routeId, trafficData);
            RouteData routeData = (RouteData) route;
            routeData.startOffsets.add(Long.valueOf(startOffset));
            // Replace the stored route with a copy carrying the updated layer ids.
            RouteData updated = new RouteData(routeData.id, routeData.tag, routeData.coordinates, routeData.width,
                    routeData.color, routeData.outlineColor, routeData.dashes, routeData.capType, routeData.joinType,
                    routeData.startOffsets, routeData.endOffsets);
            int index = routes.indexOf(route);
            routes.set(index, updated);
        }
    }

    @Override
    public final void hideTrafficFromRoute(long routeId) {
        OptionalValue<Route> routeOpt = findRouteByID(routeId);
        if (routeOpt.isPresent()) {
            RouteData routeData = (RouteData) routeOpt.get();
            // All recorded start offsets for the route go to the controller together.
            controller.hideTrafficFromRoute(routeId, routeData.startOffsets);
        }
    }

    @Override
    public final void onMapTap(Float x, Float y) {
        Logger4.tree.v("onMapTap(x = " + x + ", y = " + y + ")");
        // This local list shadows the routes field, while findRouteByID still searches the field.
        List<Long> routes = controller.getRoutesByScreenPoint(x.floatValue(), y.floatValue());
        if (routes == null || routes.isEmpty()) return;
        // Only the first known route under the tap point is reported.
        for (Long routeId : routes) {
            OptionalValue<Route> route = findRouteByID(routeId.longValue());
            if (route.isPresent()) {
                // The found route and the code 1 are wrapped in a ListenerBlock, which
                // doOnEachCallback is given for the registered route listeners.
                routeClickListeners.doOnEachCallback(new ListenerBlock(route, 1));
                break;
            }
        }
    }

    @Override
    public final void onMapLongTap(Float x, Float y) {

    }

    private void createNativeRoute(RouteBuilder routeBuilder) {
        Logger4.tree.v("createNativeRoute(routeBuilder = " + routeBuilder + ")");
        // Without an icon, the name passed to addRoute stays empty.
        String startIcon = "";
        String endIcon = "";
        double[] values = LatLng.toArray(routeBuilder.getCoordinates());
        if (routeBuilder.getStartIcon() != null) {
            startIcon = routeBuilder.getStartIcon().getName();
        }
        if (routeBuilder.getEndIcon() != null) {
            endIcon = routeBuilder.getEndIcon().getName();
        }
        // The controller's id is written into the builder, and the style calls below address the
        // route by it.
        long routeId = (long) controller.addRoute(values, startIcon, endIcon);
        routeBuilder.id = routeId;
        // Each style property is sent only when set, so unset ones keep the controller's defaults.
        if (routeBuilder.getRouteStyle().getWidth() != null) {
            controller.setRouteWidth(routeBuilder.getId(), routeBuilder.getRouteStyle().getWidth());
        }
        if (routeBuilder.getRouteStyle().getFillColor() != null) {
            controller.setRouteFillColor(routeBuilder.getId(), routeBuilder.getRouteStyle().getFillColor());
        }
        if (routeBuilder.getRouteStyle().getOutlineColor() != null) {
            controller.setRouteOutlineColor(routeBuilder.getId(), routeBuilder.getRouteStyle().getOutlineColor());
        }
        if (routeBuilder.getRouteStyle().getDashList() != null) {
            controller.setRouteDashArray(routeBuilder.getId(), routeBuilder.getRouteStyle().getDashList());
        }
        if (routeBuilder.getRouteStyle().getLineCapType() != null) {
            controller.setRouteCapType(routeBuilder.getId(), routeBuilder.getRouteStyle().getLineCapType());
        }
        if (routeBuilder.getRouteStyle().getLineJoinType() != null) {
            controller.setRouteJoinType(routeBuilder.getId(), routeBuilder.getRouteStyle().getLineJoinType());
        }
        // The icons themselves are registered after the route, each at its own scale narrowed to
        // float.
        if (routeBuilder.getStartIcon() != null) {
            controller.addIcon(routeBuilder.getStartIcon(), (float) routeBuilder.getStartIcon().getScale());
        }
        if (routeBuilder.getEndIcon() != null) {
            controller.addIcon(routeBuilder.getEndIcon(), (float) routeBuilder.getEndIcon().getScale());
        }
    }
}
